/*
 * Passes SDK draw-feed video callbacks and native interaction callbacks on to base-class
 * notifications. Self-view clicks and retry clicks come from the video listener; register-view
 * clicks, creative clicks and shows come from the interaction listener.
 */
package ad.bytedance;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.mediation.drawad.MMDrawAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public class BytedanceDrawAd extends MMDrawAd implements TTDrawFeedAd.DrawVideoListener, TTNativeAd.AdInteractionListener {

    public BytedanceDrawAd(Context context, AdInternalConfig internalConfig) {
        super(context, internalConfig);
    }


    public void onDrawFeedLoaded(TTDrawFeedAd ttDrawFeedAd) {

    }

    @Override
    public void onClick() {
        notifyAdSelfViewClick();
    }

    @Override
    public void onClickRetry() {
        notifyAdClickRetry();
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // Ordinary and creative clicks stay separate, each going to its own notify method.
        notifyAdRegisterViewClicked();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        notifyAdRegisterCreativeViewClicked();
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        notifyAdShow();
    }


}
