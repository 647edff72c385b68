package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app as its launcher starts it, its preferences and its remote node. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("anabolic", Context.MODE_PRIVATE);

    String pref(String key) {
        return prefs.getString(key, "");
    }

    assisted launch() {
        return Robolectric.buildActivity(assisted.class).setup().get();
    }

    <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    int color(String drawable) {
        return BitmapFactory.decodeResource(app.getResources(), app.getResources().getIdentifier(drawable, "drawable", app.getPackageName())).getPixel(0, 0);
    }

    static int color(Bitmap bitmap) {
        return bitmap.getPixel(0, 0);
    }

    void playServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The remote config's node, emptied; the preferences must be filled (by a launch) first. */
    DatabaseReference emptyNode() {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference(pref("amateur") + pref("longitude"));
        node.setValue(null);
        return node;
    }

    static costs read(DatabaseReference node) {
        costs[] value = new costs[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(costs.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }
}
