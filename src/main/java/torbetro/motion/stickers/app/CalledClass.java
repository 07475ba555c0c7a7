/*
 * Static helpers that show a customised rate-this-app dialog from the rateme library. RateUs shows
 * it only when the library's timer says it is due and the app has not been rated, while showRateMe
 * shows it unconditionally; both build the same dialog. The dialog's rating listener sets the save
 * screen's rate_type to -1 and calls setOptOut with false for the listed dismiss, share and
 * refusal actions.
 */
package torbetro.motion.stickers.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.androidsx.rateme.DefaultOnRatingListener;
import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

import torbetro.motion.stickers.R;
import torbetro.motion.stickers.activity.SaveActivity;

public class CalledClass {
    /**
     * The two numbers go straight to the library's timer check; the dialog opens only when that
     * check passes and wasRated is false.
     */
    public static void RateUs(Context context){
        if(RateMeDialogTimer.shouldShowRateDialog(context, 3, 6)
                && !RateMeDialogTimer.wasRated(context)){
            showCustomRateMeDialog(context);
        }
    }
    public static void showRateMe(Context context){
        showCustomRateMeDialog(context);

    }

    /**
     * mContext must be an Activity, since the final show casts it to reach its FragmentManager;
     * any other Context makes the cast throw ClassCastException.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor( mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {

                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        List<String> sadrating = Arrays.asList(
                                new String[]{"LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                        "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK",
                                        "DISMISSED_WITH_CROSS", "SHARED_APP"});
                        // Matching uses the enum constant's name string: closing the dialog with
                        // the cross gives DISMISSED_WITH_CROSS, which is in the list, so rate_type
                        // becomes -1; an action outside the list changes neither value.
                        if (sadrating.contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            // The opt-out flag is written through the application context, not the
                            // dialog's activity.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // Both parcel methods do nothing useful: describeContents returns 0 and
                    // writeToParcel writes nothing, so no state of this listener goes into a
                    // parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }

}
