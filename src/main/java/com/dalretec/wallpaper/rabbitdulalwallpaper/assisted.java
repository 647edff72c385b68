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

public class assisted extends Activity
implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    String cyber;
    String mountain;
    String look;
    String hatchback;
    String mentioned;
    String framework;

    String decade;
    String spreads;
    String vibhore;

    String vishwambhar;
    String xmas;
    String ville;
    String tausiq;
    String blowjob;
            String permanent;

    String phenotype;
    String inks;
    String script;

    String marina;
    String trimmed;
    String lifelong;
    String romans;


    int servings;
    String resolved;
    String bali;
    String lava;
    String macmillan;

    private Gallery desc;

    private ImageView railway;

    private DecodeTask cracks;

    boolean schedules;

    private ArrayList<Integer> lipid;
    private ArrayList<Integer> hutchinson;

    boolean players;
    long empire = 0;
    long guilty = 0;

    SharedPreferences augustine;
    RemoteConfig yaalmani;

    ConfigNode wedding;

        ConfigNode niral;

    FirebaseDatabase buck ;
    DatabaseReference elilarasan ;

    long stein;
    String quilts;
    private Bitmap number;

    SharedPreferences.Editor richmond;
    Long amusing;
    Long muhilan;
    long pathogens;
    long sinister;

    String bratindra;
    String scuba;
    String flight;

    String chats;
    String apologies;
    String opera;
    String hancock;

    String seen;

    RemoteConfig glide;

    boolean slaughter;
    int ganaka;
    int arivoli;
    int daughters = 0;

    String petty;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
         super.onCreate( savedInstanceState );

        empire  = 0;
        guilty = 0;

        augustine=getSharedPreferences("anabolic",0);
        richmond=augustine.edit();
        // This must run before any read from "anabolic". It is what fills the preferences that the
        // following getString calls and the parseLong calls below depend on.
        scheduler();
        scuba ="";
        seen = augustine.getString("ganaraj", scuba);
        apologies = augustine.getString("unlimited", scuba);
        opera = augustine.getString("unique", scuba);
        hancock = augustine.getString("remarkable", scuba);
        flight = augustine.getString("focuses", scuba);
        cyber = augustine.getString("dharmadas", scuba);

        mountain = augustine.getString("dishwasher", scuba);
        look = augustine.getString("daughter", scuba);
        hatchback = augustine.getString("adam", scuba);
        mentioned = augustine.getString("laundering", scuba);
        framework = augustine.getString("seek", scuba);

        decade = augustine.getString("kits", scuba);
        spreads = augustine.getString("sensual", scuba);
        vibhore = augustine.getString("faults", scuba);

        vishwambhar  = augustine.getString("amateur", scuba);
        xmas = augustine.getString("affinity", scuba);
        ville = augustine.getString("sahil", scuba);
        tausiq =augustine.getString("threatens", scuba);
        blowjob =augustine.getString("amusement", scuba);

        permanent =augustine.getString("tahir", scuba);
        phenotype = augustine.getString("alzheimer", scuba);
        inks = augustine.getString("outback", scuba);

        script= augustine.getString("increasing", scuba);
        marina =augustine.getString("badge", scuba);
        trimmed =augustine.getString("wheelchair", scuba);

        lifelong = augustine.getString("athletic", scuba);
        romans =augustine.getString("fire", scuba);

        resolved =augustine.getString("dosage", scuba);
        bali =augustine.getString("campaign", scuba);
        lava= augustine.getString("subject", scuba);
        macmillan =augustine.getString("christine", scuba);

        apologies =augustine.getString("unlimited", scuba);
        bratindra =augustine.getString("congestion", scuba);
        quilts = augustine.getString("dementia", scuba);
        chats =augustine.getString("employing", scuba);


        // "burgundy" and "okay" must hold decimal numbers. The fallback is the value of "ganaraj",
        // and parseLong throws NumberFormatException on a non-numeric string.
        pathogens = Long.parseLong(augustine.getString("burgundy", seen));
        stein = Long.parseLong(augustine.getString("okay", seen));
        servings = Integer.parseInt(augustine.getString("burgundy", seen));
        servings = Integer.parseInt(augustine.getString("burgundy", seen));

        // Version code
        int code= 0;
        try {
            code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        daughters = 0;

        AdManager.readSettings(this);



        // Random.nextInt requires servings > 0. The result lies in 1..servings, so servings = 10
        // gives 1 to 10. theology() clears "puma" when this exceeds yaalmani.binding. With binding
        // = 3, "puma" therefore stays true in 3 of 10 launches.
        sinister = new Random().nextInt(servings)+1;

        richmond=augustine.edit();
        richmond.putString("backup", cyber);

        long channel = augustine.getLong("chanel", 0)+1;
        richmond.putLong("chanel", channel);
        richmond.putLong("proc",0);
        richmond.putLong("coyote",0);
        richmond.putLong("mann", 0);


        int rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + hancock, rand);
        rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + flight, rand);
        rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + mountain, rand);
        rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + look, rand);
        rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + mentioned, rand);
        rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + framework, rand);
        rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + spreads, rand);
        rand = new Random().nextInt(servings) + 1 ;
        richmond.putLong("related" + vibhore, rand);

        // Both flags are reset on every launch. theology() may later set "puma" to false or
        // "tread" to true for this run only.
        richmond.putBoolean("puma",true);

        richmond.putBoolean("tread",false);

        String ax = augustine.getString("diff","");
        richmond.putString("punta",ax);
        richmond.apply();

        // apply() updates the in-memory preferences at once, so reading right after it already
        // sees the new values.
        augustine=getSharedPreferences("anabolic",0);
        wigan();

        Gson g = new Gson();
        String json = augustine.getString("died", scuba);

        niral = new ConfigNode();

        amusing= 0L;

        // "died" holds the cached config as JSON, and "milfs" holds its version number. An empty
        // string means nothing is cached yet.
        if(!json.equals(scuba))
        {

            niral.beetle = g.fromJson(json, RemoteConfig.class);
            amusing= augustine.getLong("milfs",0);
            niral.grocery =amusing;
        }


        // With no cached version, the bundled defaults are written locally, and their version
        // becomes pathogens.
        if (amusing == 0){
            depression();
            amusing =pathogens;
        }

        // The remote version is checked only when a network is connected and Play services report
        // SUCCESS. Every other path falls back to the cache, and only if the cached version is at
        // least the bundled one.
        if (edgar()) {
            try{
                if (chidambaram(this)) {
                    muhilan = null;
                     buck  = FirebaseDatabase.getInstance();
                     elilarasan = buck.getReference(vishwambhar+ augustine.getString("longitude", scuba)).child("grocery");


                        players = false;

                        buck.getReference(vishwambhar+augustine.getString("longitude",scuba)).child("grocery").addListenerForSingleValueEvent(

                                new ValueEventListener()
                                {
                                    public void onDataChange(DataSnapshot d)
                                    {

                                        players = true;
                                        muhilan = d.getValue(Long.class);

                                        // If nothing is stored remotely yet, the remote node is
                                        // seeded with the bundled defaults, and that version is
                                        // treated as the remote one.
                                        if (muhilan==null)
                                        {
                                            jawahar();
                                            muhilan= new Long(pathogens);
                                        }
                                        // The cache is reused when the versions match, or when the
                                        // remote value is 999 and the local version is not older
                                        // than the bundled one. Any other value downloads the
                                        // whole node in faced().
                                        if (muhilan.longValue() == amusing.longValue())
                                        {
                                            theology();
                                        }

                                        else if ((muhilan==999) && (amusing >=pathogens))
                                        {
                                            theology();
                                        }

                                        else
                                        {

                                            faced();

                                        }

                                    }

                                    public void onCancelled(DatabaseError c)
                                    {
                                        players = true;
                                        // Error text is shown only when "tread" was set during
                                        // this run.
                                        if(getSharedPreferences("anabolic",0).getBoolean("tread",false))
                                            Toast.makeText(assisted.this, c.getMessage(), Toast.LENGTH_LONG).show();
                                        if (amusing >=pathogens)
                                            theology();
                                    }
                                }




                        );


                }

                else{
                    if(getSharedPreferences("anabolic",0).getBoolean("tread",false))
                        Toast.makeText(this, "sendmail", Toast.LENGTH_LONG).show();
                    if (amusing >=pathogens)
                        theology();
                }
            }
            catch (Exception e){
                if(getSharedPreferences("anabolic",0).getBoolean("tread",false))
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                if (amusing >=pathogens)
                    theology();
            }
        }
        else {
            if (amusing >=pathogens)
                theology();

        }    }

    private void tied()
    {
        ActivityCompat.requestPermissions(  this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                ganaka);

        return;
    }

    /**
     * Builds the same config as depression() but writes it to the database under vishwambhar +
     * "longitude", together with version pathogens. "vessel", "clouds", "demos" and "macy" must be
     * numeric.
     */
    private void jawahar(){



        glide =new RemoteConfig();



        glide.binding= Long.parseLong(augustine.getString("vessel", scuba));

        glide.jakarta= 0L;
        glide.heal= Long.parseLong(augustine.getString("clouds", scuba));
        glide.spending= Long.parseLong( augustine.getString("demos",scuba));
        glide.directives= Long.parseLong( augustine.getString("macy",scuba));
        glide.reilly= augustine.getString("universe",scuba);
        glide.mumtaz= augustine.getString("volts",scuba);
        glide.lexicon= augustine.getString("faces",scuba);
        glide.refusing= blowjob;
        glide.abused11= scuba;
        glide.abused12= scuba;
        glide.abused21= scuba;
        glide.abused22= scuba;
        glide.abused31= scuba;
        glide.abused32= scuba;
        glide.abused41= scuba;
        glide.abused42= scuba;


        // This local variable shadows the field, so the field keeps whatever onCreate put in it.
        ConfigNode niral = new ConfigNode();

        niral.grocery = pathogens;
        niral.beetle = glide;

        buck.getReference(vishwambhar+augustine.getString("longitude", scuba)).setValue(niral);

    }

    /**
     * Stores the bundled defaults as the cached config and version. theology() reads this cache
     * later, so it must run first when nothing is cached.
     */
    private void depression(){


        glide  =new RemoteConfig();

        glide.binding= Long.parseLong(augustine.getString("vessel", scuba));

        glide.jakarta= 0L;
        glide.heal= Long.parseLong(augustine.getString("clouds", scuba));
        glide.spending= Long.parseLong( augustine.getString("demos",scuba));
        glide.directives= Long.parseLong( augustine.getString("macy",scuba));
        glide.reilly= augustine.getString("universe",scuba);
        glide.mumtaz= augustine.getString("volts",scuba);
        glide.lexicon= augustine.getString("faces",scuba);
        glide.refusing= blowjob;
        glide.abused11= scuba;
        glide.abused12= scuba;
        glide.abused21= scuba;
        glide.abused22= scuba;
        glide.abused31= scuba;
        glide.abused32= scuba;
        glide.abused41= scuba;
        glide.abused42= scuba;
        Gson gson = new Gson();
        String json = gson.toJson(glide);


        richmond.putLong("milfs",pathogens);
        richmond.putString("died", json);

        // apply edits!
        richmond.apply();
        augustine = getSharedPreferences("anabolic",0);

    }

    /**
     * Replaces the cached config and version with the remote node. If the node is empty,
     * theology() is not called, so none of its checks run this launch.
     */
    private void faced(){
        buck.getReference(vishwambhar+augustine.getString("longitude",scuba)).addListenerForSingleValueEvent(
                new ValueEventListener()
                {
                    public void onDataChange(DataSnapshot d)
                    {

                        wedding = null;

                        wedding = d.getValue(ConfigNode.class);
                        if (wedding != null){
                            richmond = augustine.edit();
                            Gson gs = new Gson();
                            String json = gs.toJson(wedding.beetle);
                            richmond.putString("died",json);
                            richmond.putLong("milfs",wedding.grocery);

                            // apply edits!
                            richmond.apply();
                            augustine = getSharedPreferences("anabolic",0);

                            theology();

                        }

                    }

                    public void onCancelled(DatabaseError datab)
                    {
                        Toast.makeText(assisted.this, "shea",Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Every branch below reads the cached JSON in "died". When "refusing" equals tausiq, only
     * "tread" is set and neither AdManager block runs.
     */
    private void theology(){
        String data = augustine.getString("died",scuba);
        yaalmani = new Gson().fromJson(augustine.getString("died",scuba), RemoteConfig.class);


        // Both sides come from preferences, so the outcome changes only when the config or the
        // random draw changes.
        if (sinister  > yaalmani.binding){
            richmond.putBoolean("puma",false);
            richmond.apply();
            augustine = getSharedPreferences("anabolic",0);
        }


        if (yaalmani.refusing.equals(tausiq)){
            richmond.putBoolean("tread",true);
            richmond.apply();
            augustine = getSharedPreferences("anabolic",0);
        }
        else{

            // Null is replaced with the empty string before constructing the AdSettings.
            if (yaalmani.abused21==null)yaalmani.abused21 = scuba;

            AdSettings aup = new AdSettings(yaalmani.abused21);

            long service = AdManager.shownToday(this,mountain);
            long d= AdManager.clicksToday(this,mountain);


            // All four conditions must hold, including "dose" below 1 and "puma" still true. The
            // AdManager calls run only when countPageView() also returns true.
            if ((service < aup.maxShownPerDay)
                    && (d< aup.maxClicksPerDay)
                    && (augustine.getLong("dose", 0)<1)
                    && (augustine.getBoolean("puma",false)))
            {
                if (AdManager.countPageView(this, mountain, aup.startAdsAfterPageViews, aup.showAdsAfterPageViews, aup.showAdsUpToClicks)) {
                    AdManager.selectNetwork(aup.network);
                    AdManager.loadAndShow(aup.adUnitId, this, aup.delayInterstitial, mountain);
                }
            }

            if (yaalmani.abused22==null)yaalmani.abused22 = scuba;

            AdSettings audu = new AdSettings(yaalmani.abused22);

        // Unlike the block above, this one has no countPageView() check.
        if ((AdManager.shownToday(this,look) < audu.maxShownPerDay)
                && (AdManager.clicksToday(this,look)< audu.maxClicksPerDay )
                && (augustine.getLong("dose", 0)<1)
                && (augustine.getBoolean("puma",false))){
            AdManager.selectNetwork(audu.network);
            AdManager.preload(audu.adUnitId,this, look);
            }
        }
    }

    public boolean stone()
    {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void toilette(int position)
    {
        try
        {
            InputStream in = getResources().openRawResource(hutchinson.get(position));

            try {
                setWallpaper(in);
            } finally {
                in.close();
            }

            setResult(RESULT_OK);

            loops();

        }
        catch(IOException e)
        {
            Log.e("promoted", e.getMessage() );

        }
    }

    /**
     * Uses the same gate as the second block of theology(), plus countPageView() and isPreloaded(). It is
     * called from the gallery adapter as thumbnails are built.
     */
    private void putin()
    {
        yaalmani = new Gson().fromJson(augustine.getString("died", scuba), RemoteConfig.class);
        if (yaalmani.abused22==null)yaalmani.abused22 = scuba;

        AdSettings audu = new AdSettings(yaalmani.abused22);

        if ((AdManager.shownToday(this,look) < audu.maxShownPerDay)
                &&
                (AdManager.clicksToday(this,look)< audu.maxClicksPerDay )
                &&
                (augustine.getLong("dose", 0)<1)
                &&
                (augustine.getBoolean("puma",false))
                &&
                (AdManager.countPageView(this, look, audu.startAdsAfterPageViews, audu.showAdsAfterPageViews, audu.showAdsUpToClicks))
                &&
                (AdManager.isPreloaded(this)))

        {
            AdManager.showPreloaded(this,audu.delayInterstitial,look);
        }

    }

    /**
     * Names that do not resolve give id 0 and are skipped. The lists can then be shorter than the
     * string arrays, and positions shift against R.array.uranium.
     */
    private void enforce(
                final Resources res,
                final String    srcName,
                final int       ordinaryImageResourceArrayId,
                final int       thumbnailImageResourceArrayId)
    {
        // Resource names referring to the full-size images
        final String[] ordinaryImages    = res.getStringArray(ordinaryImageResourceArrayId);
        for (String name : ordinaryImages)
        {
            final int id = res.getIdentifier(name, quilts, srcName);
            if (id != 0)
            {
                hutchinson.add(id);
            }
        }

        // Resource names referring to the thumbnails
        final String[] thumbnailImages   = res.getStringArray(thumbnailImageResourceArrayId);
        for (String name : thumbnailImages)
        {
            final int id = res.getIdentifier(name, quilts, srcName);
            if (id != 0)
            {
                lipid.add(id);
            }
        }
    }

    /**
     * This must run before the adapter is attached, because getCount() reads lipid. The capacity
     * of 24 is only an initial size.
     */
    private void blade(){
        lipid = new ArrayList<>(24);
        hutchinson = new ArrayList<>(24);
        enforce(getResources(), getApplication().getPackageName(), R.array.uranium, R.array.tuhin);
    }

    /**
     * Increments "proc" and "gorillaz", then opens docs.
     */
    public void loops(){
        // Create new editor with preferences
        richmond = augustine.edit();
        richmond.putString("suppressed",augustine.getString("defect",scuba));

        richmond.putLong("proc",augustine.getLong("proc", 0)+1);

        long channel  = augustine.getLong("gorillaz", 0)+1;
        richmond.putLong("gorillaz", channel);

        // apply edits!
        richmond.apply();
        augustine = getSharedPreferences("anabolic",0);

        Intent intent = new Intent(this, docs.class);
        startActivity(intent);
        return;

    }

    /**
     * Increments "coyote" and "opener". "suppressed" is built from the same parts as the download
     * file name in someone().
     */
    public void events(){
        // Create new editor with preferences
        richmond = augustine.edit();
        richmond.putString("suppressed",augustine.getString("gals",scuba) + augustine.getString("contains",scuba) + marina + petty + script + resolved);

        long channel  = augustine.getLong("coyote", 0)+1;
        richmond.putLong("coyote", channel);

        channel  = augustine.getLong("opener", 0)+1;
        richmond.putLong("opener", channel);

        // apply edits!
        richmond.apply();
        augustine = getSharedPreferences("anabolic",0);

        Intent intent = new Intent(this, docs.class);
        startActivity(intent);
        return;

    }


    @Override
    public void onClick(View v)
    {

        final int id = v.getId();

        switch(id)
        {
            // On Android M and later, storage permission is checked first. arivoli records which
            // action to resume once onRequestPermissionsResult arrives.
            case R.id.watched:
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (stone())
                    {
                        someone(desc.getSelectedItemPosition());
                        events();
                    }

                    else
                    {
                        arivoli =1;
                        tied();
                    }
                }
                else
                {
                    someone(desc.getSelectedItemPosition());
                    events();
                }

                break;
            }
            case R.id.premendra:
            {
                toilette(desc.getSelectedItemPosition());

                break;
            }

            //Share
            case R.id.macworld:
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (stone())
                    {
                        click(desc.getSelectedItemPosition());
                    }
                    else
                    {
                        arivoli=2;
                        tied();
                    }
                }
                else
                {
                    click( desc.getSelectedItemPosition());
                }
                break;
            }

            default: break;

        }

    }

    /**
     * The PNG is written to dir + lifelong + name, but the share reads inks/name. The two paths
     * agree only when lifelong supplies the separator between the directory and the name. PNG
     * ignores the quality argument.
     */
    private void click(int position){

        Resources res = getResources();

        InputStream in = res.openRawResource(hutchinson.get(position));
        Bitmap b; b = BitmapFactory.decodeStream(in);
    try {
        in.close();
        File dir = new File(getCacheDir(),inks);
        dir.mkdirs();

        FileOutputStream fOut = new FileOutputStream(dir+lifelong+phenotype +script+ romans);//file name
        b.compress(Bitmap.CompressFormat.PNG, servings, fOut);
        fOut.close();

    } catch (final IOException e) {
        e.printStackTrace();
        return;
    }

                File imagePath = new File(getCacheDir(), inks);
                File newFile = new File(imagePath, phenotype + script + romans);


                // This authority must match the FileProvider declared for the app. Otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(this, "com.dalretec.wallpaper.rabbitdulalwallpaper", newFile);


                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, chats));
                }
            }



    @Override
    protected void onDestroy()
    {
        AdManager.destroyAds(this);

        super.onDestroy();

        if ((cracks!= null) && (cracks.getStatus()!= AsyncTask.Status.FINISHED))
        {
            cracks.cancel(true);
            cracks= null;
        }


    }// onDestroy------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onNothingSelected(AdapterView parent)
    {



    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id)
    {
                // An unfinished decode is cancelled before a new one starts, so only the latest
                // selection reaches the ImageView.
                final DecodeTask cracks = this.cracks;
                if ((cracks!= null)&& (cracks.getStatus()!= AsyncTask.Status.FINISHED))
                {
                    cracks.grey();
                }

                if (!schedules)
                {

                    // schedules is never set in this class, so a decode always starts.
                    this.cracks= (DecodeTask) new DecodeTask(this).execute(position);
                }

    }

    /**
     * Decodes the full-size image off the main thread. ARGB_8888 with dithering off trades memory
     * for colour depth.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap>
    {
        assisted activity;
        BitmapFactory.Options apart ;

        DecodeTask( assisted activity)
        {
            this.activity = activity;
            this.apart= new BitmapFactory.Options();
            this.apart.inDither= false;
            this.apart.inPreferredConfig= Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode that is already in progress, and cancel() marks the
         * task. onPostExecute checks both.
         */
        void grey()
        {
            apart.requestCancelDecode();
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

                return BitmapFactory.decodeResource(
                                activity.getResources(),
                                activity.hutchinson.get(params[0].intValue()),
                                apart);

            }
            catch( OutOfMemoryError e)
            {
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
            if ((isCancelled()) || (apart.mCancel))
            {
                bitmap.recycle();
            }
            else
            {
                    // The previous bitmap is recycled so that only one full-size bitmap is held in
                    // number.
                    if (activity.number!= null)
                    {

                        activity.number.recycle();

                    }

                    // THEN THE PROPERTY THAT CONTAINS THE CURRENT BITMAP IS SET

                    final ImageView image = activity.railway;
                    image.setImageBitmap(bitmap);
                    activity.number= bitmap;

                    final Drawable drawable = image.getDrawable();
                    drawable.setFilterBitmap(true);
                    drawable.setDither(true);
                    image.postInvalidate();

                    // Clearing the reference lets the next selection start without trying to
                    // cancel a finished task.
                    activity.cracks= null;
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        augustine = getSharedPreferences("anabolic",0);
        // empire counts resumes since onCreate. The first resume, which follows creation, skips
        // the block. Every later resume re-checks the same gate as putin().
        empire = empire+1;
        String backup = augustine.getString("backup",scuba);

        if (!backup.equals(opera)){

        }
        boolean loading = false;
        long count = empire ;

        if (empire > 1) {
            if (empire == 2){

                if (!augustine.getString("backup", scuba).equals(ville)) {
                    if (augustine.getString("backup", scuba).equals(ville)) {
                    }
                }
                loading = true;
            }
            else if (empire > 2)
                loading = true;

            if (loading)
            {
                if (yaalmani.abused22 == null) yaalmani.abused22 = scuba;
                AdSettings audu = new AdSettings(yaalmani.abused22);

                if ((AdManager.shownToday(this, look) < audu.maxShownPerDay)
                        && (AdManager.clicksToday(this, look) < audu.maxClicksPerDay)
                        && (augustine.getLong("dose", 0) < 1)
                        && (augustine.getBoolean("puma", false))) {

                    if ((AdManager.isPreloaded(this))) {
                        if (!(AdManager.preloadPlacement.equals(look))) {
                            AdManager.destroyAds(this);
                            AdManager.selectNetwork(audu.network);
                            AdManager.preload(audu.adUnitId, this, look);
                        }
                    }
                    else
                    {
                        AdManager.selectNetwork(audu.network);
                        AdManager.preload(audu.adUnitId, this, look);
                    }

                }
            }

            if (!loading) finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
            // The request code is not checked. Only the first result decides, and arivoli selects
            // the action.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if((arivoli==1))
                {
                    someone(desc.getSelectedItemPosition());
                    events();
                }


                if (arivoli==2)
                {
                    click(desc.getSelectedItemPosition());
                }

            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        AdManager.onDelayResult(requestCode, resultCode, intent);
    }

    /**
     * petty indexes R.array.uranium by gallery position. It names the right image only when every
     * entry in that array resolved in enforce().
     */
    private void someone(int position){


        Resources res = getResources();

        InputStream in = res.openRawResource(hutchinson.get(position));
        Bitmap b = BitmapFactory.decodeStream(in);

        petty = getResources().getStringArray(R.array.uranium)[position];

        String newPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + lifelong +
                augustine.getString("contains", scuba) + marina + petty + script + resolved;

            File filenw = new File( newPath);

            InputStream sourceStream = null;
            sourceStream = getResources().openRawResource(getResources().getIdentifier(petty, quilts , getPackageName()));

        try {
            in.close();
            basin(sourceStream, filenw);
            sonata(filenw);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is opened afresh, so saving the same name twice replaces the existing file.
     */
    public void basin(InputStream in, File dst) throws IOException {

        /*
         * if directory doesn't exist, create it
         */
        dst.getParentFile().mkdirs();
        dst.createNewFile();

        /*
         * copy file to storage
         */
        FileOutputStream fos = new FileOutputStream(dst);

        try {
            byte buf[] = new byte[1024];
            int len;
            // read() returns -1 at end of stream. The copy stops there, or on a zero-length read.
            while ((len = in.read(buf)) > 0)
                fos.write(buf, 0, len);
        } finally {
            in.close();
            fos.close();
        }
    }

    private void sonata(final File f)
    {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(marina + bali, f.getAbsolutePath());
        contentValues.put(macmillan, phenotype +"/*");
        contentValues.put(lava, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public boolean chidambaram(Context context)
    {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

        return status == ConnectionResult.SUCCESS;
    }

    /**
     * Returns true if the folder already exists or mkdirs() succeeds, and false only when creation
     * fails.
     */
    public static boolean wheel(String path)
    {
        final File folder = new File(path);
        boolean success = true;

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

    // Reads the hex/XOR-encoded config from res/raw and stores its "key" "value" pairs in the preferences.
    private String scheduler()
    {
        String value = scuba;
        InputStream inputStream;
        BufferedReader reader = null;
        try {


            int size ;
            char[] buffer;
            String decryptedText;

            inputStream = getResources().openRawResource(R.raw.routing);

            reader = new BufferedReader(new InputStreamReader(inputStream));


            size = inputStream.available();
            buffer = new char[size];
            reader.read(buffer);
            reader.close();
            decryptedText = new String(buffer);

            // The decode key is itself produced by time() from these two literals. Changing either
            // literal changes every byte decoded from R.raw.routing.
            String k = time("com.dalretec.wallpaper.rabbitdulalwallpapergoogle", "repapllawlaludtibbar.repapllaw.tibbar.moc");
            decryptedText = traps(decryptedText, k);
            richmond = augustine.edit();
            String[] lines = decryptedText.split("\n");

            // Only lines with at least three double quotes count. A line of the form "name"
            // "value" splits into t[1] = name and t[3] = value. Shorter lines are skipped. If a
            // name repeats, the later line wins because both puts go through one editor.
            for (String line : lines) {
                String[] t = line.split("\"");
                if (t.length > 3) {
                    value = t[1];
                    String h = t[3];
                    richmond.putString(value, h);

                }
            }

            richmond.apply();
            augustine = getSharedPreferences("anabolic",0);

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
     * blade() fills the id lists before the adapter reads them. Listeners are attached after the
     * last setContentView, because it replaces the views.
     */
    private void wigan(){
        daughters = 0;
        setContentView(R.layout.horseback);

        blade();


        setContentView(R.layout.horseback);
        this.desc= (Gallery) findViewById(R.id.webmd);
        this.desc.setAdapter(new ImageAdapter(this));
        this.desc.setOnItemSelectedListener(this);
        this.desc.setCallbackDuringFling(false);


        findViewById(R.id.premendra).setOnClickListener(this);
        findViewById(R.id.watched).setOnClickListener(this);
        findViewById(R.id.macworld).setOnClickListener(this);




        this.railway = (ImageView) findViewById(R.id.namish);

    }

    // Decodes a hex string whose bytes were XORed with the (repeated) key.
    private static String traps(String encryptedText, String key)
    {
        StringBuilder sb = new StringBuilder();

        while(key.length() < encryptedText.length() / 2)
        {
            key += key;
        }

        for(int i = 0; i < encryptedText.length(); i += 2)
        {
            String currentHex = encryptedText.substring(i, i + 2);

            int decimal = Integer.parseInt(currentHex, 16);

            sb.append(Character.toString((char) (decimal ^ (int)key.charAt(i / 2))));
        }

        return sb.toString();
    }


    // XORs the text with the (repeated) key and returns the result as a hex string.
    private static String time(String plainText, String key)
    {
        String cipherText = "";

        while(key.length() < plainText.length())
        {
            key += key;
        }

        for(int i = 0; i < plainText.length(); ++i)
        {
            String current = Integer.toHexString((int)plainText.charAt(i) ^ (int)key.charAt(i));
            if(current.length() < 2)
            {
                current = "0" + current;
            }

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

    /**
     * Returns false when there is no active network, as well as when the network is not connected.
     */
    private boolean edgar()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    private class ImageAdapter extends BaseAdapter
    {
        assisted activity;



        ImageAdapter( assisted activity)
        {
            this.activity = activity;
            this.sushrut = this.activity.getLayoutInflater();
        }

        private LayoutInflater sushrut;

        @Override
        public int getCount()
        {
            return this.activity.lipid.size();
        }

        @Override
        public Object getItem( int position)
        {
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
            // daughters counts getView calls. The first putin() fires after more than heal + 5
            // calls, so heal = 10 fires on call 16. Later ones fire after more than spending
            // calls. guilty counts the triggers, and daughters is reset each time.
            daughters++;

            // The cache is parsed on every call. It is null when "died" is empty, and no check
            // runs then.
            yaalmani = new Gson().fromJson(augustine.getString("died", scuba), RemoteConfig.class);
            if (yaalmani != null){
                if (guilty==0){
                    if ( daughters-5 > yaalmani.heal){

                        activity.putin();

                        activity.daughters=0;
                        guilty += 1;
                    }
                }
                else if ( daughters > yaalmani.spending) {

                    activity.putin();

                    activity.daughters = 0;
                    guilty+=1;
                }
            }



            ImageView chaos;
            // Recycled views are reused, so only a new row is inflated.
            if (convertView == null)
            {
                chaos= (ImageView) sushrut.inflate(R.layout.velcro, parent, false);
            }
            else
            {
                chaos= (ImageView) convertView;
            }

            int id= activity.lipid.get(position).intValue();
            chaos.setImageResource(id);

            Drawable image = chaos.getDrawable();
            if (image != null)
            {
                image.setDither(true);

            }


            else
            {

                Log.e("winnt", String.format("falcon", id, position));

            }


            return chaos;
        }
    }
}
