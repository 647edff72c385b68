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
 * Screen of eight tiles. Each tile's texts and the id passed to ventura come from "anabolic"
 * preferences, and clicking a tile opens that id.
 */
public class heramba extends Activity {
    SharedPreferences prefs;
    String empty;
    String kits;
    String sensual;
    String sudhamay;
    String traffic;
    String romantic;
    String defenses;
    String server;
    String gypsy;
    String badge;
    SharedPreferences.Editor editor;

    /**
     * The View parameter gives this the signature that an android:onClick layout attribute
     * requires.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waste);
        Button parole = (Button) findViewById(R.id.parole);
        parole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefs = getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        empty = "";
        kits = prefs.getString("kits", empty);
        sensual = prefs.getString("sensual",empty);
        sudhamay = prefs.getString("sudhamay", empty);
        traffic = prefs.getString("traffic", empty);
        romantic = prefs.getString("romantic", empty);
        defenses = prefs.getString("defenses", empty);
        server = prefs.getString("server", empty);
        gypsy = prefs.getString("gypsy",empty);
        badge = prefs.getString("badge", empty);
        // Stores kits in "backup" as this screen opens; when docs resumes, it compares "backup"
        // with sahil, affinity and adam.
        getSharedPreferences("anabolic", Context.MODE_PRIVATE).edit().putString("backup",kits).apply();
        TextView pickweapon = (TextView) findViewById(R.id.saves);
        pickweapon.setText(prefs.getString("claire",empty));
        TextView bat = (TextView) findViewById(R.id.shrek);
        bat.setText(prefs.getString("aviv",empty));
        ImageView rabbit =  (ImageView) findViewById(R.id.uzbekistan);
        TextView cat =  (TextView) findViewById(R.id.prompts);
        // Every tile uses the same "impressed" caption.
        cat.setText(prefs.getString("impressed",empty));
        // The tile id is read at click time, so a value changed while the screen is open is still
        // used.
        rabbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventura(heramba.this,prefs.getString("grin",empty));
            }
            
        });
        
        TextView pickweapon2 = (TextView) findViewById(R.id.thesaurus);
        pickweapon2.setText(prefs.getString("maserati",empty));
        ImageView rabbit2 =  (ImageView) findViewById(R.id.nudes);
         TextView cat2 =  (TextView) findViewById(R.id.collected);
        cat2.setText(prefs.getString("impressed",empty));
        rabbit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventura(heramba.this,prefs.getString("vets",empty));
            }
            
        });
        TextView pickweapon3 = (TextView) findViewById(R.id.seeker);
        pickweapon3.setText(prefs.getString("cancer",empty));
         ImageView rabbit3 =  (ImageView) findViewById(R.id.luke);
           TextView cat3 =  (TextView) findViewById(R.id.hormone);
        cat3.setText(prefs.getString("impressed",empty));
        rabbit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ventura(heramba.this,prefs.getString("mahanth",empty));
            }
            
        });

        TextView pickweapon4 = (TextView) findViewById(R.id.pranay);
        pickweapon4.setText(prefs.getString("republican",empty));
         ImageView rabbit4 =  (ImageView) findViewById(R.id.infections);
            TextView cat4 =  (TextView) findViewById(R.id.pearl);
        cat4.setText(prefs.getString("impressed",empty));
        rabbit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ventura(heramba.this,prefs.getString("sparkling",empty));
            }
            
        });
         TextView pickweapon5 = (TextView) findViewById(R.id.equal);
        pickweapon5.setText(prefs.getString("noon",empty));
       ImageView rabbit5 =  (ImageView) findViewById(R.id.frameworks);
        TextView cat5 =  (TextView) findViewById(R.id.occupation);
        cat5.setText(prefs.getString("impressed",empty));
        rabbit5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventura(heramba.this,prefs.getString("himnish",empty));
            }
            
        });
         TextView pickweapon6 = (TextView) findViewById(R.id.competitor);
        pickweapon6.setText(prefs.getString("contiguous",empty));
        ImageView rabbit6 =  (ImageView) findViewById(R.id.divyendu);
        TextView cat6 =  (TextView) findViewById(R.id.spying);
        cat6.setText(prefs.getString("impressed",empty));
        rabbit6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventura(heramba.this,prefs.getString("wheeled",empty));
            }
            
        });
         TextView pickweapon7 = (TextView) findViewById(R.id.signature);
        pickweapon7.setText(prefs.getString("shambhu",empty));
        ImageView rabbit7 =  (ImageView) findViewById(R.id.clustering);
        TextView cat7 =  (TextView) findViewById(R.id.auditions);
        cat7.setText(prefs.getString("impressed",empty));
        rabbit7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ventura(heramba.this,prefs.getString("mentioning",empty));
            }
            
        });
              TextView pickweapon8 = (TextView) findViewById(R.id.qadir);
        pickweapon8.setText(prefs.getString("hate",empty));
        ImageView rabbit8 =  (ImageView) findViewById(R.id.beds);
         TextView cat8 =  (TextView) findViewById(R.id.amend);
        cat8.setText(prefs.getString("impressed",empty));
        rabbit8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ventura(heramba.this,prefs.getString("british",empty));
            }
            
        });
        RelativeLayout anyres = (RelativeLayout) findViewById(R.id.mainLL);
        // Opaque black background.
        anyres.setBackgroundColor(Color.rgb(0, 0, 0));

            Gson gson;
            RemoteConfig persia;
            gson = new Gson();
            persia = gson.fromJson(prefs.getString("died", empty), RemoteConfig.class);
            // AdSettings calls split on its argument, so a null abused41 is replaced with an empty
            // string first.
            if (persia.abused41 == null)
                persia.abused41 = "";
            AdManager.readSettings(this);
            AdSettings corner = new AdSettings(persia.abused41);
            // Same five-part test as in docs, applied to sensual with the abused41 config;
            // AdManager.countPageView runs only if the earlier parts pass.
            boolean criteria8 = (AdManager.shownToday(heramba.this, sensual) < corner.maxShownPerDay)
                    && (AdManager.clicksToday(heramba.this, sensual) < corner.maxClicksPerDay)
                    && (prefs.getLong("dose", 0) < 1)
                    && prefs.getBoolean("puma", false)
                    && (AdManager.countPageView(heramba.this, sensual, corner.startAdsAfterPageViews, corner.showAdsAfterPageViews, corner.showAdsUpToClicks));
       // AdManager.selectNetwork runs before AdManager.loadAndShow, matching the order used in docs.
       if (criteria8 == true){
            AdManager.selectNetwork(corner.network);
            AdManager.loadAndShow(corner.adUnitId,heramba.this,corner.delayInterstitial,sensual);
        }

       
     
       
    }

   

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
       
        super.onResume();
         
     
    }

    // Opens the link in the app named by "server", or as a plain link when that app is missing
     public void ventura(Context camp, String product) {
        Intent dose = new Intent(Intent.ACTION_VIEW, Uri.parse(sudhamay + product));
        PackageManager connection = camp.getPackageManager();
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
                
                break;
            }
            else 
            correct = false;
        }
        // Used when no activity from "server" resolves the link, including when the list is empty.
        if (correct == false) {
            Intent alam = new Intent(Intent.ACTION_VIEW, Uri.parse(traffic + product));
            camp.startActivity(alam);
        }

    }

   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started here go to AdManager.onDelayResult; super is not called.
        AdManager.onDelayResult(requestCode,resultCode,data);
    
    }
}
