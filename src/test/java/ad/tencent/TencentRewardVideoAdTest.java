/*
 * Checks the reward video adapter. It shows the SDK ad only when the ad is valid and not shown
 * before, and otherwise reports an error to the host. It forwards its callbacks to the host and
 * tracks them.
 */
package ad.tencent;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ad.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TencentRewardVideoAdTest {
    private final Host host = new Host();
    private final RewardVideoAD sdkAd = new RewardVideoAD();
    private final TencentRewardVideoAd ad = new TencentRewardVideoAd(sdkAd, host.activity, host.config);

    {
        // Runs for each new test instance after the field initializers, so every test's adapter
        // reports to the recording host listener.
        ad.setInteractionListener(host.listener(MMRewardVideoAd.RewardVideoAdInteractionListener.class));
    }

    @Test
    public void showsAValidAdOnceAndReportsToTheHost() {
        ad.showAd(host.activity);
        assertTrue(sdkAd.hasShown());
        ad.onAdShow();
        ad.reportReward(new MMAdReward());
        ad.onAdClick();
        ad.onVideoFinish();
        ad.onAdClose();
        // Showing an ad that was already shown reports error -2200 instead of showing it again.
        ad.showAd(host.activity);
        assertEquals(Arrays.asList("onAdShown", "onAdReward[MMAdReward]", "onAdClicked", "onAdVideoComplete", "onAdClosed",
                "onAdError[MMAdError(-2200, null, null)]"), host.heard);
        // The close reaches the host but is not tracked.
        assertEquals(Arrays.asList("VIEW", "REWARDED_CALL", "CLICK", "VIDEO_FINISH"), ad.trackedActions);
    }

    @Test
    public void anInvalidAdIsNotShownAndAShownOneReportsMinus2200First() {
        // An invalid ad gives -2100 and stays unshown. Once it is marked shown, -2200 is reported
        // instead although it is still invalid, so the shown check comes first.
        sdkAd.valid = false;
        ad.showAd(host.activity);
        assertFalse(sdkAd.hasShown());
        sdkAd.shown = true;
        ad.showAd(host.activity);
        assertEquals(Arrays.asList("onAdError[MMAdError(-2100, null, null)]", "onAdError[MMAdError(-2200, null, null)]"), host.heard);
    }
}
