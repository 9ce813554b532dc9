/*
 * Stand-in for the ad network SDK's native ad (the SDK can't be had here): a plain class whose
 * material and app status are set in public fields. The listeners, container, views and options
 * the adapter binds are kept in public fields, so the host raises the SDK's callbacks through them.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    public String ctaText;
    public String desc;
    public String title;
    public NativeUnifiedADAppMiitInfo appMiitInfo;
    public boolean appAd;
    public String iconUrl;
    public int adPatternType;
    public String imgUrl;
    public List<String> imgList;
    public int pictureWidth;
    public int pictureHeight;
    /** In milliseconds. */
    public int videoDuration;
    public int appStatus;
    public int progress;

    public NativeADEventListener eventListener;
    public NativeAdContainer boundContainer;
    public List<View> clickViews;
    public MediaView mediaView;
    public VideoOption videoOption;
    public NativeADMediaListener mediaListener;
    public List<View> ctaViews;
    public boolean resumed;
    public boolean destroyed;

    public String getCTAText() {
        return ctaText;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * Ignores the context and layout params; the SDK uses the layout params to place its logo in
     * the container.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams layoutParams,
                             List<View> clickViews) {
        boundContainer = container;
        this.clickViews = clickViews;
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        mediaView = view;
        videoOption = option;
        mediaListener = listener;
    }

    public void bindCTAViews(List<View> views) {
        ctaViews = views;
    }

    public void resume() {
        resumed = true;
    }

    /**
     * Only sets a flag, while the SDK releases the ad.
     */
    public void destroy() {
        destroyed = true;
    }
}
