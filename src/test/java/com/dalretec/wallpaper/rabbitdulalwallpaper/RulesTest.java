/*
 * Checks the rules the jobs rest on, each with small traced inputs: AdSettings parsing, when an ad
 * is due, daily show and click counts, when cached remote config is replaced or used offline, the
 * storage permission flow, and the rating screen's modes, buttons, links and closing.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the jobs rest on: ad settings and gates, remote config, permissions, the rating screen. */
public class RulesTest extends AppTest {

    @Test
    public void adSettingsParseEightPartsOrNone() {
        // Spaces are removed everywhere, inside values too, so "unit 1" becomes "unit1"; the fifth
        // value 0 is raised to 1 and "AdMob" is lower-cased.
        AdSettings full = new AdSettings(" 1, 2 ,3,4, 0 ,6, AdMob ,unit 1");
        assertArrayEquals(new long[]{1, 2, 3, 4, 1, 6}, new long[]{full.maxShownPerDay, full.delayInterstitial, full.maxClicksPerDay, full.startAdsAfterPageViews, full.showAdsAfterPageViews, full.showAdsUpToClicks});
        assertEquals("admob", full.network);
        assertEquals("unit1", full.adUnitId);
        // split drops the trailing empty parts of the first string, leaving five; the other two
        // fail the numeric check at positions 0 and 3. Each of the three gives zeros and empty
        // strings.
        for (String broken : new String[]{"1,2,3,4,5,,,", "x,2,3,4,5,6,admob,unit", "1,2,3,x,5,6,admob,unit"}) {
            AdSettings none = new AdSettings(broken);
            assertArrayEquals(new long[6], new long[]{none.maxShownPerDay, none.delayInterstitial, none.maxClicksPerDay, none.startAdsAfterPageViews, none.showAdsAfterPageViews, none.showAdsUpToClicks});
            assertEquals("", none.network);
            assertEquals("", none.adUnitId);
        }
    }

    @Test
    public void adIsDueAfterTheStartEveryNthViewUnderTheClicksCap() {
        assisted activity = launch();
        // With 3 stored under "relatedp", below the last argument 4, ads may still be due.
        prefs.edit().putLong("relatedp", 3).apply();
        boolean[] due = new boolean[8];
        for (int i = 0; i < due.length; i++) {
            // For eight views with arguments 2, 3 and 4, the first two are never due and then
            // every third view is, so views 3 and 6 return true, and "agedp" counts all eight
            // calls.
            due[i] = AdManager.countPageView(activity, "p", 2L, 3L, 4L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false, false}, due);
        assertEquals(8, prefs.getLong("agedp", 0));
        prefs.edit().putLong("relatedp", 4).apply();
        // At 4, equal to the last argument, no ad is due even with first arguments 0 and 1.
        assertFalse(AdManager.countPageView(activity, "p", 0L, 1L, 4L));
    }

    @Test
    public void shownAndClickedCountsAreTodays() {
        assisted activity = launch();
        AdManager.showLoaded(activity, 0, "p");
        // Keys carry the date as yyyyMMdd, from java.sql.Date's yyyy-MM-dd form with the dashes
        // removed.
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        // Yesterday's five shows and five clicks must not count; only today's two clicks do, and
        // the one showLoaded call also counts under "accent".
        prefs.edit().putLong("continuum" + yesterday + "p", 5).putLong("arya" + yesterday + "p", 5).putLong("arya" + today + "p", 2).apply();
        assertEquals(1, AdManager.shownToday(activity, "p"));
        assertEquals(1, AdManager.shownToday(activity, pref("accent")));
        assertEquals(2, AdManager.clicksToday(activity, "p"));
        assertEquals(0, AdManager.clicksToday(activity, "q"));
    }

    @Test
    public void unityLoadAndShowShowsAPlacementThatIsAlreadyReady() {
        assisted activity = launch();
        // With the network from "cords" selected, each loadAndShow of "game#placement" adds one to
        // today's clicks for "u".
        AdManager.selectNetwork(pref("cords"));
        for (int shown = 1; shown <= 2; shown++) {
            AdManager.loadAndShow("game#placement", activity, 0L, "u");
            assertEquals(shown, AdManager.clicksToday(activity, "u"));
        }
    }

    RemoteConfig cached() {
        return new Gson().fromJson(pref("died"), RemoteConfig.class);
    }

    @Test
    public void remoteConfigKeepsTheCacheOnAnEqualVersionOr999UnlessTheCacheIsOlder() {
        DatabaseReference node = seededNode();
        ConfigNode remote = read(node);
        // Changing the text without raising the version leaves the cache as seeded and "tread"
        // false; version 999 is not taken either.
        remote.beetle.refusing = pref("threatens");
        node.setValue(remote);
        launch();
        assertEquals(pref("amusement"), cached().refusing);
        assertFalse(prefs.getBoolean("tread", true));

        remote.grocery = 999;
        node.setValue(remote);
        launch();
        assertEquals(pref("amusement"), cached().refusing);

        long older = Long.parseLong(pref("burgundy")) - 1;
        // Once "milfs" is older than the bundled version, the next launch takes the remote 999 and
        // sets "tread".
        prefs.edit().putLong("milfs", older).apply();
        launch();
        assertEquals(999, prefs.getLong("milfs", 0));
        assertTrue(prefs.getBoolean("tread", false));
    }

    @Test
    public void offlineTheCacheIsUsedOnlyWhenNotOlderThanTheBundledConfig() {
        launch();
        RemoteConfig debug = cached();
        debug.refusing = pref("threatens");
        long bundled = Long.parseLong(pref("burgundy"));
        prefs.edit().putString("died", new Gson().toJson(debug)).putLong("milfs", bundled - 1).apply();
        offline();
        launch();
        // Offline, a cache one version older than the bundled config is not used; once its version
        // equals the bundled one, it is.
        assertFalse(prefs.getBoolean("tread", true));
        prefs.edit().putLong("milfs", bundled).apply();
        launch();
        assertTrue(prefs.getBoolean("tread", false));
    }

    @Test
    public void saveAndShareAskForStorageAndGoOnOnlyWhenGranted() {
        assisted activity = launch();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.findViewById(R.id.watched).performClick();
        assertEquals(storage[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so that the checks below see only what the permission result starts.
        shadowOf(activity).clearNextStartedActivities();
        // A denial writes no file and opens nothing; the later grant, with the same request code
        // 0, runs the save and opens the rating screen.
        activity.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_DENIED});
        File file = saved(app.getResources().getStringArray(R.array.uranium)[0]);
        assertFalse(file.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(file.exists());
        assertEquals(docs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.macworld).performClick();
        shadowOf(activity).clearNextStartedActivities();
        // After a share click the same grant starts the chooser instead, so the action that runs
        // follows the last button clicked.
        activity.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    String shown(docs screen) {
        return ((TextView) screen.findViewById(R.id.portable)).getText().toString();
    }

    @Test
    public void ratingScreenShowsTheRatingOnlyBeforeARatingAndGoesCompactAfterManyUses() {
        launch();
        // After a rating, "bedrooms" replaces the rating text, contextual is hidden and uttiya is
        // shown.
        prefs.edit().putLong("dose", 1).apply();
        docs rated = open(docs.class);
        assertEquals(pref("bedrooms"), shown(rated));
        assertEquals(View.GONE, rated.findViewById(R.id.contextual).getVisibility());
        assertEquals(View.VISIBLE, rated.findViewById(R.id.uttiya).getVisibility());

        // With no rating and 2 under both "proc" and "coyote", the screen goes compact: uttiya is
        // hidden, cadillac is centred rather than right-aligned, and "mann" is counted once.
        prefs.edit().putLong("dose", 0).putLong("proc", 2).putLong("coyote", 2).apply();
        docs compact = open(docs.class);
        assertEquals(pref("yearbook"), shown(compact));
        assertEquals(View.GONE, compact.findViewById(R.id.uttiya).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) compact.findViewById(R.id.cadillac).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("mann", 0));
    }

    @Test
    public void firstButtonAfterARatingOpensTheDeveloperPageOrMoreApps() {
        launch();
        // After a rating the first button depends on "proc": an even count opens the page from
        // "romantic" and "faces" and stores "pearce" in "backup", and an odd one opens heramba.
        prefs.edit().putLong("dose", 1).apply();
        docs even = open(docs.class);
        even.findViewById(R.id.cadillac).performClick();
        assertEquals(Uri.parse(pref("romantic") + pref("faces")), shadowOf(even).getNextStartedActivity().getData());
        assertEquals(pref("pearce"), pref("backup"));

        prefs.edit().putLong("proc", 1).apply();
        docs odd = open(docs.class);
        odd.findViewById(R.id.cadillac).performClick();
        assertEquals(heramba.class.getName(), shadowOf(odd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenInTheMarketAppWhenInstalledElseOnTheWebElseTheRatingScreenCloses() {
        launch();
        docs rate = open(docs.class);
        // Without a market app, the rating opens the "traffic" web link for this package and
        // records "dose".
        rate.findViewById(R.id.cadillac).performClick();
        assertEquals(Uri.parse(pref("traffic") + app.getPackageName()), shadowOf(rate).getNextStartedActivity().getData());
        assertEquals(1, prefs.getLong("dose", 0));

        // With a market app registered for the "sudhamay" link, the more-apps tile opens that link
        // explicitly in that app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pref("sudhamay") + pref("grin"))), marketApp());
        heramba more = open(heramba.class);
        more.findViewById(R.id.uzbekistan).performClick();
        Intent market = shadowOf(more).getNextStartedActivity();
        assertEquals(pref("server"), market.getComponent().getPackageName());
        assertEquals(Uri.parse(pref("sudhamay") + pref("grin")), market.getData());

        prefs.edit().putLong("dose", 0).apply();
        // checkActivities(true) makes starting an unresolvable intent throw, so with no rating yet
        // the rate link cannot open, the screen finishes and "dose" stays 0.
        shadowOf(app).checkActivities(true);
        docs nothing = open(docs.class);
        nothing.findViewById(R.id.cadillac).performClick();
        assertTrue(nothing.isFinishing());
        assertEquals(0, prefs.getLong("dose", 0));
    }

    @Test
    public void ratingScreenStaysOnReturnFromItsOwnAndAdScreensAndClosesOnReturnFromOthers() {
        launch();
        ActivityController<docs> screen = Robolectric.buildActivity(docs.class).setup();
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        open(pedestrian.class);
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        // The screen stays open here, with shownPlacement taken from "laundering" and "backup"
        // holding "affinity".
        AdManager.shownPlacement = pref("laundering");
        prefs.edit().putString("backup", pref("affinity")).apply();
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        // After heramba the screen closes; each check depends on the screen opened just before it,
        // so the order of these steps matters.
        open(heramba.class);
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }
}
