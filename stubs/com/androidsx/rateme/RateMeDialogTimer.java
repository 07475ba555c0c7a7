/*
 * Small working replacement for the rate-me library's RateMeDialogTimer, which no registry here
 * serves; written from CalledClass's calls. Kept in SharedPreferences.
 */
package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;

public class RateMeDialogTimer {

    private static final String PREFS = "rateme";
    private static final String FIRST_START = "first_start";
    private static final String STARTS = "starts";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Call on each start of the app: records the first start's date and counts the starts. */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(FIRST_START)) {
            editor.putLong(FIRST_START, System.currentTimeMillis());
        }
        editor.putInt(STARTS, prefs.getInt(STARTS, 0) + 1).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        long firstStart = prefs.getLong(FIRST_START, System.currentTimeMillis());
        return !prefs.getBoolean(OPT_OUT, false)
                && System.currentTimeMillis() - firstStart >= installDays * DAY_MILLIS
                && prefs.getInt(STARTS, 0) >= launchTimes;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
