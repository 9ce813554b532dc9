/*
 * Stand-in for the mediation layer's banner ad type (the layer can't be had here): show() keeps
 * the host's listener, and each notify call reaches it.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public abstract class MMBannerAd extends MMAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();
    }

    private AdBannerActionListener mListener;

    public MMBannerAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract DspLoadAction.DspAd generateTrackAd();

    public void show(AdBannerActionListener listener) {
        mListener = listener;
    }

    protected void notifyAdClicked() {
        if (mListener != null) mListener.onAdClicked();
    }

    protected void notifyAdShow() {
        if (mListener != null) mListener.onAdShow();
    }

    protected void notifyAdShowFailed(int code, String message) {
        if (mListener != null) mListener.onAdRenderFail(code, message);
    }

    protected void notifyAdDismissed() {
        if (mListener != null) mListener.onAdDismissed();
    }
}
