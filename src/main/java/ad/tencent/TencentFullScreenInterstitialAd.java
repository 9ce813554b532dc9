/*
 * Wraps a Tencent UnifiedInterstitialAD as a mediation full-screen interstitial. The ad object is
 * supplied after construction through bindInterstitialAD, which also attaches the video listener.
 * The show, close, click and view hooks forward to the mediation's notify and tracking calls, and
 * showAd chooses between the two Tencent show methods using the simpleShow flag.
 */
package ad.tencent;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public class TencentFullScreenInterstitialAd extends MMFullScreenInterstitialAd {
	public UnifiedInterstitialAD interstitialAD;
	/**
	 * Defaults to false, so showAd uses the full-screen call unless setSimpleShow(true) was
	 * called.
	 */
	public boolean simpleShow = false;

	public TencentFullScreenInterstitialAd(Context context, AdInternalConfig config) {
		super(context, config);
	}

	// When set, showAd uses show() instead of showFullScreenAD()
	public void setSimpleShow(boolean show) {
		simpleShow = show;
	}

	public void onAdClose() {
		notifyAdClosed();
		trackInteraction("CLOSE");
	}

	public void onAdShow() {
		notifyAdShown();
		trackInteraction("VIEW");
	}

	@Override
	public void onDestroy() {
		// bindInterstitialAD must have been called before this, since the field is used without a
		// null check.
		interstitialAD.destroy();
	}

	@Override
	public int getInteractionType() {
		return 0;
	}

	@Override
	public String getDspName() {
		return "tencent";
	}

	@Override
	public void showAd(Activity activity) {
		// Showing before an ad has been bound does nothing and reports nothing.
		if (interstitialAD != null) {
			if (simpleShow) {
				interstitialAD.show();
			} else {
				interstitialAD.showFullScreenAD(activity);
			}
		}
	}

	public void onAdClick() {
		notifyAdClicked();
		trackInteraction("CLICK");
	}

	public void bindInterstitialAD(UnifiedInterstitialAD ad) {
		interstitialAD = ad;
		// The media listener is attached when the ad is bound, so video events are only tracked
		// for ads that go through this method.
		interstitialAD.setMediaListener(mediaListener);
	}

	/**
	 * Video events are only logged and tracked, except completion, which also notifies the
	 * mediation layer. Video errors are tracked as VIDEO_FAIL but not reported to any listener.
	 */
	public UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
		@Override
		public void onVideoInit() {}

		@Override
		public void onVideoLoading() {
			MLog.d("TencentFullScreenInterstitialAd", "onVideoLoading");
			trackInteraction("VIDEO_LOADING");
		}

		@Override
		public void onVideoReady(long duration) {
			MLog.d("TencentFullScreenInterstitialAd", "onVideoReady");
			trackInteraction("VIDEO_LOADED");
		}

		@Override
		public void onVideoStart() {
			MLog.d("TencentFullScreenInterstitialAd", "onVideoStart");
			trackInteraction("VIDEO_START");
		}

		@Override
		public void onVideoPause() {}

		@Override
		public void onVideoComplete() {
			notifyAdVideoComplete();
			trackInteraction("VIDEO_FINISH");

		}

		@Override
		public void onVideoError(AdError adError) {
			MLog.w("TencentFullScreenInterstitialAd", "onError [" + adError.getErrorCode() + "] " + adError.getErrorMsg());
			trackErrorAction("VIDEO_FAIL", adError.getErrorCode(), adError.getErrorMsg());
		}

		@Override
		public void onVideoPageOpen() {}

		@Override
		public void onVideoPageClose() {}
	};
}
