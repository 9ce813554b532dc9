/*
 * Checks BytedanceDrawExpressAd around a TTNativeExpressAd. show goes through the config's insert
 * activity and exposes the SDK's view, direct action calls reach the host, and onDestroy destroys
 * the SDK ad. Download callbacks are forwarded with the ad itself and a percent, while
 * DOWNLOAD_START, DOWNLOAD_SUCCESS and INSTALL_SUCCESS are tracked once each. Video callbacks are
 * forwarded and four of them tracked, and the SDK interaction type is mapped to the host's.
 */
package ad.bytedance;

import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.drawad.MMDrawExpressAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BytedanceDrawExpressAdTest {
    private final Host host = new Host();
    private final TextView view = new TextView(host.activity);
    /**
     * Interaction type 5, which getInteractionType maps to 4.
     */
    private final TTNativeExpressAd sdkAd = new TTNativeExpressAd(view, 5);
    private final BytedanceDrawExpressAd ad = new BytedanceDrawExpressAd(sdkAd, host.activity, host.config);

    @Test
    public void showGoesThroughTheInsertActivityAndActionsReachTheHost() {
        ad.show(host.listener(MMDrawExpressAd.AdDrawExpressActionListener.class));
        assertSame(host.config.insertActivity, sdkAd.shownIn);
        assertSame(view, ad.getAdView());
        ad.clickAd();
        ad.dismissAd();
        ad.onAdShow();
        assertEquals(Arrays.asList("onAdClicked", "onAdDismissed", "onAdShow"), host.heard);
        ad.onDestroy();
        assertTrue(sdkAd.destroyed);
    }

    @Test
    public void downloadReportsPercentFailureFinishAndInstallTrackingEachOnce() {
        ad.setDownLoadListener(host.listener(MMDrawExpressAd.DrawAdDownLoadListener.class));
        TTAppDownloadListener sdk = sdkAd.downloadListener;
        // Byte counts past the int range: 3,000,000,000 of 12,000,000,000 must still give 25
        // percent. This first active call is also the one that tracks DOWNLOAD_START.
        sdk.onDownloadActive(12_000_000_000L, 3_000_000_000L, "app.apk", "App");
        assertEquals(Arrays.asList("DOWNLOAD_START"), ad.trackedActions);
        sdk.onDownloadActive(0, 0, "app.apk", "App");
        // A zero or negative total is reported as 0 percent, even with 500 bytes current.
        sdk.onDownloadActive(-1, 500, "app.apk", "App");
        sdk.onDownloadFailed(12_000_000_000L, 3_000_000_000L, "app.apk", "App");
        // Repeated finishes and installs are forwarded every time but tracked only once, as the
        // last assertion shows.
        sdk.onDownloadFinished(12_000_000_000L, "app.apk", "App");
        sdk.onDownloadFinished(12_000_000_000L, "app.apk", "App");
        sdk.onInstalled("app.apk", "App");
        sdk.onInstalled("app.apk", "App");
        String name = "BytedanceDrawExpressAd";
        assertEquals(Arrays.asList("onDownLoadProgress[" + name + ", 25]", "onDownLoadProgress[" + name + ", 0]",
                "onDownLoadProgress[" + name + ", 0]", "onDownloadFailed[" + name + "]", "onDownLoadFinished[" + name + "]",
                "onDownLoadFinished[" + name + "]", "onInstalled[" + name + "]", "onInstalled[" + name + "]"), host.heard);
        assertEquals(Arrays.asList("DOWNLOAD_START", "DOWNLOAD_SUCCESS", "INSTALL_SUCCESS"), ad.trackedActions);
    }

    @Test
    public void videoEventsAreTrackedAndForwarded() {
        ad.setVideoAdListener(host.listener(MMDrawExpressAd.DrawVideoAdListener.class));
        TTNativeExpressAd.ExpressVideoAdListener sdk = sdkAd.videoAdListener;
        sdk.onVideoLoad();
        sdk.onVideoAdStartPlay();
        // Pause and resume are forwarded but add nothing to trackedActions.
        sdk.onVideoAdPaused();
        sdk.onVideoAdContinuePlay();
        sdk.onProgressUpdate(1000, 15000);
        sdk.onVideoError(3, 7);
        sdk.onVideoAdComplete();
        assertEquals(Arrays.asList("onVideoLoad", "onVideoAdStartPlay", "onVideoAdPaused", "onVideoAdContinuePlay",
                "onProgressUpdate[1000, 15000]", "onVideoError[3, 7]", "onVideoAdComplete"), host.heard);
        assertEquals(Arrays.asList("VIDEO_LOADED", "VIDEO_START", "VIDEO_FAIL", "VIDEO_FINISH"), ad.trackedActions);
    }

    @Test
    public void interactionTypeMapsFourToOneFiveToFourKeepsTwoAndThreeElseZero() {
        // Pairs of SDK type and expected host type: 4 becomes 1, 5 becomes 4, 2 and 3 are kept,
        // and the other listed values give 0.
        int[][] cases = {{4, 1}, {5, 4}, {2, 2}, {3, 3}, {1, 0}, {0, 0}};
        for (int[] c : cases) {
            TTNativeExpressAd sdk = new TTNativeExpressAd(view, c[0]);
            assertEquals("SDK type " + c[0], c[1], new BytedanceDrawExpressAd(sdk, host.activity, host.config).getInteractionType());
        }
    }
}
