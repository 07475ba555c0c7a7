/*
 * Wraps one interstitial ad that is loaded when the object is built and reloaded each time the ad
 * closes. The show methods share a static click counter. showInterstitial(Context) shows the ad
 * only once the counter has reached the threshold and the ad is loaded, and otherwise finishes the
 * activity at once. The Class and Intent overloads show the ad whenever it is loaded and start the
 * target after it closes, or start the target straight away. Each show path installs a new close
 * listener before calling show, so the close action belongs to the ad being shown.
 */
package torbetro.motion.stickers.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads
{
    private InterstitialAd mInterstitialAd;
    /**
     * Threshold for showInterstitial(Context): with the counter starting at 1, calls raise it to
     * 2, 3, then 4, so the third call is the first that can show the ad.
     */
    private  int MaxIntertitial = 4;
    /**
     * Static, so every Ads instance in the process shares one count; the Class and Intent
     * overloads also reset it to 1 when they show an ad.
     */
    private static int countClickIntertitial = 1;
    private Context mContext;
    /**
     * Loading starts here, so the ad may not be ready yet; every show path checks isLoaded first.
     */
    public Ads(@NonNull Context context)
    {
        this.mContext =context;
        // The ad unit id is stored Base64-encoded and decoded into a string before use.
        byte [] decoded=Base64.decode("Y2EtYXBwLXB1Yi0zNTQwMTIzOTQ1MzQ4MTQ0LzM4MDQzNjE2MDg=",Base64.DEFAULT );
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(decoded));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(final Context context)
    {
        countClickIntertitial++;
        // Both the loaded state and the threshold must hold; on success the counter resets and the
        // activity finishes only after the ad closes.
        if(mInterstitialAd!= null && mInterstitialAd.isLoaded() &&  countClickIntertitial >= MaxIntertitial){
            showAdThen(context);
            countClickIntertitial = 1;
        }else
        {
            // With no ad shown, an Activity context is finished immediately; any other context is
            // left alone.
            if(context instanceof Activity)
            {
                ((Activity)context).finish();
            }
        }
    }
    public void showInterstitialEditor()
    {
        // Raises the shared counter without resetting it, and shows the ad whenever it is loaded,
        // with no threshold.
        countClickIntertitial++;
        if(mInterstitialAd!= null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
        }
    }
    public void showInterstitial(final Class<?> cls)
    {
        countClickIntertitial++;
        // No threshold here: a loaded ad is always shown before the target activity opens.
        if(mInterstitialAd!= null && mInterstitialAd.isLoaded())
        {
            showAdThen(cls);
            countClickIntertitial = 1;
        }else
        {
            mContext.startActivity(new Intent(mContext,cls));
        }
    }
    public void showInterstitial(final Intent intent)
    {
        countClickIntertitial++;
        if(mInterstitialAd!= null && mInterstitialAd.isLoaded())
        {
            showAdThen(intent);
            countClickIntertitial = 1;
        }else
        {
            mContext.startActivity(intent);
        }
    }
    /**
     * Shows the ad when it is loaded and only reloads it on close, with no navigation afterwards.
     */
    public void selfInterstitial( Intent intent)
    {

        if(mInterstitialAd!= null && mInterstitialAd.isLoaded())
        {
            selfInvokerInter();
        }
    }
    private void selfInvokerInter()
    {
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    /**
     * setAdListener replaces the previous listener, so only this close action runs for the ad
     * about to show.
     */
    private void showAdThen(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The reload comes first so a new ad starts loading, and the finish runs only once
                // the ad is dismissed, keeping the screen behind it until then.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Class<?> cls) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The target opens through mContext only after the ad closes.
                mContext.startActivity(new Intent(mContext, cls));

            }
        });
        mInterstitialAd.show();
    }
    private void showAdThen(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);

            }
        });
        mInterstitialAd.show();
    }

}
