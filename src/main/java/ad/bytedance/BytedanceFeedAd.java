/*
 * Adapts an SDK feed ad to the mediation feed type. The constructor copies the icon and image list
 * into MMAdImage objects once. Other getters read live from the SDK ad through its TTNativeAd
 * view, and compliance fields come back null when the ad has no compliance info. registerView
 * binds the clickable views with this object as the interaction listener, and for pattern type 5
 * it installs a video listener that forwards to the caller's. The class is also its own download
 * listener, installed by setDownLoadListener, and the video report methods call the base first and
 * then the custom video when one exists.
 */
package ad.bytedance;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

public class BytedanceFeedAd extends MMFeedAd implements TTNativeAd.AdInteractionListener, TTAppDownloadListener {
    public TTFeedAd feedAd;
    /**
     * Set true only by the pause callback and false by start and continue.
     */
    public boolean videoPaused;
    /**
     * Pairs DOWNLOAD_START with DOWNLOAD_SUCCESS, as in onDownloadActive and onDownloadFinished
     * below.
     */
    public boolean downloading = false;

    public MMAdImage icon;
    /**
     * Never null after construction; it is empty when the SDK returns no image list.
     */
    public List<MMAdImage> imageList;

    public BytedanceFeedAd(TTFeedAd ad, Context context, AdInternalConfig config) {
        super(context, config);
        feedAd = ad;
        // The constructor dereferences the ad without a null check, so a null ad throws here, even
        // though later methods test feedAd for null.
        TTImage image = feedAd.getIcon();
        if (image != null) {
            // icon stays null when the SDK supplies no icon.
            icon = new MMAdImage(image.getImageUrl(), image.getWidth(), image.getHeight());
        }

        List<TTImage> images = feedAd.getImageList();
        imageList = new ArrayList<>();
        if (images != null) {
            for (TTImage listImage : images) {
                imageList.add(new MMAdImage(listImage.getImageUrl(), listImage.getWidth(), listImage.getHeight()));
            }
        }
    }

    @Override
    public String getPackageName() {
        // Always empty, so callers never get a package name from this adapter.
        return "";
    }

    @Override
    public String getPermissionUrl() {
        return null;
    }

    @Override
    public String getPrivacyUrl() {
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        // The same null check guards the privacy URL, app name, developer name and app version.
        if (complianceInfo == null) return null;
        return complianceInfo.getPrivacyUrl();
    }

    @Override
    public String getCTAText() {
        return null;
    }

    @Override
    public String getBrand() {
        return feedAd.getSource();
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public Bitmap getAdLogo() {
        return feedAd.getAdLogo();
    }

    @Override
    public String getDspName() {
        return "bytedance";
    }

    @Override
    public int getInteractionType() {
        // Translate the SDK's interaction type into the mediation one
        int type = 0;
        // Same mapping as the draw express adapter: 4 becomes 1, 5 becomes 4, 2 and 3 pass
        // through, and anything else is 0.
        int sdkType = feedAd.getInteractionType();

        switch (sdkType) {
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 1;
                break;
            case 5:
                type = 4;
                break;
        }
        return type;
    }

    @Override
    public int getPatternType() {
        // Translate the SDK's image mode into the mediation pattern type
        int type = 0;
        // Mode 3 becomes 1, 2 and 4 pass through, and both 5 and 15 become 5. Because
        // registerView checks for 5, mode 15 also gets the video listener. Unknown modes give 0.
        int imageMode = feedAd.getImageMode();
        switch (imageMode) {
            case 2:
                type = 2;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 4;
                break;
            case 15:
            case 5:
                type = 5;
                break;
        }
        return type;
    }


    @Override
    public MMAdImage getIcon() {
        return icon;
    }

    @Override
    public String getAppName() {
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) return null;
        return complianceInfo.getAppName();
    }

    @Override
    public String getDeveloperName() {
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) return null;
        return complianceInfo.getDeveloperName();
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getAppVersion() {
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) return null;
        return complianceInfo.getAppVersion();
    }

    @Override
    public void reportVideoStart() {
        super.reportVideoStart();
        // Each report method calls the base first and forwards to the SDK only when a custom video
        // object exists.
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoStart();
        }
    }

    @Override
    public void reportVideoError(long currentPosition, int errorCode, int extraCode) {
        super.reportVideoError(currentPosition, errorCode, extraCode);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoError(currentPosition, errorCode, extraCode);
        }
    }

    @Override
    public void reportVideoContinue(long currentPosition) {
        super.reportVideoContinue(currentPosition);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoContinue(currentPosition);
        }
    }

    @Override
    public void reportVideoFinish() {
        super.reportVideoFinish();
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoFinish();
        }
    }

    @Override
    public void reportVideoStartError(int errorCode, int extraCode) {
        super.reportVideoStartError(errorCode, extraCode);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoStartError(errorCode, extraCode);
        }
    }

    @Override
    public void reportVideoBreak(long currentPosition) {
        super.reportVideoBreak(currentPosition);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoBreak(currentPosition);
        }
    }

    @Override
    public void reportVideoPause(long currentPosition) {
        super.reportVideoPause(currentPosition);
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoPause(currentPosition);
        }
    }

    @Override
    public void reportVideoAutoStart() {
        super.reportVideoAutoStart();
        if (feedAd.getCustomVideo() != null) {
            feedAd.getCustomVideo().reportVideoAutoStart();
        }
    }

    @Override
    public void setDownLoadListener(FeedAdAppDownLoadListener feedAdAppDownLoadListener) {
        // After the base call, this object becomes the SDK download listener, so progress, pause,
        // failure, finish and install all flow through the methods below.
        super.setDownLoadListener(feedAdAppDownLoadListener);
        feedAd.setDownloadListener(this);
    }

    @Override
    public List<MMAdImage> getImageList() {
        return imageList;
    }

    @Override
    public String getVideoCoverImage() {
        // Returns an empty string, not null, when there is no cover image.
        if (feedAd != null && feedAd.getVideoCoverImage() != null) {
            return feedAd.getVideoCoverImage().getImageUrl();
        }
        return "";
    }

    @Override
    public String getVideoUrl() {
        // Returns an empty string when there is no custom video.
        if (feedAd.getCustomVideo() != null) {
            return feedAd.getCustomVideo().getVideoUrl();
        }
        return "";
    }

    @Override
    public long getVideoDuration() {
        if (feedAd != null) {
            // The SDK duration is scaled by 1000 and truncated, so 15.5 gives 15500. Returns 0
            // only when feedAd is null.
            return (long) (feedAd.getVideoDuration() * 1000);
        }
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        // Every SDK show callback both notifies the base and tracks VIEW, without deduplication.
        notifyAdShown();
        trackInteraction("VIEW");
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        notifyAdClicked();
        trackInteraction("CLICK");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        // Creative clicks are handled as ordinary clicks, so both notify and track CLICK the same
        // way.
        onAdClicked(view, ttNativeAd);
    }

    @Override
    public void registerView(Context context, ViewGroup feedAdView, View contentView, List<View> clickAbleViews, List<View> creativeViews, FrameLayout.LayoutParams diseLikeParams, FeedAdInteractionListener listener, final FeedAdVideoListener videoListener) {
        super.registerView(context, feedAdView, contentView, clickAbleViews, creativeViews, diseLikeParams, listener, videoListener);
        // With no clickable views, nothing is registered with the SDK, and the creative views are
        // skipped too.
        if (clickAbleViews != null && !clickAbleViews.isEmpty()) {
            feedAd.registerViewForInteraction(feedAdView, clickAbleViews, creativeViews, this);
        }

        // Pattern type 5 is a video ad
        if (getPatternType() == 5) {
            // The video listener is attached after view registration and only for pattern type 5.
            // Other patterns get no video callbacks here.
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    MLog.d("ToutiaoFeedAd", "onVideoLoad");
                    trackInteraction("VIDEO_LOADED");
                    // Every video callback checks videoListener, because registerView accepts a
                    // null video listener.
                    if (videoListener != null) {
                        // The duration is passed unscaled and cast to int, unlike
                        // getVideoDuration(), which multiplies by 1000.
                        videoListener.onVideoLoaded((int) feedAd.getVideoDuration());
                    }
                }

                @Override
                public void onVideoError(int code, int extra) {
                    MLog.d("ToutiaoFeedAd", "onVideoError code is " + code + "error is " + extra);
                    trackErrorAction("VIDEO_FAIL", code, "" + extra);
                    if (videoListener != null) {
                        // The SDK code becomes the MMAdError code, and the extra code becomes its
                        // message string.
                        MMAdError adError = new MMAdError(code);
                        adError.errorMessage = extra + "";
                        videoListener.onVideoError(adError);
                    }
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    MLog.d("ToutiaoFeedAd", "onVideoAdStartPlay");
                    videoPaused = false;
                    trackInteraction("VIDEO_START");
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    videoPaused = true;
                    MLog.d("ToutiaoFeedAd", "onVideoAdPaused");
                    if(videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    videoPaused = false;
                    MLog.d("ToutiaoFeedAd", "onVideoAdContinuePlay");
                    if(videoListener != null) {
                        videoListener.onVideoResume();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if(videoListener != null) {
                        // Progress is logged only when a listener exists, so no log is written
                        // without one.
                        MLog.d("ToutiaoFeedAd", "onProgressUpdate: current= " + current + ", duration= " + duration);
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    MLog.d("ToutiaoFeedAd", "onVideoAdComplete");
                    trackInteraction("VIDEO_FINISH");
                    if (videoListener != null) {
                        videoListener.onVideoCompleted();
                    }
                }
            });
        }
    }

    @Override
    public View getVideoView(Context context) {
        return feedAd.getAdView();
    }

    @Override
    public void onIdle() {
        notifyAppIdle();
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The first report tracks DOWNLOAD_START. A non-positive total reports 0%; otherwise
        // the percent is computed in long, so 3,000,000 of 12,000,000 bytes gives 25.
        if (!downloading) {
            downloading = true;
            trackInteraction("DOWNLOAD_START");

        }
        if (totalBytes <= 0L) {
            notifyDownloadProgress(0);
        } else {
            notifyDownloadProgress((int) (currBytes * 100 / totalBytes));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        notifyDownloadPause();
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        notifyDownloadFailed();
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        MLog.d("ToutiaoFeedAd", "onDownloadFinished");
        // A finish arriving after destroy is ignored entirely: no state change, no tracking, no
        // notification.
        if (isDestroyed()) return;
        setDownLoadState();
        if (downloading) {
            downloading = false;
            trackInteraction("DOWNLOAD_SUCCESS");
        }
        notifyDownloadFinished();
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // INSTALL_SUCCESS is tracked, and the state reset, only when the base flag
        // mDownloadFinished is set. notifyInstalled always runs.
        if (mDownloadFinished) {
            resetDownState();
            trackInteraction("INSTALL_SUCCESS");
        }
        notifyInstalled();
    }

    @Override
    public void destroy() {
        // The base is destroyed first, then the SDK ad, which is skipped when null.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
        }
    }
}
