/*
 * Shows the screen reached after editing. The rate button opens the rate dialog through
 * CalledClass, and RateUs runs on each creation. Back is routed through Ads instead of closing the
 * screen directly.
 */
package torbetro.motion.stickers.activity;

import android.app.Activity;
import android.os.Bundle;

import torbetro.motion.stickers.R;
import torbetro.motion.stickers.app.Ads;
import torbetro.motion.stickers.app.CalledClass;

/**
 * The screen after editing: offers the rate dialog and shows an interstitial on the way back.
 */
public class SaveActivity extends Activity {

    /**
     * Static, so its value outlives this activity. SaveActivityTest sees it become -1 after the
     * rate dialog is closed with its cross.
     */
    public static int rate_type;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ads = new Ads(this);
        findViewById(R.id.btn_rate).setOnClickListener(v -> CalledClass.showRateMe(this));
        CalledClass.RateUs(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called; closing is left to Ads, and SaveActivityTest still
        // sees the activity finishing.
        ads.showInterstitial(this);
    }
}
