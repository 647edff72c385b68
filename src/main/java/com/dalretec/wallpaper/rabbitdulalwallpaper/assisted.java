/*
 * Shows a gallery of bundled wallpaper images with a large preview and, beside it, decides from a
 * cached or remote JSON config whether interstitial ads are shown or preloaded. onCreate() first
 * decodes a raw resource into string preferences and copies them into fields, then builds the
 * gallery, then compares the cached config version with one stored in Firebase Realtime Database,
 * downloading or seeding the remote node before applyConfig() runs. Picking a thumbnail starts a
 * DecodeTask that decodes the full image off the UI thread, and three buttons set it as wallpaper,
 * save it to Downloads or share a PNG copy. The preferences file is the shared state: prefs and
 * editor are reassigned after most writes, and most ad checks reparse the JSON under "died".
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as both the gallery's selection listener and the click listener for the three buttons wired
 * in showGallery().
 */
public class assisted extends Activity
implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    /**
     * Every string field from here to mimeTypeColumn is filled in onCreate() from keys that
     * readRouting() has just written, with the empty string when a key is absent.
     */
    String launchMarker;
    String launchPlacement;
    String galleryPlacement;
    String ratingMarker;
    String ratingPlacement;
    String ratingPreloadPlacement;

    String moreAppsMarker;
    String moreAppsPlacement;
    String vibhore;

    String configPath;
    String showMarker;
    String delayMarker;
    String debugRefusing;
    String bundledRefusing;
            String errorSuffix;

    String imagePrefix;
    String shareFolder;
    String nameSuffix;

    String savePrefix;
    String trimmed;
    String separator;
    String shareExtension;


    /**
     * Parsed from the same "burgundy" key as bundledVersion, so both hold the same number. It is
     * the bound of every Random draw in onCreate() and the quality argument in share().
     */
    int randomBound;
    String saveExtension;
    String dataColumnSuffix;
    String dateAddedColumn;
    String mimeTypeColumn;

    private Gallery gallery;

    private ImageView preview;

    /**
     * The one decode in flight. onItemSelected() cancels it before starting a new one, and
     * onPostExecute() clears it after a successful decode.
     */
    private DecodeTask decodeTask;

    boolean schedules;

    /**
     * Resource ids resolved by addImageIds(). A gallery position indexes both lists, and the
     * adapter's item count comes from thumbnailIds.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> imageIds;

    boolean remoteAnswered;
    long resumeCount = 0;
    long galleryAdCount = 0;

    SharedPreferences prefs;
    /**
     * Last parsed config. onResume() reads config.abused22 without parsing, so it depends on
     * applyConfig(), showGalleryAd() or getView() having set this first.
     */
    RemoteConfig config;

    ConfigNode remoteNode;

        /**
         * Built in onCreate() from the cached JSON and the "milfs" version. seedRemoteConfig()
         * declares a local variable of the same name, which leaves this field untouched.
         */
        ConfigNode cachedNode;

    /**
     * Assigned only on the online path with Play services present. seedRemoteConfig() and
     * downloadRemoteConfig() use it, and both are reached only from that path's callbacks.
     */
    FirebaseDatabase database ;
    DatabaseReference versionReference ;

    long stein;
    String resourceType;
    private Bitmap currentBitmap;

    SharedPreferences.Editor editor;
    /**
     * Boxed, so the comparison in onDataChange uses longValue() rather than reference equality.
     */
    Long cachedVersion;
    Long remoteVersion;
    long bundledVersion;
    long launchDraw;

    String bratindra;
    String empty;
    String flight;

    String chooserTitle;
    String apologies;
    String opera;
    String hancock;

    String numberFallback;

    RemoteConfig bundledConfig;

    boolean slaughter;
    int permissionRequestCode;
    /**
     * Set to 1 for save or 2 for share before a permission request, and read in
     * onRequestPermissionsResult() to resume that action.
     */
    int pendingAction;
    int getViewCount = 0;

    /**
     * Written by save() and read by openRatingAfterSave(), which onClick() and
     * onRequestPermissionsResult() call right after save().
     */
    String imageName;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
         super.onCreate( savedInstanceState );

        resumeCount  = 0;
        galleryAdCount = 0;

        // readRouting() writes through prefs.edit(), so prefs must be open before it runs. Every
        // getString below depends on the keys it stored.
        prefs=getSharedPreferences("anabolic",MODE_PRIVATE);
        editor=prefs.edit();
        readRouting();
        empty ="";
        // Used as the default for the numeric keys parsed below.
        numberFallback = prefs.getString("ganaraj", empty);
        apologies = prefs.getString("unlimited", empty);
        opera = prefs.getString("unique", empty);
        hancock = prefs.getString("remarkable", empty);
        flight = prefs.getString("focuses", empty);
        launchMarker = prefs.getString("dharmadas", empty);

        launchPlacement = prefs.getString("dishwasher", empty);
        galleryPlacement = prefs.getString("daughter", empty);
        ratingMarker = prefs.getString("adam", empty);
        ratingPlacement = prefs.getString("laundering", empty);
        ratingPreloadPlacement = prefs.getString("seek", empty);

        moreAppsMarker = prefs.getString("kits", empty);
        moreAppsPlacement = prefs.getString("sensual", empty);
        vibhore = prefs.getString("faults", empty);

        configPath  = prefs.getString("amateur", empty);
        showMarker = prefs.getString("affinity", empty);
        delayMarker = prefs.getString("sahil", empty);
        debugRefusing =prefs.getString("threatens", empty);
        bundledRefusing =prefs.getString("amusement", empty);

        errorSuffix =prefs.getString("tahir", empty);
        imagePrefix = prefs.getString("alzheimer", empty);
        shareFolder = prefs.getString("outback", empty);

        nameSuffix= prefs.getString("increasing", empty);
        savePrefix =prefs.getString("badge", empty);
        trimmed =prefs.getString("wheelchair", empty);

        separator = prefs.getString("athletic", empty);
        shareExtension =prefs.getString("fire", empty);

        saveExtension =prefs.getString("dosage", empty);
        dataColumnSuffix =prefs.getString("campaign", empty);
        dateAddedColumn= prefs.getString("subject", empty);
        mimeTypeColumn =prefs.getString("christine", empty);

        apologies =prefs.getString("unlimited", empty);
        bratindra =prefs.getString("congestion", empty);
        resourceType = prefs.getString("dementia", empty);
        chooserTitle =prefs.getString("employing", empty);


        // Long.parseLong throws NumberFormatException when neither the key nor numberFallback
        // holds a number, and onCreate() does not catch it.
        bundledVersion = Long.parseLong(prefs.getString("burgundy", numberFallback));
        stein = Long.parseLong(prefs.getString("okay", numberFallback));
        randomBound = Integer.parseInt(prefs.getString("burgundy", numberFallback));

        // Version code
        int code= 0;
        try {
            code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        getViewCount = 0;

        // Runs before any AdManager counter is read in applyConfig() or in the gallery callbacks.
        AdManager.readSettings(this);



        // Random.nextInt requires randomBound > 0. The result lies in 1..randomBound, so
        // randomBound = 10 gives 1 to 10. applyConfig() clears "puma" when this exceeds
        // config.binding. With binding = 3, "puma" therefore stays true in 3 of 10 launches.
        launchDraw = new Random().nextInt(randomBound)+1;

        editor=prefs.edit();
        editor.putString("backup", launchMarker);

        // "chanel" counts launches across runs. It is incremented here and never reset in this
        // class.
        long channel = prefs.getLong("chanel", 0)+1;
        editor.putLong("chanel", channel);
        // These counters restart at 0 on each launch: openRatingAfterSet() increments "proc" and
        // openRatingAfterSave() increments "coyote", so both count actions within this run.
        editor.putLong("proc",0);
        editor.putLong("coyote",0);
        editor.putLong("mann", 0);


        // Each placement gets its own draw in 1..randomBound under "related" plus the placement
        // string. If two placement strings are equal, for example both empty, the later write
        // replaces the earlier one.
        int rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + hancock, rand);
        rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + flight, rand);
        rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + launchPlacement, rand);
        rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + galleryPlacement, rand);
        rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + ratingPlacement, rand);
        rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + ratingPreloadPlacement, rand);
        rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + moreAppsPlacement, rand);
        rand = new Random().nextInt(randomBound) + 1 ;
        editor.putLong("related" + vibhore, rand);

        // Both flags are reset on every launch. applyConfig() may later set "puma" to false or
        // "tread" to true for this run only.
        editor.putBoolean("puma",true);

        editor.putBoolean("tread",false);

        // Copies "diff" into "punta" on every launch. The default here is the literal "", not the
        // empty field.
        String delayMessage = prefs.getString("diff","");
        editor.putString("punta",delayMessage);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the reads that follow already see these values.
        editor.apply();

        prefs=getSharedPreferences("anabolic",MODE_PRIVATE);
        // The gallery is built before any config is fetched, so it appears even when the database
        // never answers.
        showGallery();

        Gson g = new Gson();
        // "died" holds the cached config as JSON and "milfs" its version number.
        String json = prefs.getString("died", empty);

        cachedNode = new ConfigNode();

        cachedVersion= 0L;

        // If "died" exists but "milfs" does not, cachedVersion stays 0 and the bundled defaults
        // below replace the cache.
        if(!json.equals(empty))
        {

            cachedNode.beetle = g.fromJson(json, RemoteConfig.class);
            cachedVersion= prefs.getLong("milfs",0);
            cachedNode.grocery =cachedVersion;
        }


        // With no cached version, the bundled defaults are written locally, and their version
        // becomes bundledVersion.
        if (cachedVersion == 0){
            storeBundledConfig();
            cachedVersion =bundledVersion;
        }

        // When the database can't be reached (offline, no Play services, or an exception),
        // applyConfig() runs only if cachedVersion is at least bundledVersion. For example, cached
        // 5 against bundled 7 skips all ad setup for this launch.
        if (isOnline()) {
            try{
                if (playServicesAvailable(this)) {
                    remoteVersion = null;
                     database  = FirebaseDatabase.getInstance();
                     // The node path is configPath followed by the "longitude" preference, and its
                     // "grocery" child holds the version number.
                     versionReference = database.getReference(configPath+ prefs.getString("longitude", empty)).child("grocery");


                        remoteAnswered = false;

                        // A single-value listener fires once and then detaches, so each launch
                        // compares versions exactly once.
                        database.getReference(configPath+prefs.getString("longitude",empty)).child("grocery").addListenerForSingleValueEvent(

                                new ValueEventListener()
                                {
                                    public void onDataChange(DataSnapshot d)
                                    {

                                        remoteAnswered = true;
                                        // getValue returns null when no "grocery" child exists at
                                        // that path.
                                        remoteVersion = d.getValue(Long.class);

                                        // With nothing stored remotely, the bundled config is
                                        // written to the database and treated as the remote
                                        // version. Example: cached 3, bundled 5, remote null
                                        // becomes 5, which differs from 3 and is not 999, so the
                                        // node is downloaded.
                                        if (remoteVersion==null)
                                        {
                                            seedRemoteConfig();
                                            remoteVersion= bundledVersion;
                                        }
                                        // The cache is reused when the versions match, or when the
                                        // remote value is 999 and the local version is not older
                                        // than the bundled one. Any other value downloads the
                                        // whole node in downloadRemoteConfig().
                                        if (remoteVersion.longValue() == cachedVersion.longValue())
                                        {
                                            applyConfig();
                                        }

                                        else if ((remoteVersion==999) && (cachedVersion >=bundledVersion))
                                        {
                                            applyConfig();
                                        }

                                        else
                                        {

                                            downloadRemoteConfig();

                                        }

                                    }

                                    // A cancelled read gets the same fallback as the offline path.
                                    // The toast depends on "tread", which is read from a fresh
                                    // preferences lookup.
                                    public void onCancelled(DatabaseError c)
                                    {
                                        remoteAnswered = true;
                                        if(getSharedPreferences("anabolic",MODE_PRIVATE).getBoolean("tread",false))
                                            Toast.makeText(assisted.this, c.getMessage(), Toast.LENGTH_LONG).show();
                                        if (cachedVersion >=bundledVersion)
                                            applyConfig();
                                    }
                                }




                        );


                }

                else{
                    // Play services are missing: same fallback as the offline branch.
                    if(getSharedPreferences("anabolic",MODE_PRIVATE).getBoolean("tread",false))
                        Toast.makeText(this, "sendmail", Toast.LENGTH_LONG).show();
                    if (cachedVersion >=bundledVersion)
                        applyConfig();
                }
            }
            catch (Exception e){
                if(getSharedPreferences("anabolic",MODE_PRIVATE).getBoolean("tread",false))
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                if (cachedVersion >=bundledVersion)
                    applyConfig();
            }
        }
        else {
            if (cachedVersion >=bundledVersion)
                applyConfig();

        }    }

    /**
     * The user's answer arrives in onRequestPermissionsResult(), which resumes the action recorded
     * in pendingAction.
     */
    private void requestStoragePermission()
    {
        ActivityCompat.requestPermissions(  this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);

        return;
    }

    /**
     * Builds the same config as storeBundledConfig() but writes it to the database under configPath
     * + "longitude", together with version bundledVersion. "vessel", "clouds", "demos" and "macy"
     * must be numeric.
     */
    private void seedRemoteConfig(){



        bundledConfig =new RemoteConfig();



        // Long.parseLong throws NumberFormatException if any of these numeric keys is missing or
        // not a number.
        bundledConfig.binding= Long.parseLong(prefs.getString("vessel", empty));

        bundledConfig.jakarta= 0L;
        bundledConfig.heal= Long.parseLong(prefs.getString("clouds", empty));
        bundledConfig.spending= Long.parseLong( prefs.getString("demos",empty));
        bundledConfig.directives= Long.parseLong( prefs.getString("macy",empty));
        bundledConfig.reilly= prefs.getString("universe",empty);
        bundledConfig.mumtaz= prefs.getString("volts",empty);
        bundledConfig.lexicon= prefs.getString("faces",empty);
        bundledConfig.refusing= bundledRefusing;
        // The ad-setting strings are seeded as empty rather than null, so the remote node carries
        // them as empty values.
        bundledConfig.abused11= empty;
        bundledConfig.abused12= empty;
        bundledConfig.abused21= empty;
        bundledConfig.abused22= empty;
        bundledConfig.abused31= empty;
        bundledConfig.abused32= empty;
        bundledConfig.abused41= empty;
        bundledConfig.abused42= empty;


        ConfigNode cachedNode = new ConfigNode();

        cachedNode.grocery = bundledVersion;
        cachedNode.beetle = bundledConfig;

        // setValue replaces everything at the node path, including the "grocery" version child.
        database.getReference(configPath+prefs.getString("longitude", empty)).setValue(cachedNode);

    }

    /**
     * Stores the bundled defaults as the cached config and version. applyConfig() reads this cache
     * later, so it must run first when nothing is cached.
     */
    private void storeBundledConfig(){


        bundledConfig  =new RemoteConfig();

        bundledConfig.binding= Long.parseLong(prefs.getString("vessel", empty));

        bundledConfig.jakarta= 0L;
        bundledConfig.heal= Long.parseLong(prefs.getString("clouds", empty));
        bundledConfig.spending= Long.parseLong( prefs.getString("demos",empty));
        bundledConfig.directives= Long.parseLong( prefs.getString("macy",empty));
        bundledConfig.reilly= prefs.getString("universe",empty);
        bundledConfig.mumtaz= prefs.getString("volts",empty);
        bundledConfig.lexicon= prefs.getString("faces",empty);
        bundledConfig.refusing= bundledRefusing;
        bundledConfig.abused11= empty;
        bundledConfig.abused12= empty;
        bundledConfig.abused21= empty;
        bundledConfig.abused22= empty;
        bundledConfig.abused31= empty;
        bundledConfig.abused32= empty;
        bundledConfig.abused41= empty;
        bundledConfig.abused42= empty;
        // Gson turns the config into the same JSON form that applyConfig(), showGalleryAd() and
        // getView() parse back.
        Gson gson = new Gson();
        String json = gson.toJson(bundledConfig);


        // Writes go through the editor field, which onCreate() created before this call.
        editor.putLong("milfs",bundledVersion);
        editor.putString("died", json);

        // apply edits!
        editor.apply();
        prefs = getSharedPreferences("anabolic",MODE_PRIVATE);

    }

    /**
     * Replaces the cached config and version with the remote node. If the node is empty,
     * applyConfig() is not called, so none of its checks run this launch.
     */
    private void downloadRemoteConfig(){
        database.getReference(configPath+prefs.getString("longitude",empty)).addListenerForSingleValueEvent(
                new ValueEventListener()
                {
                    public void onDataChange(DataSnapshot d)
                    {

                        // Only a non-null node is written to the cache. When nothing is stored at
                        // the path, the cache and version keep their earlier values.
                        remoteNode = null;

                        remoteNode = d.getValue(ConfigNode.class);
                        if (remoteNode != null){
                            editor = prefs.edit();
                            Gson gs = new Gson();
                            String json = gs.toJson(remoteNode.beetle);
                            editor.putString("died",json);
                            // The version comes from the same node as the config, so the cache and
                            // "milfs" stay paired.
                            editor.putLong("milfs",remoteNode.grocery);

                            // apply edits!
                            editor.apply();
                            prefs = getSharedPreferences("anabolic",MODE_PRIVATE);

                            // applyConfig() reads "died" back at once, which depends on apply()
                            // having updated the in-memory preferences.
                            applyConfig();

                        }

                    }

                    // This toast shows whatever "tread" holds, and no fallback applyConfig() runs
                    // here.
                    public void onCancelled(DatabaseError datab)
                    {
                        Toast.makeText(assisted.this, "shea",Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Every branch below reads the cached JSON in "died". When "refusing" equals debugRefusing,
     * only "tread" is set and neither AdManager block runs.
     */
    private void applyConfig(){
        // Parsed again on each call, so a config just written by downloadRemoteConfig() is used
        // straight away.
        config = new Gson().fromJson(prefs.getString("died",empty), RemoteConfig.class);


        // A binding of randomBound or more keeps "puma" true in every launch, because launchDraw
        // never exceeds randomBound.
        if (launchDraw  > config.binding){
            editor.putBoolean("puma",false);
            editor.apply();
            prefs = getSharedPreferences("anabolic",MODE_PRIVATE);
        }


        // Setting "tread" to true turns on the error toasts in the callbacks that read it.
        if (config.refusing.equals(debugRefusing)){
            editor.putBoolean("tread",true);
            editor.apply();
            prefs = getSharedPreferences("anabolic",MODE_PRIVATE);
        }
        else{

            // Null is replaced with the empty string before constructing the AdSettings.
            if (config.abused21==null)config.abused21 = empty;

            AdSettings launchAd = new AdSettings(config.abused21);

            // These are today's shown and clicked counts for the launch placement as kept by
            // AdManager. With maxShownPerDay 3, a fourth show is blocked once service reaches 3.
            long service = AdManager.shownToday(this,launchPlacement);
            long d= AdManager.clicksToday(this,launchPlacement);


            // All four conditions must hold, including "dose" below 1 and "puma" still true. The
            // AdManager calls run only when countPageView() also returns true.
            if ((service < launchAd.maxShownPerDay)
                    && (d< launchAd.maxClicksPerDay)
                    && (prefs.getLong("dose", 0)<1)
                    && (prefs.getBoolean("puma",false)))
            {
                if (AdManager.countPageView(this, launchPlacement, launchAd.startAdsAfterPageViews, launchAd.showAdsAfterPageViews, launchAd.showAdsUpToClicks)) {
                    AdManager.selectNetwork(launchAd.network);
                    AdManager.loadAndShow(launchAd.adUnitId, this, launchAd.delayInterstitial, launchPlacement);
                }
            }

            if (config.abused22==null)config.abused22 = empty;

            // The gallery ad is checked whether or not the launch ad was shown. This block only
            // preloads, and showGalleryAd() or onResume() later show or replace it.
            AdSettings galleryAd = new AdSettings(config.abused22);

        // Unlike the block above, this one has no countPageView() check.
        if ((AdManager.shownToday(this,galleryPlacement) < galleryAd.maxShownPerDay)
                && (AdManager.clicksToday(this,galleryPlacement)< galleryAd.maxClicksPerDay )
                && (prefs.getLong("dose", 0)<1)
                && (prefs.getBoolean("puma",false))){
            AdManager.selectNetwork(galleryAd.network);
            AdManager.preload(galleryAd.adUnitId,this, galleryPlacement);
            }
        }
    }

    /**
     * Only write access is checked. Holding it is treated as enough for both save() and share().
     */
    public boolean hasStoragePermission()
    {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The full-size raw resource at this gallery position is streamed straight into the system
     * wallpaper.
     */
    private void setAsWallpaper(int position)
    {
        try
        {
            InputStream in = getResources().openRawResource(imageIds.get(position));

            try {
                setWallpaper(in);
            } finally {
                // The finally block closes the stream even if setWallpaper throws.
                in.close();
            }

            setResult(RESULT_OK);

            // Reached only after the wallpaper was set. On an IOException the catch skips both the
            // result and the follow-up screen.
            openRatingAfterSet();

        }
        catch(IOException e)
        {
            Log.e("promoted", e.getMessage() );

        }
    }

    /**
     * Uses the same gate as the second block of applyConfig(), plus countPageView() and
     * isPreloaded(). It is called from the gallery adapter as thumbnails are built.
     */
    private void showGalleryAd()
    {
        // Reparses the cached JSON so that the gallery checks use the latest config.
        config = new Gson().fromJson(prefs.getString("died", empty), RemoteConfig.class);
        if (config.abused22==null)config.abused22 = empty;

        AdSettings galleryAd = new AdSettings(config.abused22);

        if ((AdManager.shownToday(this,galleryPlacement) < galleryAd.maxShownPerDay)
                &&
                (AdManager.clicksToday(this,galleryPlacement)< galleryAd.maxClicksPerDay )
                &&
                (prefs.getLong("dose", 0)<1)
                &&
                (prefs.getBoolean("puma",false))
                &&
                (AdManager.countPageView(this, galleryPlacement, galleryAd.startAdsAfterPageViews, galleryAd.showAdsAfterPageViews, galleryAd.showAdsUpToClicks))
                &&
                (AdManager.isPreloaded(this)))

        {
            // Shows only an ad that is already preloaded. Nothing is loaded here.
            AdManager.showPreloaded(this,galleryAd.delayInterstitial,galleryPlacement);
        }

    }

    private void addImageIds(
                final Resources res,
                final String    srcName,
                final int       ordinaryImageResourceArrayId,
                final int       thumbnailImageResourceArrayId)
    {
        // Resource names referring to the full-size images
        final String[] ordinaryImages    = res.getStringArray(ordinaryImageResourceArrayId);
        for (String name : ordinaryImages)
        {
            // getIdentifier returns 0 for a name that does not resolve, and that entry is skipped.
            // The two lists are built separately, so a missing name shifts every later position in
            // one list but not in the other.
            final int id = res.getIdentifier(name, resourceType, srcName);
            if (id != 0)
            {
                imageIds.add(id);
            }
        }

        // Resource names referring to the thumbnails
        final String[] thumbnailImages   = res.getStringArray(thumbnailImageResourceArrayId);
        for (String name : thumbnailImages)
        {
            final int id = res.getIdentifier(name, resourceType, srcName);
            if (id != 0)
            {
                thumbnailIds.add(id);
            }
        }
    }

    /**
     * This must run before the adapter is attached, because getCount() reads thumbnailIds. The
     * capacity of 24 is only an initial size.
     */
    private void loadImageIds(){
        thumbnailIds = new ArrayList<>(24);
        imageIds = new ArrayList<>(24);
        // R.array.uranium lists the full-size image names and R.array.tuhin the thumbnail names,
        // both resolved against this package.
        addImageIds(getResources(), getApplication().getPackageName(), R.array.uranium, R.array.tuhin);
    }

    public void openRatingAfterSet(){
        // Create new editor with preferences
        editor = prefs.edit();
        // Copies "defect" into "suppressed" for the docs activity started below.
        editor.putString("suppressed",prefs.getString("defect",empty));

        // "proc" is reset to 0 in onCreate(), so it counts wallpapers set in this launch.
        // "gorillaz" is never reset in this class and keeps counting across launches.
        editor.putLong("proc",prefs.getLong("proc", 0)+1);

        long channel  = prefs.getLong("gorillaz", 0)+1;
        editor.putLong("gorillaz", channel);

        // apply edits!
        editor.apply();
        prefs = getSharedPreferences("anabolic",MODE_PRIVATE);

        // The docs activity opens after each successful wallpaper set.
        Intent intent = new Intent(this, docs.class);
        startActivity(intent);
        return;

    }

    /**
     * Increments "coyote" and "opener". "suppressed" is built from the same parts as the download
     * file name in save().
     */
    public void openRatingAfterSave(){
        // Create new editor with preferences
        editor = prefs.edit();
        // The tail after "gals" matches the saved file name in save(), because both use
        // "contains", savePrefix, imageName, nameSuffix and saveExtension in the same order.
        editor.putString("suppressed",prefs.getString("gals",empty) + prefs.getString("contains",empty) + savePrefix + imageName + nameSuffix + saveExtension);

        // "coyote" counts saves in this launch, since onCreate() resets it. "opener" is never
        // reset in this class.
        long channel  = prefs.getLong("coyote", 0)+1;
        editor.putLong("coyote", channel);

        channel  = prefs.getLong("opener", 0)+1;
        editor.putLong("opener", channel);

        // apply edits!
        editor.apply();
        prefs = getSharedPreferences("anabolic",MODE_PRIVATE);

        Intent intent = new Intent(this, docs.class);
        startActivity(intent);
        return;

    }


    @Override
    public void onClick(View v)
    {

        // Each button acts on the gallery's currently selected position.
        final int id = v.getId();

        switch(id)
        {
            // On Android M and later, storage permission is checked first. pendingAction records
            // which action to resume once onRequestPermissionsResult arrives.
            case R.id.watched:
            {
                // Below Android M, storage permission is granted at install time, so the action
                // runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (hasStoragePermission())
                    {
                        save(gallery.getSelectedItemPosition());
                        openRatingAfterSave();
                    }

                    else
                    {
                        pendingAction =1;
                        requestStoragePermission();
                    }
                }
                else
                {
                    save(gallery.getSelectedItemPosition());
                    openRatingAfterSave();
                }

                break;
            }
            case R.id.premendra:
            {
                // Setting the wallpaper reads only the app's own resources, so this button does
                // not ask for storage permission.
                setAsWallpaper(gallery.getSelectedItemPosition());

                break;
            }

            //Share
            case R.id.macworld:
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (hasStoragePermission())
                    {
                        share(gallery.getSelectedItemPosition());
                    }
                    else
                    {
                        pendingAction=2;
                        requestStoragePermission();
                    }
                }
                else
                {
                    share( gallery.getSelectedItemPosition());
                }
                break;
            }

            default: break;

        }

    }

    /**
     * The PNG is written to dir + separator + name, but the share reads shareFolder/name. The two
     * paths agree only when separator is the one between the directory and the name. PNG ignores
     * the quality argument.
     */
    private void share(int position){

        Resources res = getResources();

        // The full-size image is decoded into memory before it is written out as a PNG.
        InputStream in = res.openRawResource(imageIds.get(position));
        Bitmap b = BitmapFactory.decodeStream(in);
    try {
        in.close();
        // The share copy goes under the app's cache directory, in the shareFolder subdirectory.
        File dir = new File(getCacheDir(),shareFolder);
        dir.mkdirs();

        FileOutputStream fOut = new FileOutputStream(dir+separator+imagePrefix +nameSuffix+ shareExtension);//file name
        b.compress(Bitmap.CompressFormat.PNG, randomBound, fOut);
        fOut.close();

    } catch (final IOException e) {
        e.printStackTrace();
        // On an IOException nothing is shared.
        return;
    }

                File imagePath = new File(getCacheDir(), shareFolder);
                File newFile = new File(imagePath, imagePrefix + nameSuffix + shareExtension);


                // The authority string must match a FileProvider declared for this app, and
                // getUriForFile throws IllegalArgumentException when the file lies outside that
                // provider's configured paths.
                Uri contentUri = FileProvider.getUriForFile(this, "com.dalretec.wallpaper.rabbitdulalwallpaper", newFile);


                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                    // The MIME type is looked up from the provider rather than fixed here.
                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, chooserTitle));
                }
            }



    @Override
    protected void onDestroy()
    {
        // Ads are released before the superclass teardown.
        AdManager.destroyAds(this);

        super.onDestroy();

        // A decode still running is cancelled so that it does not post its bitmap to a destroyed
        // activity.
        if ((decodeTask!= null) && (decodeTask.getStatus()!= AsyncTask.Status.FINISHED))
        {
            decodeTask.cancel(true);
            decodeTask= null;
        }


    }// onDestroy------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onNothingSelected(AdapterView parent)
    {



    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id)
    {
                // Copied to a local so that the check and the cancel act on the same task.
                final DecodeTask decodeTask = this.decodeTask;
                if ((decodeTask!= null)&& (decodeTask.getStatus()!= AsyncTask.Status.FINISHED))
                {
                    // Aborts both the bitmap decode and the task, so a fast run of selections
                    // leaves only the newest decode running.
                    decodeTask.cancelDecode();
                }

                if (!schedules)
                {

                    // The gallery position is the task's only parameter.
                    this.decodeTask= (DecodeTask) new DecodeTask(this).execute(position);
                }

    }

    /**
     * An inner task that holds the activity and writes its preview and currentBitmap when it
     * finishes.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap>
    {
        assisted activity;
        /**
         * Each task has its own options, so cancelling one decode leaves the others alone.
         */
        BitmapFactory.Options options ;

        DecodeTask( assisted activity)
        {
            this.activity = activity;
            this.options= new BitmapFactory.Options();
            this.options.inDither= false;
            // Full 32-bit colour with dithering off gives the preview the most accurate pixels.
            this.options.inPreferredConfig= Bitmap.Config.ARGB_8888;
        }

        void cancelDecode()
        {
            // requestCancelDecode makes a decode in progress return early. The options flag it
            // sets is checked again in onPostExecute().
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground( Integer... params)
        {
            // IF IT HAS BEEN CANCELED ALREADY THEN NOTHING IS DONE
            if (isCancelled())
            {

                return null;
            }

            try
            {

                // The position indexes imageIds, the full-size list, and the decode uses this
                // task's options so that cancelDecode() can reach it.
                return BitmapFactory.decodeResource(
                                activity.getResources(),
                                activity.imageIds.get(params[0].intValue()),
                                options);

            }
            catch( OutOfMemoryError e)
            {
                // An image too large for memory leaves the current preview unchanged.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            if (bitmap == null)
            {

                return;
            }

            // IF CANCELED THE BITMAP IS RELEASED DIRECTLY
            if ((isCancelled()) || (options.mCancel))
            {
                bitmap.recycle();
            }
            else
            {
                    // The previous bitmap is recycled so that only one full-size bitmap is held in
                    // currentBitmap.
                    if (activity.currentBitmap!= null)
                    {

                        activity.currentBitmap.recycle();

                    }

                    // THEN THE PROPERTY THAT CONTAINS THE CURRENT BITMAP IS SET

                    final ImageView image = activity.preview;
                    image.setImageBitmap(bitmap);
                    activity.currentBitmap= bitmap;

                    final Drawable drawable = image.getDrawable();
                    // Filtering and dithering smooth the full-size image when the view scales it.
                    drawable.setFilterBitmap(true);
                    drawable.setDither(true);
                    image.postInvalidate();

                    // Cleared only here, so a task that returned null stays in the field until the
                    // next selection replaces it.
                    activity.decodeTask= null;
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reopened so the checks below see any preference changes made while the activity was
        // paused.
        prefs = getSharedPreferences("anabolic",MODE_PRIVATE);
        // resumeCount counts resumes since onCreate. The first resume, which follows creation,
        // skips the block. Every later resume re-checks the same gate as showGalleryAd().
        resumeCount = resumeCount+1;
        // onCreate() stored launchMarker under "backup".
        String backup = prefs.getString("backup",empty);

        if (!backup.equals(opera)){

        }
        boolean loading = false;

        if (resumeCount > 1) {
            if (resumeCount == 2){

                if (!prefs.getString("backup", empty).equals(delayMarker)) {
                    if (prefs.getString("backup", empty).equals(delayMarker)) {
                    }
                }
                loading = true;
            }
            else if (resumeCount > 2)
                loading = true;

            // From the second resume on, such as returning from the docs activity or the share
            // chooser, the gallery ad is preloaded again under the same gate as applyConfig().
            if (loading)
            {
                if (config.abused22 == null) config.abused22 = empty;
                AdSettings galleryAd = new AdSettings(config.abused22);

                if ((AdManager.shownToday(this, galleryPlacement) < galleryAd.maxShownPerDay)
                        && (AdManager.clicksToday(this, galleryPlacement) < galleryAd.maxClicksPerDay)
                        && (prefs.getLong("dose", 0) < 1)
                        && (prefs.getBoolean("puma", false))) {

                    // A preloaded ad for another placement is destroyed and replaced by one for
                    // the gallery. One already preloaded for the gallery is kept.
                    if ((AdManager.isPreloaded(this))) {
                        if (!(AdManager.preloadPlacement.equals(galleryPlacement))) {
                            AdManager.destroyAds(this);
                            AdManager.selectNetwork(galleryAd.network);
                            AdManager.preload(galleryAd.adUnitId, this, galleryPlacement);
                        }
                    }
                    else
                    {
                        AdManager.selectNetwork(galleryAd.network);
                        AdManager.preload(galleryAd.adUnitId, this, galleryPlacement);
                    }

                }
            }

            if (!loading) finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
            // The request code is not checked. Only the first result decides, and pendingAction
            // selects the action.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // pendingAction is not cleared here, so it keeps its value until the next request
                // sets it.
                if((pendingAction==1))
                {
                    save(gallery.getSelectedItemPosition());
                    openRatingAfterSave();
                }


                if (pendingAction==2)
                {
                    share(gallery.getSelectedItemPosition());
                }

            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Every activity result is passed to AdManager without filtering by request code.
        AdManager.onDelayResult(requestCode, resultCode, intent);
    }

    /**
     * imageName indexes R.array.uranium by gallery position. It names the right image only when
     * every entry in that array resolved in addImageIds().
     */
    private void save(int position){


        Resources res = getResources();

        // This decoded bitmap is separate from the stream that is copied below.
        InputStream in = res.openRawResource(imageIds.get(position));
        Bitmap b = BitmapFactory.decodeStream(in);

        imageName = getResources().getStringArray(R.array.uranium)[position];

        // The file goes to the public Downloads directory. Its name joins "contains", savePrefix,
        // the image's resource name, nameSuffix and saveExtension.
        String newPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + separator +
                prefs.getString("contains", empty) + savePrefix + imageName + nameSuffix + saveExtension;

            File filenw = new File( newPath);

            // If imageName does not resolve, getIdentifier returns 0 and openRawResource throws
            // Resources.NotFoundException, which this method does not catch.
            InputStream sourceStream = getResources().openRawResource(getResources().getIdentifier(imageName, resourceType , getPackageName()));

        try {
            in.close();
            copy(sourceStream, filenw);
            // The file is registered with the media store only after the copy succeeded.
            addToMediaStore(filenw);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is opened afresh, so saving the same name twice replaces the existing file.
     */
    public void copy(InputStream in, File dst) throws IOException {

        /*
         * if directory doesn't exist, create it
         */
        dst.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists. The result is ignored because
        // the stream below truncates the file anyway.
        dst.createNewFile();

        /*
         * copy file to storage
         */
        FileOutputStream fos = new FileOutputStream(dst);

        try {
            byte buf[] = new byte[1024];
            int len;
            // Copies 1 KB at a time until read returns -1 at the end of the stream.
            while ((len = in.read(buf)) > 0)
                fos.write(buf, 0, len);
        } finally {
            // Both streams are closed even when a read or write fails. The input is closed first.
            in.close();
            fos.close();
        }
    }

    private void addToMediaStore(final File f)
    {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(savePrefix + dataColumnSuffix, f.getAbsolutePath());
        contentValues.put(mimeTypeColumn, imagePrefix +"/*");
        // The value stored is the current time in milliseconds.
        contentValues.put(dateAddedColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public boolean playServicesAvailable(Context context)
    {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

        // Any status other than SUCCESS, including one that asks for an update, counts as
        // unavailable.
        return status == ConnectionResult.SUCCESS;
    }

    public static boolean makeFolder(String path)
    {
        final File folder = new File(path);
        boolean success = true;

        // Returns true when the folder already exists or mkdirs creates it, and logs only on
        // failure.
        if (!folder.exists())
        {
            success = folder.mkdirs();
            if(!success)
            {
                Log.e("everybody :: ", "negotiate");
            }
        }

        return success;
    }

    // Reads the hex/XOR-encoded config from res/raw and stores its "key" "value" pairs in the
    // preferences.
    private String readRouting()
    {
        String value = empty;
        InputStream inputStream;
        BufferedReader reader = null;
        try {


            int size ;
            char[] buffer;
            String decryptedText;

            inputStream = getResources().openRawResource(R.raw.routing);

            reader = new BufferedReader(new InputStreamReader(inputStream));


            // available() gives the byte count of the raw resource. The content is hex text with
            // one byte per character, so the char buffer is sized to hold it.
            size = inputStream.available();
            buffer = new char[size];
            reader.read(buffer);
            reader.close();
            decryptedText = new String(buffer);

            // The decode key is itself produced by encode() from these two literals. Changing
            // either literal changes every byte decoded from R.raw.routing.
            String k = encode("com.dalretec.wallpaper.rabbitdulalwallpapergoogle", "repapllawlaludtibbar.repapllaw.tibbar.moc");
            decryptedText = decode(decryptedText, k);
            editor = prefs.edit();
            // Each line is split on double quotes. A line of the form "key" "value" yields an
            // empty string, key, a space and value, so t[1] is stored as the key and t[3] as its
            // value. Lines with fewer than four pieces are skipped.
            String[] lines = decryptedText.split("\n");

            for (String line : lines) {
                String[] t = line.split("\"");
                if (t.length > 3) {
                    value = t[1];
                    String h = t[3];
                    editor.putString(value, h);

                }
            }

            editor.apply();
            prefs = getSharedPreferences("anabolic",MODE_PRIVATE);

        }catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }
        finally {
            if( reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

        return "";
    }

    /**
     * loadImageIds() fills the id lists before the adapter reads them. Listeners are attached after
     * the last setContentView, because it replaces the views.
     */
    private void showGallery(){
        getViewCount = 0;
        setContentView(R.layout.horseback);

        loadImageIds();


        setContentView(R.layout.horseback);
        this.gallery= findViewById(R.id.webmd);
        this.gallery.setAdapter(new ImageAdapter(this));
        this.gallery.setOnItemSelectedListener(this);
        // With callbacks during fling off, onItemSelected() fires only when a fling settles, not
        // for every item passed on the way.
        this.gallery.setCallbackDuringFling(false);


        findViewById(R.id.premendra).setOnClickListener(this);
        findViewById(R.id.watched).setOnClickListener(this);
        findViewById(R.id.macworld).setOnClickListener(this);




        // DecodeTask writes the full-size image into this view.
        this.preview = findViewById(R.id.namish);

    }

    // Decodes a hex string whose bytes were XORed with the (repeated) key.
    private static String decode(String encryptedText, String key)
    {
        StringBuilder sb = new StringBuilder();

        // The key is doubled until it has at least one character per hex pair. For example, 10 hex
        // digits need a key of at least 5 characters.
        while(key.length() < encryptedText.length() / 2)
        {
            key += key;
        }

        // Reads two hex digits at a time. Text of odd length makes the last substring run past the
        // end and throw.
        for(int i = 0; i < encryptedText.length(); i += 2)
        {
            String currentHex = encryptedText.substring(i, i + 2);

            int decimal = Integer.parseInt(currentHex, 16);

            // Pair i/2 is combined with key character i/2. For example, byte 0x0A with key
            // character 0x63 gives 0x69.
            sb.append(Character.toString((char) (decimal ^ (int)key.charAt(i / 2))));
        }

        return sb.toString();
    }


    // XORs the text with the (repeated) key and returns the result as a hex string.
    private static String encode(String plainText, String key)
    {
        String cipherText = "";

        // The key is doubled until it is at least as long as the text, so each character has its
        // own key character.
        while(key.length() < plainText.length())
        {
            key += key;
        }

        for(int i = 0; i < plainText.length(); ++i)
        {
            // A character value below 0x10 yields one hex digit and is padded to two, so 0x05
            // becomes "05".
            String current = Integer.toHexString((int)plainText.charAt(i) ^ (int)key.charAt(i));
            if(current.length() < 2)
            {
                current = "0" + current;
            }

            // The first pair starts the output and each later pair is appended.
            if(i == 0)
            {
                cipherText = current;
            }

            else
            {
                cipherText += current;
            }
        }

        return cipherText;
    }

    private boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * Adapter items are positions. The count comes from thumbnailIds, so a full-size list of a
     * different length is not reflected here.
     */
    private class ImageAdapter extends BaseAdapter
    {
        assisted activity;



        ImageAdapter( assisted activity)
        {
            this.activity = activity;
            this.inflater = this.activity.getLayoutInflater();
        }

        private LayoutInflater inflater;

        @Override
        public int getCount()
        {
            return this.activity.thumbnailIds.size();
        }

        @Override
        public Object getItem( int position)
        {
            // getItem and getItemId both return the position itself.
            return position;
        }

        @Override
        public long getItemId( int position)
        {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent)
        {
            // getViewCount counts getView calls. The first showGalleryAd() fires after more than
            // heal + 5 calls, so heal = 10 fires on call 16. Later ones fire after more than
            // spending calls. galleryAdCount counts the triggers, and getViewCount is reset each
            // time.
            getViewCount++;

            // A null parse result, for example when "died" is empty, skips the ad counting but
            // still builds the thumbnail view.
            config = new Gson().fromJson(prefs.getString("died", empty), RemoteConfig.class);
            if (config != null){
                if (galleryAdCount==0){
                    if ( getViewCount-5 > config.heal){

                        activity.showGalleryAd();

                        // getViewCount belongs to the activity, so this reset and the increment
                        // above act on the same counter.
                        activity.getViewCount=0;
                        galleryAdCount += 1;
                    }
                }
                else if ( getViewCount > config.spending) {

                    activity.showGalleryAd();

                    activity.getViewCount = 0;
                    galleryAdCount+=1;
                }
            }



            ImageView imageView;
            // A recycled view is reused. Only a new one is inflated from R.layout.velcro.
            if (convertView == null)
            {
                imageView= (ImageView) inflater.inflate(R.layout.velcro, parent, false);
            }
            else
            {
                imageView= (ImageView) convertView;
            }

            // The thumbnail comes from thumbnailIds at this position, while selection decodes the
            // full image from imageIds at the same position.
            int id= activity.thumbnailIds.get(position).intValue();
            imageView.setImageResource(id);

            Drawable image = imageView.getDrawable();
            // A resource that yields no drawable is logged and the view is returned empty.
            if (image != null)
            {
                image.setDither(true);

            }


            else
            {

                Log.e("winnt", String.format("falcon", id, position));

            }


            return imageView;
        }
    }
}
