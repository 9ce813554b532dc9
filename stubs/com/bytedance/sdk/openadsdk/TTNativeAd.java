/*
 * Stand-in for the ad network SDK's native ad (the SDK can't be had here): a plain class whose
 * material is set in public fields. The views, the listeners and the download listener the
 * adapter hands in are kept in public fields, so the host raises the SDK's callbacks through them.
 */
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public TTImage icon;
    public List<TTImage> imageList;
    public ComplianceInfo complianceInfo;
    public String source;
    public String description;
    public Bitmap adLogo;
    public int interactionType;
    public int imageMode;
    public String title;
    public TTImage videoCoverImage;
    public View adView;

    public TTAppDownloadListener downloadListener;
    public ViewGroup registeredContainer;
    public List<View> clickViews;
    public List<View> creativeViews;
    public AdInteractionListener interactionListener;

    public TTImage getIcon() {
        return icon;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public String getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getImageMode() {
        return imageMode;
    }

    public String getTitle() {
        return title;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public View getAdView() {
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        registeredContainer = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        interactionListener = listener;
    }
}
