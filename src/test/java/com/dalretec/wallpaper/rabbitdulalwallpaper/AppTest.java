/*
 * Shared base for Robolectric tests that drive the app as its launcher starts it. Tests launch
 * before calling pref, because expected values are read from the app's "anabolic" preferences
 * rather than written as literals. Shadow helpers make Play services present, the network absent
 * or a market app installed. seededNode and read reach the remote config node in the Firebase
 * database. Images are compared through short size-and-colour keys.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app as its launcher starts it, its preferences and its remote node. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("anabolic", Context.MODE_PRIVATE);

    /** Robolectric gives each test a new data folder in one process; FileProvider keeps the first one's paths. */
    @Before
    public void forgetSharedPaths() throws Exception {
        // FileProvider keeps its path strategies in the static map sCache; clearing it before each
        // test makes the next content URI be built against this test's data folder.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    String pref(String key) {
        return prefs.getString(key, "");
    }

    assisted launch() {
        return open(assisted.class);
    }

    <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with a 10 ms sleep, about two seconds, and idles the main looper
        // each time so posted work runs; on timeout it returns silently, so callers assert
        // afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An image's size and colour, which tell the wallpapers and their thumbnails apart. */
    String image(String drawable) {
        return image(BitmapFactory.decodeResource(app.getResources(), app.getResources().getIdentifier(drawable, "drawable", app.getPackageName())));
    }

    static String image(Bitmap bitmap) {
        // The key is width x height plus the top-left pixel's ARGB in hex, e.g. a 720 by 1280
        // image with a red corner gives "720x1280 #ffff0000"; two images of equal size and corner
        // colour compare equal.
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " #" + Integer.toHexString(bitmap.getPixel(0, 0));
    }

    void playServices() {
        PackageInfo info = new PackageInfo();
        // Installing this package in the shadow package manager makes Play services count as
        // present.
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    void offline() {
        // A null active network makes connectivity checks see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The remote config's node as a first launch with Play services seeds it. */
    DatabaseReference seededNode() {
        // This first launch, made before Play services are present, fills the preferences that the
        // node's path is built from.
        launch();
        DatabaseReference node = FirebaseDatabase.getInstance().getReference(pref("amateur") + pref("longitude"));
        // Emptying the node means the second launch finds nothing there.
        node.setValue(null);
        playServices();
        launch();
        return node;
    }

    static ConfigNode read(DatabaseReference node) {
        ConfigNode[] value = new ConfigNode[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(ConfigNode.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // Returns whatever the listener has stored by the time addListenerForSingleValueEvent
        // returns, or null if it has not run yet.
        return value[0];
    }

    File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + pref("athletic") + pref("contains") + pref("badge") + name + pref("increasing") + pref("dosage"));
    }

    ResolveInfo marketApp() {
        // A fake market activity whose package comes from "server"; tests register it with
        // addResolveInfoForIntent so that a matching VIEW intent resolves to it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.packageName = pref("server");
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pref("server");
        return info;
    }
}
