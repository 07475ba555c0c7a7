/*
 * Robolectric tests of SaveActivity and the rate dialog, run against the stub rate-me library.
 * setUp resets the static rate_type and counts one app start before creating the screen. The stub
 * dialog builds its views in code without ids, so the tests reach the cross, the OK button and the
 * rating bar through find, by text or class name. The timer's stored flags are then read back to
 * see what each outcome left behind.
 */
package torbetro.motion.stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import torbetro.motion.stickers.R;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    private SaveActivity activity;

    @Before
    public void setUp() {
        // rate_type is static and keeps its value between tests in one JVM. Resetting it stops a
        // -1 left by the cross test from leaking into the next test.
        SaveActivity.rate_type = 0;
        // The app counts its first start, as EditorActivity does.
        RateMeDialogTimer.onStart(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    @Test
    public void aFirstStartShowsNoRateDialog() {
        // Runs posted work first, so a dialog shown asynchronously would be caught by the null
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backFinishesTheScreen() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheRateDialogWithTheCrossClearsTheOptOut() {
        Dialog dialog = openRateDialog();
        find(dialog.getWindow().getDecorView(), "\u2715").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(-1, SaveActivity.rate_type);
        // With zero days and zero starts required, the timer's answer depends only on the opt-out
        // flag. The dialog sets that flag before calling the listener, so a true result means the
        // listener cleared it again.
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    @Test
    public void fiveStarsOpenTheStorePageAndMarkTheAppRated() {
        Dialog dialog = openRateDialog();
        View content = dialog.getWindow().getDecorView();
        ((RatingBar) find(content, "RatingBar")).setRating(5);
        find(content, "OK").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=torbetro.motion.stickers", store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertEquals(0, SaveActivity.rate_type);
        // Here the opt-out stays set, so the dialog is not offered again after a high rating.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    private Dialog openRateDialog() {
        activity.findViewById(R.id.btn_rate).performClick();
        // DialogFragment.show commits a fragment transaction, which only runs, and so shows the
        // dialog, when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The view that shows the given text, or whose class has the given simple name. */
    private static View find(View view, String word) {
        // A depth-first search that returns the first match in child order, or null when nothing
        // matches. contentEquals compares the view's text exactly, so "OK" does not match "Ok".
        if (view.getClass().getSimpleName().equals(word)
                || view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
