/*
 * Stand-in for the mediation layer's feed ad type (the layer can't be had here): registerView
 * keeps the host's interaction and video listeners, setDownLoadListener the download listener,
 * and each notify call reaches the one it belongs to. The reportVideo… calls are where the host's
 * own player reports; the layer's own reporting is not part of this stand-in.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.List;

public abstract class MMFeedAd extends MMAd {
    public interface FeedAdAppDownLoadListener {
        void onIdle();

        void onDownloadProgress(int percent);

        void onDownloadPause();

        void onDownloadFailed();

        void onDownloadFinished();

        void onInstalled();
    }

    public interface FeedAdInteractionListener {
        void onAdClicked();

        void onAdShown();

        void onAdError(MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoError(MMAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onProgressUpdate(long current, long duration);

        void onVideoCompleted();
    }

    protected FeedAdInteractionListener mInteractionListener;
    protected FeedAdVideoListener mVideoListener;
    protected FeedAdAppDownLoadListener mDownLoadListener;

    public MMFeedAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract String getPackageName();

    public abstract String getPermissionUrl();

    public abstract String getPrivacyUrl();

    public abstract String getCTAText();

    public abstract String getBrand();

    public abstract String getDescription();

    public abstract Bitmap getAdLogo();

    public abstract int getInteractionType();

    public abstract int getPatternType();

    public abstract MMAdImage getIcon();

    public abstract String getAppName();

    public abstract String getDeveloperName();

    public abstract String getTitle();

    public abstract String getAppVersion();

    public abstract List<MMAdImage> getImageList();

    public abstract String getVideoCoverImage();

    public abstract long getVideoDuration();

    public abstract View getVideoView(Context context);

    public abstract void resume();

    public String getVideoUrl() {
        return null;
    }

    public void registerView(Context context, ViewGroup container, View contentView, List<View> clickableViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        mInteractionListener = listener;
        mVideoListener = videoListener;
    }

    public void setDownLoadListener(FeedAdAppDownLoadListener listener) {
        mDownLoadListener = listener;
    }

    public void reportVideoStart() {
    }

    public void reportVideoError(long currentPosition, int errorCode, int extraCode) {
    }

    public void reportVideoContinue(long currentPosition) {
    }

    public void reportVideoFinish() {
    }

    public void reportVideoStartError(int errorCode, int extraCode) {
    }

    public void reportVideoBreak(long currentPosition) {
    }

    public void reportVideoPause(long currentPosition) {
    }

    public void reportVideoAutoStart() {
    }

    protected void notifyAdShown() {
        if (mInteractionListener != null) mInteractionListener.onAdShown();
    }

    protected void notifyAdClicked() {
        if (mInteractionListener != null) mInteractionListener.onAdClicked();
    }

    protected void notifyAdError(MMAdError error) {
        if (mInteractionListener != null) mInteractionListener.onAdError(error);
    }

    protected void notifyAppIdle() {
        if (mDownLoadListener != null) mDownLoadListener.onIdle();
    }

    protected void notifyDownloadProgress(int percent) {
        if (mDownLoadListener != null) mDownLoadListener.onDownloadProgress(percent);
    }

    protected void notifyDownloadPause() {
        if (mDownLoadListener != null) mDownLoadListener.onDownloadPause();
    }

    protected void notifyDownloadFailed() {
        if (mDownLoadListener != null) mDownLoadListener.onDownloadFailed();
    }

    protected void notifyDownloadFinished() {
        if (mDownLoadListener != null) mDownLoadListener.onDownloadFinished();
    }

    protected void notifyInstalled() {
        if (mDownLoadListener != null) mDownLoadListener.onInstalled();
    }
}
