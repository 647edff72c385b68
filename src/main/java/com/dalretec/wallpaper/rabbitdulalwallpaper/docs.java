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

    String ratingPlacement, allPlacements;
    String ratingPreloadPlacement, separator;
    String delayMarker, showMarker, linkMarker;

    String marketLinkPrefix;       // Prefix of the link opened in the market app
    String webUrl;         // Prefix of the fallback link
    String primaryLinkPrefix;       // Prefix of the link opened by the primary button
    String defenses;
    String intentFlagsFallback;      // Default value for "princeton"
    String congestion;
    String ratingMarker, imagePrefix, shareExtension, nameSuffix, wheelchair, errorSuffix, saveExtension;

    String fleet, worksheets;

    // ----------- Usage Counters -----------

    long compactCount;             // Stored under "mann"
    long rateCount;          // Stored under "dose"

    /**
     * Read once in onCreate. The sums setsThisLaunch + savesThisLaunch and totalSets + totalSaves
     * decide whether the secondary button is hidden and which link the primary button opens.
     */
    long setsThisLaunch, savesThisLaunch;
    long totalSets, totalSaves;
    long launches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation so that onResume can tell the first resume, right after
        // onCreate, from a later return to this screen.
        resumeCount = 0;
        state = new RemoteConfig();

        prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        ratingMarker = prefs.getString("adam", "");
        ratingPlacement = prefs.getString("laundering","");
        ratingPreloadPlacement = prefs.getString("seek","");
        delayMarker = prefs.getString("sahil","");
        showMarker = prefs.getString("affinity","");
        linkMarker = prefs.getString("pearce","");
        allPlacements = prefs.getString("accent","");
        fleet = prefs.getString("fleet","");
        worksheets = prefs.getString("worksheets","");
        server = prefs.getString("server","");
        empty = "";
        errorSuffix = prefs.getString("tahir","");
        imagePrefix = prefs.getString("alzheimer","");
        nameSuffix = prefs.getString("increasing", "");
        wheelchair = prefs.getString("wheelchair", "");
        separator = prefs.getString("athletic", "");
        shareExtension = prefs.getString("fire", "");
        saveExtension = prefs.getString("dosage", "");
        marketLinkPrefix = prefs.getString("sudhamay","");
        webUrl = prefs.getString("traffic","");
        primaryLinkPrefix = prefs.getString("romantic","");
        defenses = prefs.getString("defenses", "");
        intentFlagsFallback = prefs.getString("unlimited", "");
        congestion = prefs.getString("congestion", "");
        // "princeton" must hold a decimal int; when it is missing, "unlimited" is parsed instead.
        // A non-numeric value throws NumberFormatException here and ends onCreate.
        intentFlags = Integer.parseInt(prefs.getString("princeton",intentFlagsFallback));
        // Sets "backup" to ratingMarker, the same value onResume and onDestroy store after their
        // own checks.
        getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",ratingMarker).apply();
        Gson gson = new Gson();
        RemoteConfig saved = gson.fromJson(prefs.getString("died", ""),RemoteConfig.class);
        setsThisLaunch = prefs.getLong("proc", 0);
        savesThisLaunch = prefs.getLong("coyote", 0);
        totalSets = prefs.getLong("gorillaz", 0);
        totalSaves = prefs.getLong("opener", 0);
        launches = prefs.getLong("chanel",0);
        rateCount = prefs.getLong("dose",0);
        compactCount = prefs.getLong("mann",0);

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

        // AdSettings calls split on its argument, so a null here would throw. Fewer than eight
        // parts give a config with every field zero or empty.
        if (saved.abused31 == null)
            saved.abused31 = empty;
        AdManager.readSettings(this);
        AdSettings config = new AdSettings(saved.abused31);

        // All five parts must hold. && stops at the first false part, so AdManager.countPageView is
        // only called when the count limits, the "dose" check and "puma" have passed.
        boolean criteria = (AdManager.shownToday(docs.this, ratingPlacement) < config.maxShownPerDay)
                && (AdManager.clicksToday(docs.this, ratingPlacement) < config.maxClicksPerDay)
                && (prefs.getLong("dose", 0) < 1)
                && prefs.getBoolean("puma", false)
                && (AdManager.countPageView(docs.this, ratingPlacement, config.startAdsAfterPageViews, config.showAdsAfterPageViews, config.showAdsUpToClicks));

       // The layout with the rating bar is used only when allPlacements counts zero, the criteria
       // above failed, nothing is stored under "dose" and compactCount is below 5. Otherwise the
       // "bedrooms" text is shown.
       if ((AdManager.shownToday(docs.this, allPlacements) == 0) && criteria == false && (rateCount < 1) && (compactCount < 5)) {
            TextView message = findViewById(R.id.portable);
            
                message.setText(prefs.getString("yearbook", ""));
            
            ratingBar.setVisibility(View.VISIBLE);

                   
            gson = new Gson();
            saved = gson.fromJson(prefs.getString("died", ""), RemoteConfig.class);
            if (saved.abused32 == null)
                saved.abused32 = empty;
            new AdSettings(saved.abused32);
           
            // Compact layout when either "puma" is not combined with a non-zero allPlacements
            // count, setsThisLaunch + savesThisLaunch exceeds saved.directives and saved.reilly
            // equals congestion, or totalSets + totalSaves exceeds 15 while setsThisLaunch +
            // savesThisLaunch exceeds 1. Example: 10 + 6 = 16 and 1 + 1 = 2 passes.
            if ((!(prefs.getBoolean("puma", false) && AdManager.shownToday(docs.this, allPlacements) != 0) && (setsThisLaunch + savesThisLaunch) > saved.directives && saved.reilly.equals(congestion)) || (((totalSets + totalSaves) > 15) && ((setsThisLaunch + savesThisLaunch) > 1))) {
                Button secondaryButton = findViewById(R.id.uttiya);
                secondaryButton.setVisibility(View.GONE);
                Button primaryButton = findViewById(R.id.cadillac);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // A value of 0 removes the right alignment; RelativeLayout.TRUE turns centring
                // on.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(layoutParams);
                editor = prefs.edit();
                // Counts how often the compact layout was shown; once compactCount reaches 5 the
                // rating layout is no longer chosen. The field is bumped as well because it is not
                // read again.
                editor.putLong("mann",prefs.getLong("mann",0)+1);
                editor.apply();
                prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                compactCount = compactCount + 1;
            }
       }
        else {
            TextView message = findViewById(R.id.portable);
            message.setText(prefs.getString("bedrooms",""));
            
        }

        TextView title = findViewById(R.id.nicaragua);
        title.setText(prefs.getString("cute",""));

        TextView actionMessage = findViewById(R.id.rampratap);
        actionMessage.setText(prefs.getString("suppressed",""));

        // This path runs only when all five ratingPlacement conditions held;
        // AdManager.selectNetwork runs before AdManager.loadAndShow.
        if (criteria == true){
            AdManager.selectNetwork(config.network);
            AdManager.loadAndShow(config.adUnitId,docs.this,config.delayInterstitial,ratingPlacement);
        }

      

        // saved may have been re-read in the rating branch, so the null default is applied again
        // before abused32 is parsed.
        if (saved.abused32 == null)
            saved.abused32 = empty;
        config = new AdSettings(saved.abused32);
       
        // Same test as criteria, but for ratingPreloadPlacement, using the abused32 config and
        // without AdManager.countPageView.
        boolean criteria1 = (AdManager.shownToday(docs.this, ratingPreloadPlacement) < config.maxShownPerDay)
                && (AdManager.clicksToday(docs.this, ratingPreloadPlacement) < config.maxClicksPerDay)
                && (prefs.getLong("dose", 0) < 1)
                && prefs.getBoolean("puma", false);
      
   

      if (criteria1 == true){
            AdManager.selectNetwork(config.network);
            AdManager.preload(config.adUnitId,docs.this,ratingPreloadPlacement);
        }


    }

    class CloseListener implements View.OnClickListener {
        final docs screen;

        CloseListener(docs screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            screen.finish();
        }
    }

    class SecondaryClickListener implements View.OnClickListener {
        final docs screen;

        SecondaryClickListener(docs screen) {
            this.screen = screen;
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
            boolean criteria2 = (AdManager.shownToday(screen, ratingPreloadPlacement) < config.maxShownPerDay)
                    && (AdManager.clicksToday(screen, ratingPreloadPlacement) < config.maxClicksPerDay)
                    && (prefs.getLong("dose", 0) < 1)
                    && prefs.getBoolean("puma", false)
                    && (AdManager.countPageView(screen, ratingPreloadPlacement, config.startAdsAfterPageViews, config.showAdsAfterPageViews, config.showAdsUpToClicks));
            if (criteria2) {
                if (AdManager.isPreloaded(screen))
                    AdManager.showPreloaded(screen, config.delayInterstitial, ratingPreloadPlacement);
                else
                    screen.finish();
            } else
                screen.finish();
        }
    }

    class PrimaryClickListener implements View.OnClickListener {
        /**
         * Parsed once, when onCreate creates this listener, so later changes to "died" are not
         * seen by it.
         */
        RemoteConfig saved = new Gson().fromJson(prefs.getString("died", ""), RemoteConfig.class);
        final docs screen;

        PrimaryClickListener(docs screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // Same gate as the rating layout in onCreate, read from the fields, which the
            // increment below keeps current.
            if (AdManager.shownToday(screen, allPlacements) == 0 && screen.rateCount < 1 && screen.compactCount < 5){
                try {
                    // openStoreLink starts an activity before "dose" is written. If it throws
                    // ActivityNotFoundException, "dose" is not bumped and the screen closes.
                    openStoreLink(screen, screen.getPackageName());
                    screen.editor = screen.prefs.edit();
                    // A non-zero "dose" turns off every criteria check in this class, since each
                    // requires "dose" below 1.
                    screen.editor.putLong("dose", screen.prefs.getLong("dose", 0) + 1);
                    screen.editor.apply();
                    prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                    screen.rateCount = screen.rateCount + 1;
                } catch (ActivityNotFoundException e) {
                    screen.finish();
                }
            }
            else   if ((screen.setsThisLaunch + screen.savesThisLaunch) % 2 == 0 && saved.mumtaz.toLowerCase().equals(fleet) || saved.mumtaz.toLowerCase().equals(worksheets)  ) {
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryLinkPrefix + screen.prefs.getString("faces", "")));
                linkIntent.addFlags(intentFlags);
                try {
                    // "backup" is set to linkMarker before leaving; onResume compares it on return
                    // to decide whether this screen stays open.
                    getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",linkMarker).apply();
                    screen.startActivity(linkIntent);
                } catch (ActivityNotFoundException e) {
                    screen.finish();
                }
                    
            } else {
                // Any other case opens heramba on top without closing this screen.
                screen.startActivity(new Intent(screen, heramba.class));
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "backup" at ratingMarker when the screen goes away, the same value onCreate
        // stores.
        getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",ratingMarker).apply();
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
                // Each later resume resets "backup" to ratingMarker at its end, so these
                // comparisons see whatever value was stored since the previous resume.
                if (getSharedPreferences("anabolic", Context.MODE_PRIVATE).getString("backup","").equals(delayMarker)) {
                   criteria3 = true;
                }
                else if (getSharedPreferences("anabolic", Context.MODE_PRIVATE).getString("backup","").equals(showMarker)){
                    // showMarker counts only when AdManager.shownPlacement equals ratingPlacement.
                    if (AdManager.shownPlacement.equals(ratingPlacement)){
                         criteria3 = true;
                    }
                }
                else if (getSharedPreferences("anabolic", Context.MODE_PRIVATE).getString("backup","").equals(ratingMarker)){
                    criteria3 = true;
                }
            }
            if (criteria3 == true){
                Gson gson = new Gson();
                RemoteConfig saved = gson.fromJson(prefs.getString("died", ""), RemoteConfig.class);
                if (saved.abused32 == null)
                    saved.abused32 = "";
                AdSettings config = new AdSettings(saved.abused32);
                boolean criteria5 = (AdManager.shownToday(docs.this, ratingPreloadPlacement) < config.maxShownPerDay)
                        && (AdManager.clicksToday(docs.this, ratingPreloadPlacement) < config.maxClicksPerDay)
                        && (prefs.getLong("dose", 0) < 1)
                        && prefs.getBoolean("puma", false);

                if (criteria5 == true) {
                    if (AdManager.isPreloaded(docs.this)){
                        if ( AdManager.preloadPlacement.equals(ratingPreloadPlacement) == false){
                            AdManager.destroyAds(docs.this); 
                        AdManager.selectNetwork(config.network);
                        AdManager.preload(config.adUnitId,docs.this,ratingPreloadPlacement);
                    }
                    }
                    else{
                         AdManager.selectNetwork(config.network);
                        AdManager.preload(config.adUnitId, docs.this, ratingPreloadPlacement);  
                    }
                    
                }
               
                
            }

            // An unrecognised "backup" value closes the screen; both branches store ratingMarker
            // for the next resume.
            if (criteria3 == false){
                getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",ratingMarker).apply();
                finish();
            }
            else{
                getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup", ratingMarker).apply();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started from this screen go to AdManager.onDelayResult; super is
        // not called.
        AdManager.onDelayResult(requestCode,resultCode,data);
    
    }


    // Opens the link in the app named by "server", or as a plain link when that app is missing
    public void openStoreLink(Context context, String appId) {
        // The link is the prefix followed directly by appId, with no separator added.
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLinkPrefix + appId));
        PackageManager packageManager = context.getPackageManager();
        // Only activities that resolve this link are searched; the one from the package named by
        // "server" is targeted directly.
        List<ResolveInfo> resolvers = packageManager.queryIntentActivities(storeIntent, 0);
        boolean opened = false;
       
        for (ResolveInfo resolver : resolvers) {
            if ((resolver.activityInfo.applicationInfo.packageName.equals(server))) {
                ActivityInfo target = resolver.activityInfo;
                ComponentName component = new ComponentName(target.applicationInfo.packageName, target.name);
                    // NEW_TASK lets the start work from a non-Activity context; CLEAR_TOP removes
                    // activities above an existing instance of the target.
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                storeIntent.setComponent(component);
                opened = true;
                
                context.startActivity(storeIntent);
                
                // Stops at the first match, so only one activity is started.
                break;
            }
            else 
            opened = false;
        }
        // No match, or no resolvers at all, opens the webUrl-prefixed link. If nothing handles it,
        // startActivity throws ActivityNotFoundException back to the caller.
        if (opened == false) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl + appId));
            context.startActivity(webIntent);
        }

    }


}
