/*
 * Stand-in for the mediation layer's draw express ad type (the layer can't be had here): show()
 * keeps the host's action listener, and each notify call reaches it. The download and video
 * listeners are handed straight to the adapter.
 */
package com.xiaomi.ad.mediation.drawad;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public abstract class MMDrawExpressAd extends MMAd {
    public interface DrawAdDownLoadListener {
        void onIdle(MMDrawExpressAd ad);

        void onDownLoadProgress(MMDrawExpressAd ad, int percent);

        void onDownloadFailed(MMDrawExpressAd ad);

        void onDownLoadFinished(MMDrawExpressAd ad);

        void onInstalled(MMDrawExpressAd ad);
    }

    public interface DrawVideoAdListener {
        void onVideoLoad();

        void onVideoError(int code, int extra);

        void onVideoAdComplete();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);
    }

    public interface AdDrawExpressActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }

    private AdDrawExpressActionListener mListener;

    public MMDrawExpressAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract DspLoadAction.DspAd generateTrackAd();

    public abstract void setDownLoadListener(DrawAdDownLoadListener listener);

    public abstract void setVideoAdListener(DrawVideoAdListener listener);

    public abstract void setCanInterruptVideoPlay(boolean canInterrupt);

    public abstract int getInteractionType();

    public abstract View getAdView();

    public abstract void onDestroy();

    public void show(AdDrawExpressActionListener listener) {
        mListener = listener;
    }

    protected void notifyAdClicked() {
        if (mListener != null) mListener.onAdClicked();
    }

    protected void notifyAdDismissed() {
        if (mListener != null) mListener.onAdDismissed();
    }

    protected void notifyAdShow() {
        if (mListener != null) mListener.onAdShow();
    }
}
