/*
 * Adapts an SDK draw express ad to the mediation draw-express type. Callers attach listeners
 * through setDownLoadListener and setVideoAdListener. Each wrapper records a tracking event where
 * one applies and then forwards the callback to the caller's listener. show() displays the ad
 * through the insert activity, and getAdView returns the SDK's view. Every method dereferences
 * expressAd without a null check, so the constructor must receive a non-null ad.
 */
package ad.bytedance;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.drawad.MMDrawExpressAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class BytedanceDrawExpressAd extends MMDrawExpressAd implements TTDrawFeedAd.DrawVideoListener, TTNativeAd.AdInteractionListener {
    public TTNativeExpressAd expressAd;
    /**
     * Set when DOWNLOAD_START is tracked and cleared when DOWNLOAD_SUCCESS is tracked, so each
     * success pairs with one earlier start.
     */
    public boolean downloading = false;


    public BytedanceDrawExpressAd(TTNativeExpressAd expressAd, Context context, AdInternalConfig internalConfig) {
        super(context, internalConfig);
        this.expressAd = expressAd;
    }

    @Override
    public String getDspName() {
        return "bytedance";
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        return new DspLoadAction.DspAd();
    }

    @Override
    public void setDownLoadListener(final DrawAdDownLoadListener listener) {
        // The caller's listener is captured as is. Every callback calls it without a null check.
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                listener.onIdle(BytedanceDrawExpressAd.this);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The first report tracks DOWNLOAD_START, whatever its total. A non-positive total
                // is reported as 0% progress.
                if (!downloading) {
                    downloading = true;
                    trackInteraction("DOWNLOAD_START");

                }
                if (totalBytes <= 0L) {
                    listener.onDownLoadProgress(BytedanceDrawExpressAd.this, 0);
                } else {
                    // The multiplication happens in long before the division, so large sizes don't
                    // overflow. For example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                    // 12,000,000 = 25. Integer division truncates toward zero.
                    listener.onDownLoadProgress(BytedanceDrawExpressAd.this, (int) (currBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                listener.onDownloadFailed(BytedanceDrawExpressAd.this);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // setDownLoadState runs on every finish, whether or not a start was tracked.
                setDownLoadState();
                if (downloading) {
                    downloading = false;
                    trackInteraction("DOWNLOAD_SUCCESS");
                }
                listener.onDownLoadFinished(BytedanceDrawExpressAd.this);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // INSTALL_SUCCESS is tracked and the base download state is reset only when the
                // base flag mDownloadFinished is set. The caller's listener is told about the
                // install either way.
                if (mDownloadFinished) {
                    resetDownState();
                    trackInteraction("INSTALL_SUCCESS");
                }
                listener.onInstalled(BytedanceDrawExpressAd.this);
            }
        });
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {

    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {

    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        expressAd.setCanInterruptVideoPlay(canInterrupt);
    }

    @Override
    public void setVideoAdListener(final DrawVideoAdListener drawVideoAdListener) {
        expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                // Each tracked video event is recorded before the caller's listener is called.
                trackInteraction("VIDEO_LOADED");
                drawVideoAdListener.onVideoLoad();
            }

            @Override
            public void onVideoError(int code, int extra) {
                // The extra code goes into tracking as a string message beside the numeric code.
                trackErrorAction("VIDEO_FAIL", code, "" + extra);
                drawVideoAdListener.onVideoError(code, extra);
            }

            @Override
            public void onVideoAdComplete() {
                trackInteraction("VIDEO_FINISH");
                drawVideoAdListener.onVideoAdComplete();
            }

            @Override
            public void onVideoAdStartPlay() {
                trackInteraction("VIDEO_START");
                drawVideoAdListener.onVideoAdStartPlay();
            }

            @Override
            public void onVideoAdPaused() {
                // Pause, continue and progress are forwarded without any tracking.
                drawVideoAdListener.onVideoAdPaused();
            }

            @Override
            public void onVideoAdContinuePlay() {
                drawVideoAdListener.onVideoAdContinuePlay();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                drawVideoAdListener.onProgressUpdate(current, duration);
            }

            @Override
            public void onClickRetry() {
            }


        });
    }

    @Override
    public int getInteractionType() {
        // Translate the SDK's interaction type into the mediation one
        int type = 0;
        // SDK 4 becomes 1, SDK 5 becomes 4, 2 and 3 pass through, and any
        // other value stays 0.
        int sdkType = expressAd.getInteractionType();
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
    public View getAdView() {
        return expressAd.getExpressAdView();
    }

    /**
     * Public hooks that let a caller raise the base click and dismiss notifications directly.
     */
    public void clickAd() {
        notifyAdClicked();
    }

    public void dismissAd() {
        notifyAdDismissed();
    }

    @Override
    public void show(AdDrawExpressActionListener listener) {
        super.show(listener);
        // Uses the insert activity from the config as the host for the ad.
        expressAd.showInteractionExpressAd(mConfig.getInsertActivity());
    }

    /**
     * A no-argument overload, separate from the SDK's onAdShow(TTNativeAd) above. It is the one
     * that raises notifyAdShow.
     */
    public void onAdShow() {
        notifyAdShow();
    }

    @Override
    public void onDestroy() {
        expressAd.destroy();
    }

}
