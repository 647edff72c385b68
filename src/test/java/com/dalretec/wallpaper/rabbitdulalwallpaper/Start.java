/*
 * Resolves the app's launcher activity through the package manager, launches it with Robolectric
 * and waits until the preview image has a drawable. It then prints the app's own views, reports
 * the gallery's state and draws the decor view into a PNG. print walks the view tree depth-first
 * from the decor view.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, under Robolectric, prints what the launcher screen shows
 * and saves a screenshot of it to target/start.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity gives null when the package declares no MAIN/LAUNCHER activity, so the
        // test then fails here with a NullPointerException.
        String name = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        launch.setClassName(context, name);
        // setup() drives the activity through create, start, resume and visible, so views are
        // attached and laid out before they are read.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        ImageView preview = activity.findViewById(R.id.namish);
        // Blocks until the preview holds an image, so both the printed tree and the screenshot
        // show the loaded picture rather than an empty view.
        AppTest.waitFor(() -> preview.getDrawable() != null);
        System.out.println("Launcher screen: " + name);
        print(activity.getWindow().getDecorView(), "  ");
        Gallery gallery = activity.findViewById(R.id.webmd);
        String[] names = activity.getResources().getStringArray(R.array.uranium);
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers " + String.join(", ", names)
                + "; selected: " + names[gallery.getSelectedItemPosition()]
                + "; preview: " + (preview.getDrawable() == null ? "empty" : preview.getDrawable().getIntrinsicWidth() + "x" + preview.getDrawable().getIntrinsicHeight()));
        View root = activity.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, which holds only because setup() has
        // already laid out the decor view.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory; running under Maven keeps
        // target present.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(View view, String indent) {
        // App resource ids start at 0x7f000000, so this skips framework and generated views that
        // have no entry name in the app.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        // Gallery children are the adapter's item views and are left out. The indent passes
        // through unchanged, so the output stays flat.
        if (view instanceof ViewGroup && !(view instanceof Gallery)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
