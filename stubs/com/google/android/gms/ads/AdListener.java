/* Stand-in for Google Mobile Ads' AdListener: only the close that Ads listens for. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
