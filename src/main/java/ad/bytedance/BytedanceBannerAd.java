/*
 * Adapts an SDK express ad to the mediation banner type. show() attaches an interaction listener
 * and a dislike callback to the wrapped ad, then starts rendering. The rendered view arrives later
 * in onRenderSuccess and is placed into the banner container taken from the config. Clicks, the
 * first show, render failures and dislike choices go to the base class's notify methods, and
 * destroy releases the wrapped ad.
 */
package ad.bytedance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class BytedanceBannerAd extends MMBannerAd {
    /**
     * May be null; then show() runs only the base show, and nothing is rendered or attached.
     */
    public TTNativeExpressAd expressAd;

    public BytedanceBannerAd(TTNativeExpressAd expressAd, Context context, AdInternalConfig config) {
        super(context, config);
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
    public void show(final AdBannerActionListener listener) {
        super.show(listener);
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                // onAdShow can fire more than once on this listener, so this flag lets only the
                // first call reach notifyAdShow. Later calls only log.
                public boolean firstView = true;

                @Override
                public void onAdClicked(View view, int type) {
                    MLog.d("ToutiaoBannerAd", "onAdClicked");
                    notifyAdClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    MLog.d("ToutiaoBannerAd", "onAdShow, firstView is " + firstView);
                    if(firstView) {
                        notifyAdShow();
                        firstView = false;
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    MLog.d("ToutiaoBannerAd", "onRenderFail");
                    // The SDK's failure code and message are passed on unchanged, code first.
                    notifyAdShowFailed(code, msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    MLog.d("ToutiaoBannerAd", "onRenderSuccess");
                    // The view is attached only here, never in show(). If the config has no
                    // container, the rendered view is dropped and nothing appears.
                    ViewGroup bannerContainer = mConfig.getBannerContainer();
                    if (bannerContainer != null) {
                        bannerContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            });
            // The dislike dialog is bound to the banner activity from the config.
            expressAd.setDislikeCallback(mConfig.getBannerActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    ViewGroup bannerContainer = mConfig.getBannerContainer();
                    if (bannerContainer != null) {
                        // This clears every child of the container, not just the ad view.
                        // notifyAdDismissed fires only when a container exists.
                        bannerContainer.removeAllViews();
                        notifyAdDismissed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
            // Render is started last, so both callbacks are already registered when rendering
            // begins.
            expressAd.render();
        }
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
