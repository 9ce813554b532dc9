/*
 * Stand-in for the mediation layer's draw ad type (the layer can't be had here): the adapter is
 * handed no listener, so the host sets one, and each notify call reaches it.
 */
package com.xiaomi.ad.mediation.drawad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMDrawAd extends MMAd {
    public interface DrawAdInteractionListener {
        void onAdSelfViewClick();

        void onAdClickRetry();

        void onAdRegisterViewClicked();

        void onAdRegisterCreativeViewClicked();

        void onAdShow();
    }

    private DrawAdInteractionListener mListener;

    public MMDrawAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public void setInteractionListener(DrawAdInteractionListener listener) {
        mListener = listener;
    }

    protected void notifyAdSelfViewClick() {
        if (mListener != null) mListener.onAdSelfViewClick();
    }

    protected void notifyAdClickRetry() {
        if (mListener != null) mListener.onAdClickRetry();
    }

    protected void notifyAdRegisterViewClicked() {
        if (mListener != null) mListener.onAdRegisterViewClicked();
    }

    protected void notifyAdRegisterCreativeViewClicked() {
        if (mListener != null) mListener.onAdRegisterCreativeViewClicked();
    }

    protected void notifyAdShow() {
        if (mListener != null) mListener.onAdShow();
    }
}
