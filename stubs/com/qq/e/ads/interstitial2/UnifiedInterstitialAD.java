/*
 * Stand-in for the ad network SDK's interstitial ad (the SDK can't be had here): a plain class
 * that records how it was shown and keeps the media listener in a public field, so the host
 * raises the SDK's video callbacks through it.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    public boolean shown;
    /** The activity of a full-screen show, or null. */
    public Activity fullScreenActivity;
    public boolean destroyed;
    public UnifiedInterstitialMediaListener mediaListener;

    public void show() {
        shown = true;
    }

    public void showFullScreenAD(Activity activity) {
        shown = true;
        fullScreenActivity = activity;
    }

    public void destroy() {
        destroyed = true;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }
}
