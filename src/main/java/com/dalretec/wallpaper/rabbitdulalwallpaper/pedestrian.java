/*
 * Builds its layout in code: a centered white 20sp message on a full-screen, title-less window.
 * The countdown length and message come from the launching intent's extras. On creation it reads
 * the "cold" setting as the name of the result extra and copies the "sahil" setting into "backup".
 * When a positive duration has passed, the timer sets the result and finishes, and onDestroy
 * cancels a pending timer.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Full-screen message shown before an interstitial; returns RESULT_OK once the delay has elapsed.
public class pedestrian extends Activity {
    /**
     * Countdown length taken from the "johan" extra; 0 when the intent has no extras.
     */
    long durationMillis;
    String message;
    Bundle extras;
    /**
     * Name of the extra put on the result intent, read from the "cold" setting.
     */
    String resultExtraKey;
    SharedPreferences prefs;
    CountDownTimer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Without extras durationMillis is 0, so no timer starts.
        if(extras == null) {
            durationMillis= 0;
            message = "";
        } else {
            durationMillis= extras.getLong("johan");
            message = extras.getString("punta");
        }
        prefs = getSharedPreferences("anabolic", MODE_PRIVATE);
        resultExtraKey = prefs.getString("cold", "");
        String backupResultExtraKey = prefs.getString("sahil", "");
        prefs.edit().putString("backup", backupResultExtraKey).apply();
        // requestWindowFeature must be called before setContentView, which is why it comes before
        // the layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParamsMyTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsMyTextView.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(textView, layoutParamsMyTextView);
        setContentView(relativeLayout);
        // Only a positive delay starts the timer; with 0 or a negative value the screen stays
        // until the user leaves, the result is then RESULT_CANCELED, and AdManager shows no ad.
        if (durationMillis > 0) {
            // Passing the duration as the tick interval as well makes onFinish fire once after
            // durationMillis; for example, 3000 gives one finish after three seconds, and onTick
            // does nothing.
            timer = new CountDownTimer(durationMillis, durationMillis) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    Intent returnIntent = new Intent();
                    // The extra carries only its name; AdManager.onDelayResult() checks the
                    // request and result codes, not this extra.
                    returnIntent.putExtra(resultExtraKey, "");
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }.start();
        }
    }
    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling setResult and finish after the screen is gone,
        // for example after a back press.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
