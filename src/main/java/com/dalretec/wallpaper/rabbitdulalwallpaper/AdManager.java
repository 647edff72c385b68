/*
 * Shows interstitial ads from one of three networks: AdMob, Facebook ads or Unity Ads. The branch
 * is picked by comparing the key set through selectNetwork() with the network keys that
 * readSettings() loads from the "anabolic" SharedPreferences file. loadAndShow() loads an ad and
 * shows it once the network reports it loaded. preload() instead fills separate fields, which
 * isPreloaded() polls and showPreloaded() displays. Both show paths add to per-day shown counters,
 * and the ad listeners add to per-day click counters, each under a placement key and an aggregate
 * key; shownToday(), clicksToday() and countPageView() read counters back. All state is static and
 * shared, so readSettings() and selectNetwork() must run before any load call, and fromListener
 * tells show() which set of ads to use, including when the pedestrian delay screen returns through
 * onDelayResult().
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;

import java.sql.Date;

public class AdManager {
    /**
     * Unity game and placement ids parsed by loadAndShow() from its unit id; isPreloaded() resets
     * both.
     */
    public static String unityPlacement = "";
    public static String unityGameId = "";
    /**
     * Placement most recently passed to showPreloaded() or showLoaded(); it is only written in
     * this class.
     */
    public static String shownPlacement;
    /**
     * Default for the "breakdown" setting when it is absent, before readSettings() parses it into
     * adRequestCode.
     */
    private static String fallback;
    private static String unityNetwork;
    /**
     * Ad objects of the loadAndShow() path; the preloaded* fields hold the preload() path, so one
     * ad of each path can exist at the same time.
     */
    private static com.facebook.ads.InterstitialAd fbAd;
    private static com.facebook.ads.InterstitialAd preloadedFbAd;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * Network keys read by readSettings() and compared against adNetwork in every branch chain
     * below.
     */
    private static String adMobNetwork;
    private static String facebookNetwork;
    /**
     * Activity from the latest load call, used for toasts inside the ad listeners.
     */
    private static Context context;
    /**
     * Placement of the latest loadAndShow() call, read by its click listeners when the event
     * fires.
     */
    public static String loadPlacement;
    private static String adNetwork;
    /**
     * Request code for the delay screen, parsed in readSettings(); onDelayResult() only reacts to
     * this code.
     */
    private static int adRequestCode;
    /**
     * Activity passed to showPreloaded(), which launches the delay screen from it.
     */
    private static Activity resultActivity;
    /**
     * Activity of the latest load call; isPreloaded() and showPreloaded() compare its class name
     * with the caller's.
     */
    private static Activity currentActivity;
    /**
     * Application context set only by showPreloaded(), then used for toasts in isPreloaded() and
     * show().
     */
    private static Context appContext;
    public static String lastPlacement;
    /**
     * True after showLoaded(), false after showPreloaded(); show() uses it to pick the ad set.
     */
    private static boolean fromListener;
    private static AdRequest adRequest;
    private static String errorSuffix;
    /**
     * Number of load calls since readSettings() zeroed it; isPreloaded() returns false while it is
     * 0.
     */
    private static int loadAttempts;
    public static String preloadPlacement;
    public static com.google.android.gms.ads.InterstitialAd preloadedAdMobAd;
    /**
     * Reassigned by most methods; listeners read whichever instance was assigned last.
     */
    private static SharedPreferences prefs;
    /**
     * empty and dash are set only in readSettings(); every day-stamped key is built with both.
     */
    private static String empty;
    private static String dash;
    public static String preloadUnityPlacement = "";
    public static String preloadUnityGameId = "";

    // Selects the active ad network by its configured key.
    public static void selectNetwork(String network) {
        // Lower-casing means the stored network keys must be lower case to match, and a null
        // argument throws here.
        adNetwork = network.toLowerCase();
    }

    public static void readSettings(Activity extraActivity) {
        // The body runs only once per process: getString is given a non-null default, so
        // facebookNetwork is non-null after the first pass.
        if (facebookNetwork == null) {
            prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
            // Resets the load counter, so isPreloaded() reports false until the next load call.
            loadAttempts = 0;
            empty = "";
            errorSuffix = prefs.getString("tahir", empty);
            fallback = prefs.getString("ganaraj", empty);
            facebookNetwork = prefs.getString("travelling", empty);
            adMobNetwork = prefs.getString("lipitor", empty);
            unityNetwork = prefs.getString("cords", empty);
            // parseInt throws NumberFormatException when the stored value, or fallback when the
            // key is absent, is not a decimal integer; nothing here catches it.
            adRequestCode = Integer.parseInt(prefs.getString("breakdown", fallback));
            dash = "-";
        }
    }

    public static long shownToday(Activity extraActivity, String extraPlacement) {
        String prefix = "continuum";
        // The key is the prefix, then the java.sql.Date day string (yyyy-mm-dd in the default time
        // zone) with each dash replaced, then the placement, so counts start over each day; before
        // readSettings() dash is null and replace() throws.
        String dateKey = prefix + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + extraPlacement;
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        // Today's count of ads shown for this placement, written by showPreloaded() and
        // showLoaded().
        return prefs.getLong(dateKey, 0);
    }

    public static long clicksToday(Activity extraActivity, String extraPlacement) {
        String prefix = "arya";
        // Uses the same day-stamped scheme with prefix "arya"; the click listeners of both load
        // paths write these keys, and so do finished Unity ads.
        String dateKey = prefix + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + extraPlacement;
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        // Returns 0 when nothing was recorded for this placement today.
        return prefs.getLong(dateKey, 0);
    }

    // Counts a page view and tells whether an ad is due for this placement.
    public static Boolean countPageView(Activity extraActivity, String extraPlacement, Long extraStartAdsAfterPageViews, Long extraShowAdsAfterPageViews, Long extraShowAdsUpToClicks) {
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String prefix = "aged";
        String dateKey = prefix + extraPlacement;
        // The view counter has no day stamp, so it keeps growing across days; apply() updates the
        // in-memory values at once.
        Long count = prefs.getLong(dateKey, 0) + 1;
        editor.putLong(dateKey, count);
        editor.apply();
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        // Clicks are read from "related" plus placement, not from the day-stamped "arya" keys the
        // listeners write.
        Long clicks = prefs.getLong("related" + extraPlacement, 0);
        // afterX counts views past the first one eligible for an ad; for example, start 2 and
        // every 3 give count 3 → afterX 0 → true, count 4 → 1 → false, count 6 → 3 → true.
        Long afterX = count - extraStartAdsAfterPageViews - 1;
        // The count check runs first and short-circuits, so at or below the start value the modulo
        // is skipped; after that, an every-value of 0 throws ArithmeticException, and a null Long
        // argument throws on unboxing.
        return (count > extraStartAdsAfterPageViews && afterX % extraShowAdsAfterPageViews == 0 && clicks < extraShowAdsUpToClicks);
    }

    // Loads an interstitial and shows it as soon as it is loaded.
    public static void loadAndShow(String extraAdUnitId, Activity extraActivity, Long extraDelayInterstitial, String extraPlacement) {
        // prefs is set before the try so the catch can read the "tread" flag that gates toasts.
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        try {
            // These statics are overwritten on every call, so listeners of an earlier load that
            // fire later use the newest activity and placement.
            currentActivity = extraActivity;
            context = extraActivity;
            loadPlacement = extraPlacement;
            lastPlacement = extraPlacement;
            // isPreloaded() returns false until a load has been tried at least once.
            loadAttempts = loadAttempts + 1;
            // Needs selectNetwork() first; a null adNetwork throws here and ends in the catch
            // below.
            if (adNetwork.equals(adMobNetwork)) {
                // Each call replaces adMobAd with a new AdMob interstitial.
                adMobAd = new com.google.android.gms.ads.InterstitialAd(extraActivity);
                adMobAd.setAdUnitId(extraAdUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobAd != null) {
                            // extraDelayInterstitial is unboxed here when the ad loads, so a null
                            // value throws inside the callback, outside this method's catch.
                            showLoaded(currentActivity, extraDelayInterstitial, extraPlacement);
                        }
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        // Load failures are printed with the stored suffix; with "tread" set they
                        // also show as a toast.
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("tread", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app through the ad counts as a click: today's per-placement
                        // key and the aggregate key named by the "accent" setting each gain one.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        // loadPlacement is read when the click happens, so a later loadAndShow()
                        // call changes which placement is counted.
                        String clicksSpecificKey = "arya" + today.replace(dash, empty) + loadPlacement;
                        editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                        String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                        editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                // Loading runs asynchronously; the ad is shown later, from onAdLoaded through
                // showLoaded().
                adMobAd.loadAd(adRequest);
            } else if (adNetwork.equals(facebookNetwork)) {
                // Each call replaces fbAd; the unit id is passed as the Facebook placement id.
                fbAd = new com.facebook.ads.InterstitialAd(extraActivity, extraAdUnitId);
                fbAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbAd != null) {
                            // Facebook ads show straight away, bypassing showLoaded(), so no delay
                            // screen and no shown-count update.
                            fbAd.show();
                        }
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("tread", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts a click under the same per-placement and "accent" aggregate day
                        // keys as the AdMob path.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String clicksSpecificKey = "arya" + today.replace(dash, empty) + loadPlacement;
                        editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                        String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                        editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                fbAd.loadAd();
            } else if (adNetwork.equals(unityNetwork)) {
                // The unit id holds "gameId#placementId".
                String[] parts = extraAdUnitId.split("#");
                // Both ids are reset first so a malformed unit id does not keep the previous ones.
                unityGameId = "";
                unityPlacement = "";
                // split drops trailing empty parts, so "g#" gives one part and "g#p#x" three; both
                // go to the else branch.
                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacement = parts[1];
                    // A placement that is already ready is shown at once; otherwise it shows when
                    // initialize reports it ready.
                    if (!UnityAds.isReady(unityPlacement)) {
                        // The "tread" flag is passed as the test-mode argument of
                        // UnityAds.initialize.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Only the placement of this call is shown; unityPlacement is read
                                // when the event fires, so a later loadAndShow() or isPreloaded()
                                // call can change it.
                                if (placementId.equals(unityPlacement)) {
                                    UnityAds.show(currentActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, FinishState finishState) {
                                // COMPLETED and ERROR each add one to today's "arya" counters for
                                // loadPlacement and the aggregate key; SKIPPED adds nothing.
                                if (finishState == FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clicksSpecificKey = "arya" + today.replace(dash, empty) + loadPlacement;
                                    editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                                    String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                                    editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                                } else if (finishState == FinishState.SKIPPED) {
                                } else if (finishState == FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clicksSpecificKey = "arya" + today.replace(dash, empty) + loadPlacement;
                                    editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                                    String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                                    editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("tread", false)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("tread", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacement);
                    }
                } else {
                    // Without exactly one separator nothing loads, and the "outfitters" text is
                    // toasted when "tread" is set.
                    if (prefs.getBoolean("tread", false)) {
                        Toast.makeText(context, prefs.getString("outfitters", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Catches a null adNetwork and SDK exceptions; an adNetwork that matches none of the
            // three keys falls through with no message.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("tread", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Preloads an interstitial to be shown later through showPreloaded().
    public static void preload(String extraAdUnitId, Activity extraActivity, String extraPlacement) {
        // Loads only; showing happens later through showPreloaded(), after isPreloaded() reports it
        // ready.
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        try {
            // Shares currentActivity and context with loadAndShow(); whichever load method ran
            // last sets the activity that isPreloaded() compares against.
            currentActivity = extraActivity;
            context = extraActivity;
            // Click listeners of this path read preloadPlacement when the click happens, not when
            // preload() was called.
            preloadPlacement = extraPlacement;
            lastPlacement = extraPlacement;
            loadAttempts = loadAttempts + 1;
            if (adNetwork.equals(adMobNetwork)) {
                // Kept apart from adMobAd so a loadAndShow() ad and a preloaded ad can exist
                // together.
                preloadedAdMobAd = new com.google.android.gms.ads.InterstitialAd(extraActivity);
                preloadedAdMobAd.setAdUnitId(extraAdUnitId);
                adRequest = new AdRequest.Builder().build();
                preloadedAdMobAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("mets", errorCode + errorSuffix);
                        if (prefs.getBoolean("tread", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing happens on load; isPreloaded() polls isLoaded() instead.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Same click counting as the loadAndShow() path, keyed by
                        // preloadPlacement.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String clicksSpecificKey = "arya" + today.replace(dash, empty) + preloadPlacement;
                        editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                        String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                        editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                preloadedAdMobAd.loadAd(adRequest);
            } else if (adNetwork.equals(facebookNetwork)) {
                // Replaces preloadedFbAd on each call.
                preloadedFbAd = new com.facebook.ads.InterstitialAd(extraActivity, extraAdUnitId);
                preloadedFbAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        Log.e("mets", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("tread", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // Counts a click under preloadPlacement and the "accent" aggregate for
                        // today.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String clicksSpecificKey = "arya" + today.replace(dash, empty) + preloadPlacement;
                        editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                        String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                        editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    }
                });
                preloadedFbAd.loadAd();
            } else if (adNetwork.equals(unityNetwork)) {
                // The unit id holds "gameId#placementId".
                String[] parts = extraAdUnitId.split("#");
                preloadUnityGameId = "";
                preloadUnityPlacement = "";
                if (parts.length == 2) {
                    preloadUnityGameId = parts[0];
                    preloadUnityPlacement = parts[1];
                    // An already ready placement needs no work; otherwise initialize starts and
                    // its ready callback stays empty, so isPreloaded() checks readiness later with
                    // UnityAds.isReady.
                    if (!UnityAds.isReady(preloadUnityPlacement)) {
                        UnityAds.initialize(currentActivity, preloadUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, FinishState finishState) {
                                // COMPLETED and ERROR add one to today's counters for
                                // preloadPlacement and the aggregate key; SKIPPED adds nothing.
                                if (finishState == FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clicksSpecificKey = "arya" + today.replace(dash, empty) + preloadPlacement;
                                    editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                                    String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                                    editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                                } else if (finishState == FinishState.SKIPPED) {
                                } else if (finishState == FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clicksSpecificKey = "arya" + today.replace(dash, empty) + preloadPlacement;
                                    editor.putLong(clicksSpecificKey, prefs.getLong(clicksSpecificKey, 0) + 1);
                                    String clicksKey = "arya" + today.replace(dash, empty) + prefs.getString("accent", empty);
                                    editor.putLong(clicksKey, prefs.getLong(clicksKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("tread", false)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("tread", false));
                    }
                }
            } else {
                // Unlike loadAndShow(), an unmatched network key toasts the "outfitters" text
                // here; a malformed Unity id gives no message.
                if (prefs.getBoolean("tread", false)) {
                    Toast.makeText(context, context.getSharedPreferences("anabolic", Context.MODE_PRIVATE).getString("outfitters", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Errors go to the log under the "mets" tag as well as standard output.
            Log.e("mets", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tread", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static boolean isPreloaded(Activity extraActivity) {
        // Returns false until a load call has set currentActivity, for a null argument, or when
        // the caller's class differs from the loading activity's, compared by getLocalClassName().
        if (currentActivity == null) {
            return false;
        } else if (extraActivity == null) {
            return false;
        } else {
            prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
            if (!currentActivity.getLocalClassName().equals(extraActivity.getLocalClassName())) {
                return false;
            } else {
                try {
                    // loadAttempts counts calls to either load method, so a loadAndShow() call
                    // alone also passes this check.
                    if (loadAttempts == 0) {
                        return false;
                    } else if (adNetwork.equals(adMobNetwork)) {
                        if (preloadedAdMobAd == null) {
                            return false;
                        } else {
                            // Checks only the preloaded AdMob ad, never adMobAd.
                            return preloadedAdMobAd.isLoaded();
                        }
                    } else if (adNetwork.equals(facebookNetwork)) {
                        if (preloadedFbAd == null) {
                            return false;
                        } else {
                            // Checks only preloadedFbAd.
                            return preloadedFbAd.isAdLoaded();
                        }
                    } else if (adNetwork.equals(unityNetwork)) {
                        // Clears the loadAndShow() Unity ids; the readiness check uses
                        // preloadUnityPlacement from preload().
                        unityGameId = "";
                        unityPlacement = "";
                        return UnityAds.isReady(preloadUnityPlacement);
                    } else {
                        if (prefs.getBoolean("tread", false)) {
                            // appContext comes from the last showPreloaded() call.
                            Toast.makeText(appContext, prefs.getString("outfitters", empty), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                } catch (Exception e) {
                    // A null adNetwork lands here, so the method returns false.
                    Log.e("mets", e.getMessage() + errorSuffix);
                    if (prefs.getBoolean("tread", false)) {
                        Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        }
    }

    // Shows the preloaded interstitial, optionally after the delay screen.
    public static void showPreloaded(Activity extraActivity, long extraDelayInterstitial, String extraPlacement) {
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        // false makes show() pick the ads preloaded by preload().
        fromListener = false;
        try {
            resultActivity = extraActivity;
            // Application context is kept for toasts in isPreloaded() and show().
            appContext = extraActivity.getApplicationContext();
            // Throws when preload() was never called, since currentActivity is then null; the catch
            // below handles it.
            if (!currentActivity.getLocalClassName().equals(resultActivity.getLocalClassName())) {
                // A caller of a different activity class gets the "response" text as a toast when
                // "tread" is set; nothing is counted or shown.
                if (prefs.getBoolean("tread", false)) {
                    Toast.makeText(appContext, prefs.getString("response", empty), Toast.LENGTH_LONG).show();
                }
            } else {
                shownPlacement = extraPlacement;
                // Shown counters rise before the ad is displayed, even when show() later finds no
                // ad; the aggregate key takes its name from the "accent" setting.
                SharedPreferences.Editor editor = prefs.edit();
                String today = new Date(System.currentTimeMillis()).toString();
                String continuumSpecificKey = "continuum" + today.replace(dash, empty) + extraPlacement;
                editor.putLong(continuumSpecificKey, prefs.getLong(continuumSpecificKey, 0) + 1);
                String continuumKey = "continuum" + today.replace(dash, empty) + prefs.getString("accent", empty);
                editor.putLong(continuumKey, prefs.getLong(continuumKey, 0) + 1);
                editor.apply();
                prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
                // With a delay, the ad is shown only when the host's onActivityResult passes the
                // result to onDelayResult().
                if (extraDelayInterstitial != 0) {
                    // The delay screen reads "johan" as its countdown in milliseconds and "punta"
                    // as its message.
                    Intent intent = new Intent(appContext, pedestrian.class);
                    intent.putExtra("johan", extraDelayInterstitial);
                    intent.putExtra("punta", prefs.getString("punta", empty));
                    // adRequestCode comes from readSettings(), so readSettings() must have run for
                    // the result to match.
                    resultActivity.startActivityForResult(intent, adRequestCode);
                } else {
                    // With a zero delay the preload() ad is shown at once.
                    show();
                }
            }
        } catch (Exception e) {
            Log.e("mets", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tread", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the interstitial loaded by loadAndShow(), optionally after the delay screen.
    public static void showLoaded(Activity extraActivity, long extraDelayInterstitial, String extraPlacement) {
        prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
        // true makes show() pick the ads loaded by loadAndShow().
        fromListener = true;
        try {
            shownPlacement = extraPlacement;
            // Counts like showPreloaded() but without the activity class check; the AdMob
            // onAdLoaded listener calls it.
            SharedPreferences.Editor editor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String continuumSpecificKey = "continuum" + today.replace(dash, empty) + extraPlacement;
            editor.putLong(continuumSpecificKey, prefs.getLong(continuumSpecificKey, 0) + 1);
            String continuumKey = "continuum" + today.replace(dash, empty) + prefs.getString("accent", empty);
            editor.putLong(continuumKey, prefs.getLong(continuumKey, 0) + 1);
            editor.apply();
            prefs = extraActivity.getSharedPreferences("anabolic", Context.MODE_PRIVATE);
            if (extraDelayInterstitial != 0) {
                // Only this path copies "sahil" into "backup" before launching; the delay screen
                // writes the same value on creation, and show() later overwrites it with
                // "affinity".
                prefs.edit().putString("backup", prefs.getString("sahil", empty)).apply();
                // The launch uses context and currentActivity from loadAndShow(), not
                // extraActivity.
                Intent intent = new Intent(context, pedestrian.class);
                intent.putExtra("johan", extraDelayInterstitial);
                intent.putExtra("punta", prefs.getString("punta", empty));
                currentActivity.startActivityForResult(intent, adRequestCode);
            } else {
                show();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("tread", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void destroyAds(Activity extraActivity) {
        try {
            // Does nothing before selectNetwork(), and acts only on the current network, so ads of
            // an earlier selection stay as they are.
            if (adNetwork != null) {
                if (adNetwork.equals(adMobNetwork)) {
                    // AdMob ads are only dropped by nulling the fields; isPreloaded() and show()
                    // then treat them as absent.
                    if (preloadedAdMobAd != null) {
                        preloadedAdMobAd = null;
                    }
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                } else if (adNetwork.equals(facebookNetwork)) {
                    if (preloadedFbAd != null) {
                        // Facebook ads get destroy(), but the fields keep their references; the
                        // Unity branch has no cleanup.
                        preloadedFbAd.destroy();
                    }
                    if (fbAd != null) {
                        fbAd.destroy();
                    }
                } else if (adNetwork.equals(unityNetwork)) {
                } else if (prefs.getBoolean("tread", false)) {
                    Toast.makeText(extraActivity, prefs.getString("outfitters", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("mets", e.getMessage());
            if (prefs.getBoolean("tread", false)) {
                Toast.makeText(extraActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the ad once the delay screen has returned RESULT_OK.
    static void onDelayResult(int requestCode, int resultCode, Intent data) {
        // The delay screen sets RESULT_OK when its timer ends.
        if (requestCode == adRequestCode && resultCode == Activity.RESULT_OK) {
            // show() uses fromListener, so it picks the ad set of whichever of showLoaded() or
            // showPreloaded() ran last.
            show();
        }
    }

    static void show() {
        try {
            // Each branch stores the "affinity" value under "backup" just before showing.
            String backup = prefs.getString("affinity", empty);
            if (adNetwork.equals(adMobNetwork)) {
                // true picks the loadAndShow() ad and false the preload() ad; a null ad is skipped
                // without a message.
                if (fromListener) {
                    if (adMobAd != null) {
                        prefs.edit().putString("backup", backup).apply();
                        adMobAd.show();
                    }
                } else {
                    if (preloadedAdMobAd != null) {
                        prefs.edit().putString("backup", backup).apply();
                        preloadedAdMobAd.show();
                    }
                }
            } else if (adNetwork.equals(facebookNetwork)) {
                if (fromListener) {
                    if (fbAd != null) {
                        prefs.edit().putString("backup", backup).apply();
                        fbAd.show();
                    }
                } else {
                    if (preloadedFbAd != null) {
                        prefs.edit().putString("backup", backup).apply();
                        preloadedFbAd.show();
                    }
                }
            } else if (adNetwork.equals(unityNetwork)) {
                // unityPlacement comes from loadAndShow() and preloadUnityPlacement from preload();
                // showing an id cleared by isPreloaded() shows nothing useful.
                if (fromListener) {
                    prefs.edit().putString("backup", backup).apply();
                    UnityAds.show(currentActivity, unityPlacement);
                } else {
                    prefs.edit().putString("backup", backup).apply();
                    UnityAds.show(currentActivity, preloadUnityPlacement);
                }
            } else {
                // An unmatched network key shows nothing and toasts the "outfitters" text when
                // "tread" is set.
                if (prefs.getBoolean("tread", false)) {
                    Toast.makeText(appContext, prefs.getString("outfitters", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // A null adNetwork or an SDK exception ends here and is only logged, with a toast when
            // "tread" is set.
            Log.e("mets", e.getMessage());
            if (prefs.getBoolean("tread", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
