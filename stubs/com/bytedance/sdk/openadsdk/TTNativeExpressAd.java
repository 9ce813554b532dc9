/*
 * Stand-in for the ad network SDK's express ad (the SDK can't be had here): a plain class whose
 * view and interaction type come in through the constructor. Everything the adapter hands in is
 * kept in a public field, so the host raises the SDK's callbacks through it. render() reports
 * success with the ad's view, since rendering is the SDK's work.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int code, int extra);

        void onVideoAdComplete();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onClickRetry();
    }

    public final View expressAdView;
    public final int interactionType;
    public ExpressAdInteractionListener interactionListener;
    public Activity dislikeActivity;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public TTAppDownloadListener downloadListener;
    public ExpressVideoAdListener videoAdListener;
    public boolean canInterruptVideoPlay;
    /** The activity the ad was shown in, or null before it is shown. */
    public Activity shownIn;
    public boolean destroyed;

    public TTNativeExpressAd(View expressAdView, int interactionType) {
        this.expressAdView = expressAdView;
        this.interactionType = interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(expressAdView, expressAdView.getWidth(), expressAdView.getHeight());
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void showInteractionExpressAd(Activity activity) {
        shownIn = activity;
    }
}
