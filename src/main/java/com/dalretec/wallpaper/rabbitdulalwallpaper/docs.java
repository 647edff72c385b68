package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Dialog-style screen whose texts, links and limits all come from the "anabolic" preferences;
 * stored counters decide which layout appears and what the primary button does.
 */
public class docs extends Activity {

    // Number of times onResume has run
    long resumeCount;

    // ----------- Object References -----------

    // Used for reading and storing data (like app settings)
    SharedPreferences prefs;

    // Used to save data into SharedPreferences
    SharedPreferences.Editor editor;

    // Buttons used in UI
    Button primaryButton, secondaryButton;

    RemoteConfig state;

    // Interstitial ad (AdMob)
    private InterstitialAd interstitialAd;

    // ----------- Intent Related -----------

    // Flags added to the link intent
    int intentFlags;

    // Package name of the app that should handle the market link
    String server;

    // ----------- Strings read from SharedPreferences -----------

    // Generic empty string
    String empty;

    String laundering, accent;
    String seek, athletic;
    String sahil, affinity, pearce;

    String sudhamay;       // Prefix of the link opened in the market app
    String webUrl;         // Prefix of the fallback link
    String romantic;       // Prefix of the link opened by the primary button
    String defenses;
    String unlimited;      // Default value for "princeton"
    String congestion;
    String adam, alzheimer, fire, increasing, wheelchair, tahir, dosage;

    String fleet, worksheets;

    // ----------- Usage Counters -----------

    long mann;             // Stored under "mann"
    long earning;          // Stored under "dose"

    /**
     * Read once in onCreate. The sums proc + coyote and gorillaz + opener decide whether the
     * secondary button is hidden and which link the primary button opens.
     */
    long proc, coyote;
    long gorillaz, opener;
    long chanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation so that onResume can tell the first resume, right after
        // onCreate, from a later return to this screen.
        resumeCount = 0;
        state = new RemoteConfig();

        prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        adam = prefs.getString("adam", "");
        laundering = prefs.getString("laundering","");
        seek = prefs.getString("seek","");
        sahil = prefs.getString("sahil","");
        affinity = prefs.getString("affinity","");
        pearce = prefs.getString("pearce","");
        accent = prefs.getString("accent","");
        fleet = prefs.getString("fleet","");
        worksheets = prefs.getString("worksheets","");
        server = prefs.getString("server","");
        empty = "";
        tahir = prefs.getString("tahir","");
        alzheimer = prefs.getString("alzheimer","");
        increasing = prefs.getString("increasing", "");
        wheelchair = prefs.getString("wheelchair", "");
        athletic = prefs.getString("athletic", "");
        fire = prefs.getString("fire", "");
        dosage = prefs.getString("dosage", "");
        sudhamay = prefs.getString("sudhamay","");
        webUrl = prefs.getString("traffic","");
        romantic = prefs.getString("romantic","");
        defenses = prefs.getString("defenses", "");
        unlimited = prefs.getString("unlimited", "");
        congestion = prefs.getString("congestion", "");
        // "princeton" must hold a decimal int; when it is missing, "unlimited" is parsed instead.
        // A non-numeric value throws NumberFormatException here and ends onCreate.
        intentFlags = Integer.parseInt(prefs.getString("princeton",unlimited));
        // Sets "backup" to adam, the same value onResume and onDestroy store after their own
        // checks.
        getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",adam).apply();
        Gson gson = new Gson();
        RemoteConfig saved = gson.fromJson(prefs.getString("died", ""),RemoteConfig.class);
        proc = prefs.getLong("proc", 0);
        coyote = prefs.getLong("coyote", 0);
        gorillaz = prefs.getLong("gorillaz", 0);
        opener = prefs.getLong("opener", 0);
        chanel = prefs.getLong("chanel",0);
        earning = prefs.getLong("dose",0);
        mann = prefs.getLong("mann",0);

        setContentView(R.layout.franchise);
        primaryButton = findViewById(R.id.cadillac);
        primaryButton.setText(prefs.getString("nishant", ""));
        secondaryButton = findViewById(R.id.uttiya);
        secondaryButton.setText(prefs.getString("instructed", ""));
        primaryButton.setOnClickListener(new PrimaryClickListener(this));
        secondaryButton.setOnClickListener(new SecondaryClickListener(this));
        Button tertiaryButton = findViewById(R.id.avis);
        RatingBar ratingBar = findViewById(R.id.contextual);
        ratingBar.setVisibility(View.GONE);
        tertiaryButton.setOnClickListener(new CloseListener(this));

        // AdSettings calls split on its argument, so a null here would throw. Fewer than eight parts
        // give a config with every field zero or empty.
        if (saved.abused31 == null)
            saved.abused31 = empty;
        AdManager.readSettings(this);
        AdSettings config = new AdSettings(saved.abused31);

        // All five parts must hold. && stops at the first false part, so AdManager.countPageView is only
        // called when the count limits, the "dose" check and "puma" have passed.
        boolean criteria = (AdManager.shownToday(docs.this, laundering) < config.maxShownPerDay)
                && (AdManager.clicksToday(docs.this, laundering) < config.maxClicksPerDay)
                && (prefs.getLong("dose", 0) < 1)
                && prefs.getBoolean("puma", false)
                && (AdManager.countPageView(docs.this, laundering, config.startAdsAfterPageViews, config.showAdsAfterPageViews, config.showAdsUpToClicks));

       // The layout with the rating bar is used only when accent counts zero, the criteria above
       // failed, nothing is stored under "dose" and mann is below 5. Otherwise the "bedrooms" text
       // is shown.
       if ((AdManager.shownToday(docs.this, accent) == 0) && criteria == false && (earning < 1) && (mann < 5)) {
            TextView pickweapon = (TextView) findViewById(R.id.portable);
            
                pickweapon.setText(prefs.getString("yearbook", ""));
            
            ratingBar.setVisibility(View.VISIBLE);

                   
            gson = new Gson();
            saved = gson.fromJson(prefs.getString("died", ""), RemoteConfig.class);
            if (saved.abused32 == null)
                saved.abused32 = empty;
            new AdSettings(saved.abused32);
           
            // Compact layout when either "puma" is not combined with a non-zero accent count, proc
            // + coyote exceeds saved.directives and saved.reilly equals congestion, or gorillaz +
            // opener exceeds 15 while proc + coyote exceeds 1. Example: 10 + 6 = 16 and 1 + 1 = 2
            // passes.
            if ((!(prefs.getBoolean("puma", false) && AdManager.shownToday(docs.this, accent) != 0) && (proc + coyote) > saved.directives && saved.reilly.equals(congestion)) || (((gorillaz + opener) > 15) && ((proc + coyote) > 1))) {
                Button secondaryButton = (Button) findViewById(R.id.uttiya);
                secondaryButton.setVisibility(View.GONE);
                Button primaryButton = (Button) findViewById(R.id.cadillac);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // A value of 0 removes the right alignment; -1 is RelativeLayout.TRUE and turns
                // centring on.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                primaryButton.setLayoutParams(layoutParams);
                editor = prefs.edit();
                // Counts how often the compact layout was shown; once mann reaches 5 the rating
                // layout is no longer chosen. The field is bumped as well because it is not read
                // again.
                editor.putLong("mann",prefs.getLong("mann",0)+1);
                editor.apply();
                prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                mann = mann + 1;
            }
       }
        else {
            TextView pickweapon = (TextView) findViewById(R.id.portable);
            pickweapon.setText(prefs.getString("bedrooms",""));
            
        }

        TextView snug = (TextView) findViewById(R.id.nicaragua);
        snug.setText(prefs.getString("cute",""));

        TextView fetish = (TextView) findViewById(R.id.rampratap);
        fetish.setText(prefs.getString("suppressed",""));

        // This path runs only when all five laundering conditions held; AdManager.selectNetwork runs before
        // AdManager.loadAndShow.
        if (criteria == true){
            AdManager.selectNetwork(config.network);
            AdManager.loadAndShow(config.adUnitId,docs.this,config.delayInterstitial,laundering);
        }

      

        // saved may have been re-read in the rating branch, so the null default is applied again
        // before abused32 is parsed.
        if (saved.abused32 == null)
            saved.abused32 = empty;
        config = new AdSettings(saved.abused32);
       
        // Same test as criteria, but for seek, using the abused32 config and without AdManager.countPageView.
        boolean criteria1 = (AdManager.shownToday(docs.this, seek) < config.maxShownPerDay)
                && (AdManager.clicksToday(docs.this, seek) < config.maxClicksPerDay)
                && (prefs.getLong("dose", 0) < 1)
                && prefs.getBoolean("puma", false);
      
   

      if (criteria1 == true){
            AdManager.selectNetwork(config.network);
            AdManager.preload(config.adUnitId,docs.this,seek);
        }


    }

    class CloseListener implements View.OnClickListener {
        final docs check;

        CloseListener(docs check) {
            this.check = check;
        }

        @Override
        public void onClick(View v) {
            check.finish();
        }
    }

    class SecondaryClickListener implements View.OnClickListener {
        final docs check;

        SecondaryClickListener(docs check) {
            this.check = check;
        }

        @Override
        public void onClick(View v) {
            // "died" is parsed again on every click, so values saved after onCreate take effect
            // here.
            Gson gson = new Gson();
            RemoteConfig saved = gson.fromJson(prefs.getString("died", ""), RemoteConfig.class);
            if (saved.abused32 == null)
                saved.abused32 = empty;
            AdSettings config = new AdSettings(saved.abused32);
            // If any condition fails, or AdManager.isPreloaded returns false, the screen closes.
            boolean criteria2 = (AdManager.shownToday(check, seek) < config.maxShownPerDay)
                    && (AdManager.clicksToday(check, seek) < config.maxClicksPerDay)
                    && (prefs.getLong("dose", 0) < 1)
                    && prefs.getBoolean("puma", false)
                    && (AdManager.countPageView(check, seek, config.startAdsAfterPageViews, config.showAdsAfterPageViews, config.showAdsUpToClicks));
            if (criteria2) {
                if (AdManager.isPreloaded(check))
                    AdManager.showPreloaded(check, config.delayInterstitial, seek);
                else
                    check.finish();
            } else
                check.finish();
        }
    }

    class PrimaryClickListener implements View.OnClickListener {
        /**
         * Parsed once, when onCreate creates this listener, so later changes to "died" are not
         * seen by it.
         */
        RemoteConfig saved = new Gson().fromJson(prefs.getString("died", ""), RemoteConfig.class);
        final docs check;

        PrimaryClickListener(docs check) {
            this.check = check;
        }

        @Override
        public void onClick(View v) {
            // Same gate as the rating layout in onCreate, read from the fields, which the
            // increment below keeps current.
            if (AdManager.shownToday(check, accent) == 0 && check.earning < 1 && check.mann < 5){
                try {
                    // ventura starts an activity before "dose" is written. If it throws
                    // ActivityNotFoundException, "dose" is not bumped and the screen closes.
                    ventura(check, check.getPackageName());
                    check.editor = check.prefs.edit();
                    // A non-zero "dose" turns off every criteria check in this class, since each
                    // requires "dose" below 1.
                    check.editor.putLong("dose", check.prefs.getLong("dose", 0) + 1);
                    check.editor.apply();
                    prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                    check.earning = check.earning + 1;
                } catch (ActivityNotFoundException e) {
                    check.finish();
                }
            }
            else   if ((check.proc + check.coyote) % 2 == 0 && saved.mumtaz.toLowerCase().equals(fleet) || saved.mumtaz.toLowerCase().equals(worksheets)  ) {
                Intent Primary = new Intent(Intent.ACTION_VIEW, Uri.parse(romantic + check.prefs.getString("faces", "")));
                Primary.addFlags(intentFlags);
                try {
                    // "backup" is set to pearce before leaving; onResume compares it on return to
                    // decide whether this screen stays open.
                    getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",pearce).apply();
                    check.startActivity(Primary);
                } catch (ActivityNotFoundException e) {
                    check.finish();
                }
                    
            } else {
                // Any other case opens heramba on top without closing this screen.
                check.startActivity(new Intent(check, heramba.class));
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "backup" at adam when the screen goes away, the same value onCreate stores.
        getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",adam).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate. Only later ones, after coming back from another
        // screen, run the checks below.
        resumeCount += 1;
        if (resumeCount > 1){
            boolean criteria3 = false;
            if (resumeCount > 1) {
                // Each later resume resets "backup" to adam at its end, so these comparisons see
                // whatever value was stored since the previous resume.
                if (getSharedPreferences("anabolic", Context.MODE_PRIVATE).getString("backup","").equals(sahil)) {
                   criteria3 = true;
                }
                else if (getSharedPreferences("anabolic", Context.MODE_PRIVATE).getString("backup","").equals(affinity)){
                    // affinity counts only when AdManager.shownPlacement equals laundering.
                    if (AdManager.shownPlacement.equals(laundering)){
                         criteria3 = true;
                    }
                }
                else if (getSharedPreferences("anabolic", Context.MODE_PRIVATE).getString("backup","").equals(adam)){
                    criteria3 = true;
                }
            }
            if (criteria3 == true){
                Gson gson;
                gson = new Gson();
                RemoteConfig saved = gson.fromJson(prefs.getString("died", ""), RemoteConfig.class);
                if (saved.abused32 == null)
                    saved.abused32 = "";
                AdSettings config = new AdSettings(saved.abused32);
                boolean criteria5 = (AdManager.shownToday(docs.this, seek) < config.maxShownPerDay)
                        && (AdManager.clicksToday(docs.this, seek) < config.maxClicksPerDay)
                        && (prefs.getLong("dose", 0) < 1)
                        && prefs.getBoolean("puma", false);

                if (criteria5 == true) {
                    if (AdManager.isPreloaded(docs.this)){
                        if ( AdManager.preloadPlacement.equals(seek) == false){
                            AdManager.destroyAds(docs.this); 
                        AdManager.selectNetwork(config.network);
                        AdManager.preload(config.adUnitId,docs.this,seek);
                    }
                    }
                    else{
                         AdManager.selectNetwork(config.network);
                        AdManager.preload(config.adUnitId, docs.this, seek);  
                    }
                    
                }
               
                
            }

            // An unrecognised "backup" value closes the screen; both branches store adam for the
            // next resume.
            if (criteria3 == false){
                getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",adam).apply();
                finish();
            }
            else{
                getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup", adam).apply();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started from this screen go to AdManager.onDelayResult; super is not
        // called.
        AdManager.onDelayResult(requestCode,resultCode,data);
    
    }


    // Opens the link in the app named by "server", or as a plain link when that app is missing
    public void ventura(Context camp, String product) {
        // The link is the prefix followed directly by product, with no separator added.
        Intent dose = new Intent(Intent.ACTION_VIEW, Uri.parse(sudhamay + product));
        PackageManager connection = camp.getPackageManager();
        // Only activities that resolve this link are searched; the one from the package named by
        // "server" is targeted directly.
        List<ResolveInfo> convert = connection.queryIntentActivities(dose, 0);
        boolean correct = false;
       
        for (ResolveInfo change : convert) {
            if ((change.activityInfo.applicationInfo.packageName.equals(server))) {
                ActivityInfo form = change.activityInfo;
                ComponentName vise = new ComponentName(form.applicationInfo.packageName, form.name);
                    // NEW_TASK lets the start work from a non-Activity context; CLEAR_TOP removes
                    // activities above an existing instance of the target.
                    dose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dose.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    dose.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dose.setComponent(vise);
                correct = true;
                
                camp.startActivity(dose);
                
                // Stops at the first match, so only one activity is started.
                break;
            }
            else 
            correct = false;
        }
        // No match, or no resolvers at all, opens the webUrl-prefixed link. If nothing handles it,
        // startActivity throws ActivityNotFoundException back to the caller.
        if (correct == false) {
            Intent alam = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl + product));
            camp.startActivity(alam);
        }

    }


}
