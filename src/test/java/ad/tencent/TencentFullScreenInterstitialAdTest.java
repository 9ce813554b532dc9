/*
 * Checks the interstitial adapter. Once bound to an SDK ad, it shows that ad full screen in the
 * given activity, or with the plain show when simple show is set. It forwards its own ad callbacks
 * and the video callbacks of the media listener it set on the SDK ad to the host, and tracks them.
 */
package ad.tencent;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TencentFullScreenInterstitialAdTest {
    @Test
    public void showsFullScreenOrSimplyAndReportsToTheHost() {
        Host host = new Host();
        UnifiedInterstitialAD sdkAd = new UnifiedInterstitialAD();
        TencentFullScreenInterstitialAd ad = new TencentFullScreenInterstitialAd(host.activity, host.config);
        ad.setInteractionListener(host.listener(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener.class));
        ad.bindInterstitialAD(sdkAd);
        ad.showAd(host.activity);
        // A full-screen show records the activity it was shown in.
        assertSame(host.activity, sdkAd.fullScreenActivity);

        // Ad callbacks are called on the adapter directly and video ones through the SDK ad's
        // media listener. Loading, ready, start and error are tracked only, while completion
        // reaches both lists.
        ad.onAdShow();
        UnifiedInterstitialMediaListener sdk = sdkAd.mediaListener;
        sdk.onVideoLoading();
        sdk.onVideoReady(15000);
        sdk.onVideoStart();
        ad.onAdClick();
        sdk.onVideoError(new AdError(400, "decode"));
        sdk.onVideoComplete();
        ad.onAdClose();
        assertEquals(Arrays.asList("onAdShown", "onAdClicked", "onAdVideoComplete", "onAdClosed"), host.heard);
        assertEquals(Arrays.asList("VIEW", "VIDEO_LOADING", "VIDEO_LOADED", "VIDEO_START", "CLICK", "VIDEO_FAIL",
                "VIDEO_FINISH", "CLOSE"), ad.trackedActions);
        ad.onDestroy();
        assertTrue(sdkAd.destroyed);

        UnifiedInterstitialAD simple = new UnifiedInterstitialAD();
        ad.bindInterstitialAD(simple);
        // A fresh SDK ad bound with simple show uses the plain show, so no activity is recorded.
        ad.setSimpleShow(true);
        ad.showAd(host.activity);
        assertTrue(simple.shown);
        assertNull(simple.fullScreenActivity);
    }
}
