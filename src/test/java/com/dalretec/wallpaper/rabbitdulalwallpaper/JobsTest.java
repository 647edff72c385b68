/*
 * Each test runs one feature through the launcher activity as a user would: browsing and
 * previewing wallpapers, setting, saving and sharing one, the remote config download, an ad shown
 * through the delay screen, that screen's timing, and the rating and more-apps screens. Images are
 * compared as AppTest.image keys, and expected texts, paths and URIs come from preferences.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the app, each through the launcher as a user starts it. */
public class JobsTest extends AppTest {

    static String preview(Activity activity) {
        // getBitmap throws on a null drawable, so waitFor checks for null before calling this.
        return image(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.namish)).getDrawable()).getBitmap());
    }

    @Test
    public void browseShowsEveryWallpaperAndPreviewsTheSelectedOne() throws Exception {
        assisted activity = launch();
        assertEquals("drawable", pref("dementia"));
        Gallery gallery = activity.findViewById(R.id.webmd);
        String[] thumbnails = app.getResources().getStringArray(R.array.tuhin);
        assertEquals(thumbnails.length, gallery.getCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView item = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertEquals(image(thumbnails[i]), image(((BitmapDrawable) item.getDrawable()).getBitmap()));
        }
        String full = app.getResources().getStringArray(R.array.uranium)[2];
        gallery.setSelection(2);
        // The full-size preview appears only after the selection is handled, so the test polls
        // until the drawable is set and matches uranium[2], then asserts so that a timeout fails.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.namish)).getDrawable() != null && preview(activity).equals(image(full)));
        assertEquals(image(full), preview(activity));
    }

    @Test
    public void setWallpaperSetsTheSelectedImageAndOpensTheRatingScreen() {
        assisted activity = launch();
        // No gallery selection has been made, so the first entry of uranium is the one set.
        activity.findViewById(R.id.premendra).performClick();
        String name = app.getResources().getStringArray(R.array.uranium)[0];
        assertEquals(image(name), image(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        // One click leaves 1 under both "proc" and "gorillaz"; the save test shows the same
        // pattern with "coyote" and "opener".
        assertEquals(1, prefs.getLong("proc", 0));
        assertEquals(1, prefs.getLong("gorillaz", 0));
        assertEquals(pref("defect"), pref("suppressed"));
        assertEquals(docs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    byte[] drawable(String name) throws Exception {
        try (InputStream in = app.getResources().openRawResource(app.getResources().getIdentifier(name, "drawable", app.getPackageName()))) {
            // Raw resource bytes, so the comparison below requires the saved file to be a
            // byte-for-byte copy, not a re-encoded bitmap.
            return in.readAllBytes();
        }
    }

    @Test
    public void saveWritesTheImageToDownloadsAndTheMediaStoreEachTime() throws Exception {
        // Granted before launch so saving goes ahead without a prompt; RulesTest covers the
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assisted activity = launch();
        activity.findViewById(R.id.watched).performClick();
        // Two saves of one image write the same file path twice but insert two MediaStore rows,
        // and both counters reach 2.
        activity.findViewById(R.id.watched).performClick();
        String name = app.getResources().getStringArray(R.array.uranium)[0];
        File file = saved(name);
        assertArrayEquals(drawable(name), Files.readAllBytes(file.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(2, inserts.size());
        for (ShadowContentResolver.InsertStatement insert : inserts) {
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
            assertEquals(file.getAbsolutePath(), insert.getContentValues().getAsString(pref("badge") + pref("campaign")));
            assertEquals(pref("alzheimer") + "/*", insert.getContentValues().getAsString(pref("christine")));
        }
        assertEquals(2, prefs.getLong("coyote", 0));
        assertEquals(2, prefs.getLong("opener", 0));
        // "suppressed" holds the same tail as the saved path, but led by "gals" in place of the
        // Downloads directory.
        assertEquals(pref("gals") + pref("contains") + pref("badge") + name + pref("increasing") + pref("dosage"), pref("suppressed"));
        assertEquals(docs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareStartsAChooserWithAReadableContentUri() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assisted activity = launch();
        activity.findViewById(R.id.macworld).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(pref("employing"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI whose authority is the package name; AppTest.forgetSharedPaths clears
        // FileProvider's cache so that this URI resolves within this test's data folder.
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName(), uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(image(app.getResources().getStringArray(R.array.uranium)[0]), image(BitmapFactory.decodeStream(in)));
        }
    }

    @Test
    public void remoteConfigSeedsAnEmptyNodeAndDownloadsANewerOne() {
        DatabaseReference node = seededNode();
        ConfigNode seeded = read(node);
        // A seeded node carries the version parsed from "burgundy" and the "amusement" text, and
        // "tread" stays false after seeding.
        assertEquals(Long.parseLong(pref("burgundy")), seeded.grocery);
        assertEquals(pref("amusement"), seeded.beetle.refusing);
        assertFalse(prefs.getBoolean("tread", true));

        // Raising the version by one makes the remote node newer; the next launch copies the
        // version into "milfs", stores the beetle part as JSON under "died" and sets "tread".
        seeded.grocery++;
        seeded.beetle.refusing = pref("threatens");
        node.setValue(seeded);
        launch();
        assertEquals(seeded.grocery, prefs.getLong("milfs", 0));
        assertEquals(pref("threatens"), new Gson().fromJson(pref("died"), RemoteConfig.class).refusing);
        assertTrue(prefs.getBoolean("tread", false));
    }

    @Test
    public void adLoadsAndShowsThroughTheDelayScreenAndItsShowIsCounted() {
        DatabaseReference node = seededNode();
        ConfigNode config = read(node);
        config.grocery++;
        config.beetle.binding = Long.parseLong(pref("burgundy"));
        // In AdSettings' field order: 5 shows a day, delay 1000, 5 clicks a day, start after 0
        // views, every 1 view, up to 100 clicks, on the network from "lipitor" with unit "unit".
        config.beetle.abused21 = "5,1000,5,0,1,100," + pref("lipitor") + ",unit";
        node.setValue(config);
        assisted activity = launch();
        // This launch starts the delay screen for a result, and by then the show has been counted
        // under both the "dishwasher" and the "accent" placements.
        ShadowActivity.IntentForResult delay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(pedestrian.class.getName(), delay.intent.getComponent().getClassName());
        assertEquals(1, AdManager.shownToday(activity, pref("dishwasher")));
        assertEquals(1, AdManager.shownToday(activity, pref("accent")));
        pedestrian screen = Robolectric.buildActivity(pedestrian.class, delay.intent).setup().get();
        // Idling 1000 ms, equal to the config's second field, lets the delay screen finish with
        // RESULT_OK; its result is then fed back to the launcher, after which "backup" equals
        // "affinity".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(delay.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(pref("affinity"), pref("backup"));
    }

    @Test
    public void delayScreenShowsItsMessageAndReturnsOkAfterItsTime() {
        launch();
        // "johan" carries the delay in milliseconds and "punta" the message, as the timing and the
        // text checked below show.
        Intent intent = new Intent(app, pedestrian.class).putExtra("johan", 500L).putExtra("punta", "Wait");
        pedestrian screen = Robolectric.buildActivity(pedestrian.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals("Wait", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        // 400 ms is not enough and 100 ms more is, so the screen finishes at the 500 ms passed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(pref("cold")));
    }

    @Test
    public void ratingScreenRateButtonOpensTheMarketAndStopsTheAds() {
        launch();
        Uri link = Uri.parse(pref("sudhamay") + app.getPackageName());
        // Registers the fake market app for this exact VIEW URI, so the rate button's intent
        // resolves to it and is sent there explicitly.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), marketApp());
        docs screen = open(docs.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contextual).getVisibility());
        assertEquals(pref("yearbook"), ((TextView) screen.findViewById(R.id.portable)).getText().toString());
        assertEquals(pref("cute"), ((TextView) screen.findViewById(R.id.nicaragua)).getText().toString());
        screen.findViewById(R.id.cadillac).performClick();
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(link, market.getData());
        assertEquals(pref("server"), market.getComponent().getPackageName());
        // A rating click records 1 under "dose".
        assertEquals(1, prefs.getLong("dose", 0));
    }

    @Test
    public void moreAppsTileOpensItsAppAndTheScreenCloses() {
        launch();
        heramba screen = open(heramba.class);
        assertEquals(pref("claire"), ((TextView) screen.findViewById(R.id.saves)).getText().toString());
        assertEquals(pref("maserati"), ((TextView) screen.findViewById(R.id.thesaurus)).getText().toString());
        assertEquals(pref("impressed"), ((TextView) screen.findViewById(R.id.amend)).getText().toString());
        screen.findViewById(R.id.uzbekistan).performClick();
        // With no market app registered, the tile opens the link built from "traffic" and "grin".
        assertEquals(Uri.parse(pref("traffic") + pref("grin")), shadowOf(screen).getNextStartedActivity().getData());
        // shrek and parole both close the screen; parole is tried on a fresh instance because the
        // first one is already finishing.
        screen.findViewById(R.id.shrek).performClick();
        assertTrue(screen.isFinishing());
        heramba other = open(heramba.class);
        other.findViewById(R.id.parole).performClick();
        assertTrue(other.isFinishing());
    }
}
