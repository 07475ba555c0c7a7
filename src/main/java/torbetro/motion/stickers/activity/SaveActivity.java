package torbetro.motion.stickers.activity;

import android.app.Activity;

/**
 * The screen after editing. CalledClass records the outcome of the rate dialog in rate_type.
 */
public class SaveActivity extends Activity {

    public static int rate_type;
}
