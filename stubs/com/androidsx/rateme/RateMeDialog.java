/*
 * Small working replacement for the rate-me library's RateMeDialog, which no registry here serves;
 * written from CalledClass's calls. Its views are built in code; it holds no resources.
 */
package com.androidsx.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener.RatingAction;

public class RateMeDialog extends DialogFragment {

    private String appPackageName;
    private String appName;
    private String feedbackEmail;
    private int headerBackgroundColor;
    private int bodyBackgroundColor;
    private int bodyTextColor;
    private int appIconResId;
    private int rateButtonPressedBackgroundColor;
    private boolean showShareButton;
    private boolean showOKButtonByDefault;
    private OnRatingListener onRatingListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LinearLayout header = new LinearLayout(activity);
        header.setBackgroundColor(headerBackgroundColor);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(appIconResId);
        header.addView(icon);
        header.addView(text(appName, Color.WHITE), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(button("\u2715", v -> close(RatingAction.DISMISSED_WITH_CROSS, 0)));

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(bodyBackgroundColor);
        body.addView(header);
        body.addView(text("How would you rate " + appName + "?", bodyTextColor));
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        body.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button ok = button("OK", v -> rate(ratingBar.getRating()));
        StateListDrawable okBackground = new StateListDrawable();
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedBackgroundColor));
        okBackground.addState(new int[0], ok.getBackground());
        ok.setBackground(okBackground);
        ok.setVisibility(showOKButtonByDefault ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> ok.setVisibility(View.VISIBLE));
        body.addView(ok);
        if (showShareButton) {
            body.addView(button("Share", v -> {
                startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName));
                close(RatingAction.SHARED_APP, 0);
            }));
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
        return dialog;
    }

    /** Back or a touch outside the dialog. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(getActivity(), RatingAction.DISMISSED_WITH_BACK_OR_CLICK, 0);
    }

    /** 4 or 5 stars go to the store page; fewer ask for feedback by e-mail. */
    private void rate(float rating) {
        Activity activity = getActivity();
        if (rating >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            RateMeDialogTimer.setRated(activity);
            close(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
            return;
        }
        dismiss();
        new AlertDialog.Builder(activity)
                .setMessage("Would you tell us what to improve in " + appName + "?")
                .setPositiveButton("Send", (d, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail)));
                    report(activity, RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                })
                .setNegativeButton("No", (d, which) -> report(activity, RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating))
                .setOnCancelListener(d -> report(activity, RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating))
                .show();
    }

    private void close(RatingAction action, float rating) {
        Activity activity = getActivity();
        dismiss();
        report(activity, action, rating);
    }

    /** Every outcome stops the timer from offering the dialog again, then tells the listener. */
    private void report(Activity activity, RatingAction action, float rating) {
        RateMeDialogTimer.setOptOut(activity, true);
        onRatingListener.onRating(action, rating);
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    private Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    public static class Builder {

        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String appPackageName, String appName) {
            dialog.appPackageName = appPackageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            dialog.appIconResId = iconResId;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            dialog.showShareButton = show;
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            dialog.showOKButtonByDefault = show;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            dialog.onRatingListener = listener;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedBackgroundColor = color;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
