/*
 * Shows a screen of eight app tiles whose texts and target ids come from the "anabolic"
 * preferences, and may show an interstitial ad as it opens. onCreate first writes moreAppsMarker
 * into "backup", then fills each tile and wires its image to openStoreLink with an id read at
 * click time. Last, it parses the "died" JSON into RemoteConfig, builds AdSettings from abused41
 * and asks AdManager whether to load and show an ad for moreAppsPlacement. openStoreLink prefers
 * the app whose package equals server and otherwise opens webUrl followed by the id.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight tiles. Each tile's texts and the id passed to openStoreLink come from "anabolic"
 * preferences, and clicking a tile opens that id.
 */
public class heramba extends Activity {
    /**
     * Handle to the "anabolic" preferences, set in onCreate and read again by each tile listener
     * when it is clicked.
     */
    SharedPreferences prefs;
    String empty;
    /**
     * Value written into "backup" when this screen opens.
     */
    String moreAppsMarker;
    /**
     * Placement key passed to every AdManager call on this screen, so its daily counts and page
     * views are kept under this key.
     */
    String moreAppsPlacement;
    /**
     * Prefix that openStoreLink joins directly to an app id for the first link it tries.
     */
    String marketLinkPrefix;
    /**
     * Prefix of the fallback link, used when no app from the server package handles the first
     * link.
     */
    String webUrl;
    String primaryLinkPrefix;
    String defenses;
    /**
     * Package name compared with each resolver in openStoreLink; the empty default matches no
     * package, so the fallback link is used.
     */
    String server;
    String gypsy;
    String savePrefix;
    SharedPreferences.Editor editor;

    /**
     * Closes the screen, the same as the parole button; the View argument is not used.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waste);
        Button parole = findViewById(R.id.parole);
        parole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every value read below falls back to an empty string when its key is absent.
        prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        empty = "";
        moreAppsMarker = prefs.getString("kits", empty);
        moreAppsPlacement = prefs.getString("sensual",empty);
        marketLinkPrefix = prefs.getString("sudhamay", empty);
        webUrl = prefs.getString("traffic", empty);
        primaryLinkPrefix = prefs.getString("romantic", empty);
        defenses = prefs.getString("defenses", empty);
        server = prefs.getString("server", empty);
        gypsy = prefs.getString("gypsy",empty);
        savePrefix = prefs.getString("badge", empty);
        // Stores moreAppsMarker in "backup" as this screen opens; when docs resumes, it compares
        // "backup" with delayMarker, showMarker and ratingMarker.
        getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",moreAppsMarker).apply();
        // Each tile is three views: a name, an image that opens a link when clicked, and a
        // caption; all eight captions show the same "impressed" text.
        TextView appName = findViewById(R.id.saves);
        appName.setText(prefs.getString("claire",empty));
        TextView title = findViewById(R.id.shrek);
        title.setText(prefs.getString("aviv",empty));
        ImageView appIcon = findViewById(R.id.uzbekistan);
        TextView caption = findViewById(R.id.prompts);
        caption.setText(prefs.getString("impressed",empty));
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from preferences at click time, so a value stored after onCreate
                // is used; an absent key opens the prefix with nothing after it.
                openStoreLink(heramba.this,prefs.getString("grin",empty));
            }
            
        });
        
        // Tiles two to eight repeat the first tile with their own view ids and preference keys.
        TextView appName2 = findViewById(R.id.thesaurus);
        appName2.setText(prefs.getString("maserati",empty));
        ImageView appIcon2 = findViewById(R.id.nudes);
         TextView caption2 = findViewById(R.id.collected);
        caption2.setText(prefs.getString("impressed",empty));
        appIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreLink(heramba.this,prefs.getString("vets",empty));
            }
            
        });
        TextView appName3 = findViewById(R.id.seeker);
        appName3.setText(prefs.getString("cancer",empty));
         ImageView appIcon3 = findViewById(R.id.luke);
           TextView caption3 = findViewById(R.id.hormone);
        caption3.setText(prefs.getString("impressed",empty));
        appIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openStoreLink(heramba.this,prefs.getString("mahanth",empty));
            }
            
        });

        TextView appName4 = findViewById(R.id.pranay);
        appName4.setText(prefs.getString("republican",empty));
         ImageView appIcon4 = findViewById(R.id.infections);
            TextView caption4 = findViewById(R.id.pearl);
        caption4.setText(prefs.getString("impressed",empty));
        appIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openStoreLink(heramba.this,prefs.getString("sparkling",empty));
            }
            
        });
         TextView appName5 = findViewById(R.id.equal);
        appName5.setText(prefs.getString("noon",empty));
       ImageView appIcon5 = findViewById(R.id.frameworks);
        TextView caption5 = findViewById(R.id.occupation);
        caption5.setText(prefs.getString("impressed",empty));
        appIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreLink(heramba.this,prefs.getString("himnish",empty));
            }
            
        });
         TextView appName6 = findViewById(R.id.competitor);
        appName6.setText(prefs.getString("contiguous",empty));
        ImageView appIcon6 = findViewById(R.id.divyendu);
        TextView caption6 = findViewById(R.id.spying);
        caption6.setText(prefs.getString("impressed",empty));
        appIcon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreLink(heramba.this,prefs.getString("wheeled",empty));
            }
            
        });
         TextView appName7 = findViewById(R.id.signature);
        appName7.setText(prefs.getString("shambhu",empty));
        ImageView appIcon7 = findViewById(R.id.clustering);
        TextView caption7 = findViewById(R.id.auditions);
        caption7.setText(prefs.getString("impressed",empty));
        appIcon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openStoreLink(heramba.this,prefs.getString("mentioning",empty));
            }
            
        });
              TextView appName8 = findViewById(R.id.qadir);
        appName8.setText(prefs.getString("hate",empty));
        ImageView appIcon8 = findViewById(R.id.beds);
         TextView caption8 = findViewById(R.id.amend);
        caption8.setText(prefs.getString("impressed",empty));
        appIcon8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 openStoreLink(heramba.this,prefs.getString("british",empty));
            }
            
        });
        // The background is set in code after the tiles are filled, replacing any background the
        // layout gives the root.
        RelativeLayout root = findViewById(R.id.mainLL);
        root.setBackgroundColor(Color.BLACK);

            Gson gson = new Gson();
            // The whole RemoteConfig is stored as JSON under "died"; only abused41 is used on this
            // screen.
            RemoteConfig config = gson.fromJson(prefs.getString("died", empty), RemoteConfig.class);
            // AdSettings calls split on its argument, so a null abused41 is replaced with an empty
            // string first.
            if (config.abused41 == null)
                config.abused41 = "";
            // readSettings is given this screen before shownToday, clicksToday and countPageView
            // are asked below, matching the order in docs.
            AdManager.readSettings(this);
            AdSettings adSettings = new AdSettings(config.abused41);
            // Same five-part test as in docs, applied to moreAppsPlacement with the abused41
            // config; AdManager.countPageView runs only if the earlier parts pass.
            boolean criteria8 = (AdManager.shownToday(heramba.this, moreAppsPlacement) < adSettings.maxShownPerDay)
                    && (AdManager.clicksToday(heramba.this, moreAppsPlacement) < adSettings.maxClicksPerDay)
                    && (prefs.getLong("dose", 0) < 1)
                    && prefs.getBoolean("puma", false)
                    && (AdManager.countPageView(heramba.this, moreAppsPlacement, adSettings.startAdsAfterPageViews, adSettings.showAdsAfterPageViews, adSettings.showAdsUpToClicks));
       // AdManager.selectNetwork runs before AdManager.loadAndShow, matching the order used in
       // docs.
       if (criteria8 == true){
            AdManager.selectNetwork(adSettings.network);
            AdManager.loadAndShow(adSettings.adUnitId,heramba.this,adSettings.delayInterstitial,moreAppsPlacement);
        }

       
     
       
    }

   

    /**
     * Both lifecycle overrides only call through to Activity.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
       
        super.onResume();
         
     
    }

    // Opens the link in the app named by "server", or as a plain link when that app is missing
     public void openStoreLink(Context context, String appId) {
        // The id is appended directly to marketLinkPrefix with no separator added.
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLinkPrefix + appId));
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 lists every activity that can handle the link, from any package.
        List<ResolveInfo> resolvers = packageManager.queryIntentActivities(storeIntent, 0);
        boolean opened = false;
       
        for (ResolveInfo resolver : resolvers) {
            // Only a resolver from the server package is used; all others are passed over.
            if ((resolver.activityInfo.applicationInfo.packageName.equals(server))) {
                ActivityInfo target = resolver.activityInfo;
                ComponentName component = new ComponentName(target.applicationInfo.packageName, target.name);
                    // NEW_TASK lets the start work from any Context, and CLEAR_TOP removes
                    // activities above an existing instance of the target.
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setComponent makes the intent explicit, so the chosen activity opens without a
                // chooser.
                storeIntent.setComponent(component);
                opened = true;
                
                context.startActivity(storeIntent);
                
                // break leaves opened true; the else branch only runs before a match, so opened
                // stays false when nothing matched.
                break;
            }
            else 
            opened = false;
        }
        // With no matching resolver, an empty list included, the same id is opened with webUrl as
        // prefix and left to the system to resolve.
        if (opened == false) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl + appId));
            context.startActivity(webIntent);
        }

    }

   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started here go to AdManager.onDelayResult; super is not called.
        AdManager.onDelayResult(requestCode,resultCode,data);
    
    }
}
