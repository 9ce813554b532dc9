/*
 * Stand-in for the mediation layer's full-screen interstitial type (the layer can't be had here):
 * the adapter is handed no listener, so the host sets one, and each notify call reaches it.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMFullScreenInterstitialAd extends MMAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown();

        void onAdClicked();

        void onAdClosed();

        void onAdVideoComplete();
    }

    private FullScreenInterstitialAdInteractionListener mListener;

    public MMFullScreenInterstitialAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract int getInteractionType();

    public abstract void showAd(Activity activity);

    public abstract void onDestroy();

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    protected void notifyAdShown() {
        if (mListener != null) mListener.onAdShown();
    }

    protected void notifyAdClicked() {
        if (mListener != null) mListener.onAdClicked();
    }

    protected void notifyAdClosed() {
        if (mListener != null) mListener.onAdClosed();
    }

    protected void notifyAdVideoComplete() {
        if (mListener != null) mListener.onAdVideoComplete();
    }
}
