/*
 * Adapts a Tencent RewardVideoAD to the mediation MMRewardVideoAd. showAd refuses an ad that was
 * already shown or is no longer valid and reports a mediation error instead. The public on… and
 * report… methods forward Tencent events to the mediation notifications, and most of them also
 * record a tracking event.
 */
package ad.tencent;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class TencentRewardVideoAd extends MMRewardVideoAd {
	public RewardVideoAD rewardVideoAD;

	public TencentRewardVideoAd(RewardVideoAD ad, Context context, AdInternalConfig config) {
		super(context, config);
		this.rewardVideoAD = ad;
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
		// The already-shown check comes first, so a shown ad reports -2200 even if it has also
		// become invalid; an unshown but invalid ad reports -2100.
		if (rewardVideoAD.hasShown()) {
			reportError(new MMAdError(-2200));
		} else if(!rewardVideoAD.isValid()) {
			reportError(new MMAdError(-2100));
		} else {
			rewardVideoAD.showAD();
		}
	}

	@Override
	public void destroy() {

	}

	public void reportError(MMAdError error) {
		super.notifyAdError(error);
	}

	public void reportReward(MMAdReward rewardInfo) {
		super.notifyAdReward(rewardInfo);
		// Each reward is reported to the listener first and then tracked as REWARDED_CALL.
		trackInteraction("REWARDED_CALL");
	}

	public void onAdClick() {
		super.notifyAdClicked();
		trackInteraction("CLICK");
	}

	public void onVideoFinish() {
		super.notifyAdVideoComplete();
		trackInteraction("VIDEO_FINISH");
	}

	public void onAdClose() {
		super.notifyAdClosed();
	}

	public void onAdShow() {
		super.notifyAdShown();
		trackInteraction("VIEW");
	}
}
