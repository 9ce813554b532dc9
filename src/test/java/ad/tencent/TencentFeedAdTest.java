/*
 * Checks the feed ad adapter that wraps a native SDK ad. Its material getters read through to the
 * SDK ad's fields, SDK pattern types and app status codes are mapped to the host's values, and
 * registerView wraps the target in an ad container before binding it to the SDK. Each test sets
 * public fields on the SDK ad, then calls the adapter or raises the listeners the adapter bound on
 * it. It then compares host.heard, the callbacks the host listeners received, and
 * ad.trackedActions, the actions the adapter tracked, as ordered lists.
 */
package ad.tencent;

import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TencentFeedAdTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh host, SDK ad
     * and adapter, and nothing recorded.
     */
    private final Host host = new Host();
    private final NativeUnifiedADData sdkAd = new NativeUnifiedADData();
    private final TencentFeedAd ad = new TencentFeedAd(sdkAd, host.activity, host.config);
    private final FrameLayout container = new FrameLayout(host.activity);
    private final FrameLayout target = new FrameLayout(host.activity);
    /**
     * Kept in a field so the register test can check by identity that the adapter hands this same
     * list to the SDK ad.
     */
    private final List<View> ctaViews = Arrays.asList(new View(host.activity));

    /**
     * Registers target as the ad view and its only click view inside container. The outcome
     * depends on whether target is already a child of container, so each test builds that view
     * tree before calling this.
     */
    private void register() {
        ad.registerView(host.activity, container, target, Arrays.asList(target), ctaViews, null,
                host.listener(MMFeedAd.FeedAdInteractionListener.class), host.listener(MMFeedAd.FeedAdVideoListener.class));
    }

    @Test
    public void materialComesFromTheSdkAd() {
        sdkAd.ctaText = "Install";
        sdkAd.desc = "Description";
        sdkAd.title = "Title";
        sdkAd.appMiitInfo = new NativeUnifiedADAppMiitInfo("Developer", "privacy", "3.0", "App");
        sdkAd.appAd = true;
        sdkAd.iconUrl = "icon.png";
        sdkAd.adPatternType = 3;
        sdkAd.imgUrl = "cover.jpg";
        // With pattern 3 the images come from this list; the next test shows that patterns 1, 2
        // and 4 use imgUrl instead.
        sdkAd.imgList = Arrays.asList("1.jpg", "2.jpg", "3.jpg");
        sdkAd.pictureWidth = 228;
        sdkAd.pictureHeight = 150;
        sdkAd.videoDuration = 30000;
        // The text passes through unchanged, and the last four values come from the MIIT info
        // object.
        assertEquals(Arrays.asList("Install", "Description", "Title", "Developer", "privacy", "3.0", "App"),
                Arrays.asList(ad.getCTAText(), ad.getDescription(), ad.getTitle(), ad.getDeveloperName(),
                        ad.getPrivacyUrl(), ad.getAppVersion(), ad.getAppName()));
        // An app ad gives interaction type 1; the next test shows a non-app ad gives 0.
        assertEquals(1, ad.getInteractionType());
        assertEquals("icon.png", ad.getIcon().url);
        assertEquals(4, ad.getPatternType());
        MMAdImage third = ad.getImageList().get(2);
        // Every image in the list gets the SDK ad's single picture width and height, so the third
        // one reads 228x150.
        assertEquals("3.jpg 228x150", third.url + " " + third.width + "x" + third.height);
        assertEquals(30000, ad.getVideoDuration());
        // The video cover is the SDK ad's main image URL.
        assertEquals("cover.jpg", ad.getVideoCoverImage());
    }

    @Test
    public void typesMapFromTheSdkAndTheImageListIsNullWhenEmpty() {
        // With no MIIT info set, the developer name is null and no exception is thrown.
        assertNull(ad.getDeveloperName());
        assertEquals(0, ad.getInteractionType());
        // Pairs of SDK pattern type and expected host pattern type: 1 to 3, 2 to 5, 3 to 4, 4 to
        // 1, and 0 to 0.
        int[][] patterns = {{1, 3}, {2, 5}, {3, 4}, {4, 1}, {0, 0}};
        for (int[] c : patterns) {
            sdkAd.adPatternType = c[0];
            assertEquals("SDK type " + c[0], c[1], ad.getPatternType());
        }
        sdkAd.imgUrl = "1.jpg";
        for (int type : new int[]{1, 2, 4}) {
            sdkAd.adPatternType = type;
            assertEquals("SDK type " + type, "1.jpg", ad.getImageList().get(0).url);
        }
        // Pattern 3 reads the image list, so an empty list gives null, not an empty result.
        sdkAd.adPatternType = 3;
        sdkAd.imgList = new ArrayList<>();
        assertNull(ad.getImageList());
        // Pattern 0 gives null as well, even though imgUrl is still set.
        sdkAd.adPatternType = 0;
        assertNull(ad.getImageList());
    }

    @Test
    public void registerWrapsTheTargetBindsItAndReportsToTheHost() {
        // With pattern 2 the adapter also binds the media view, and the CTA text lets the CTA
        // views be bound.
        sdkAd.adPatternType = 2;
        sdkAd.ctaText = "Install";
        host.config.videoAutoPlayMuted = true;
        host.config.videoEnableUserControl = true;
        // The test places the adapter's media view inside target, and registration must bind this
        // same view.
        View mediaView = ad.getVideoView(host.activity);
        target.addView(mediaView);
        container.addView(target);
        // This second child shows that the wrapper takes target's place at index 0 instead of
        // being appended.
        container.addView(new View(host.activity));
        register();
        // Registration re-parents target into a NativeAdContainer tagged ad_container_tag and
        // binds that container, not container itself.
        NativeAdContainer adContainer = (NativeAdContainer) target.getParent();
        assertSame(adContainer, container.getChildAt(0));
        assertEquals("ad_container_tag", adContainer.getTag());
        assertSame(adContainer, sdkAd.boundContainer);
        assertEquals(Arrays.asList(target), sdkAd.clickViews);
        assertSame(mediaView, sdkAd.mediaView);
        // The video option follows the muted and user-control settings of the host config and asks
        // for no cover image.
        assertTrue(sdkAd.videoOption.autoPlayMuted && sdkAd.videoOption.enableUserControl && !sdkAd.videoOption.needCoverImage);
        assertSame(ctaViews, sdkAd.ctaViews);

        // Each SDK callback is raised once. An ad error reaches the host as MMAdError(-800, 5004,
        // no ad), with the SDK code second. A video error keeps the SDK code first, with null in
        // the second place.
        sdkAd.eventListener.onADExposed();
        sdkAd.eventListener.onADClicked();
        sdkAd.eventListener.onADError(new AdError(5004, "no ad"));
        sdkAd.mediaListener.onVideoLoaded(30000);
        sdkAd.mediaListener.onVideoStart();
        sdkAd.mediaListener.onVideoPause();
        sdkAd.mediaListener.onVideoResume();
        sdkAd.mediaListener.onVideoError(new AdError(400, "decode"));
        sdkAd.mediaListener.onVideoCompleted();
        assertEquals(Arrays.asList("onAdShown", "onAdClicked", "onAdError[MMAdError(-800, 5004, no ad)]",
                "onVideoLoaded[30000]", "onVideoStart", "onVideoPause", "onVideoResume",
                "onVideoError[MMAdError(400, null, decode)]", "onVideoCompleted"), host.heard);
        // Pause, resume and the ad error reach the host but are not tracked.
        assertEquals(Arrays.asList("VIEW", "CLICK", "VIDEO_LOADED", "VIDEO_START", "VIDEO_FAIL", "VIDEO_FINISH"), ad.trackedActions);
    }

    @Test
    public void registerBindsNothingWhenTheTargetIsNotAChildAndNoCtaWithoutText() {
        // Container holds only an unrelated child, so registration binds neither a listener nor a
        // container.
        container.addView(new FrameLayout(host.activity));
        register();
        assertNull(sdkAd.eventListener);
        assertNull(sdkAd.boundContainer);

        // Once target is a child, the second call binds its wrapper. With pattern 0 and no CTA
        // text, neither the media view nor the CTA views are bound.
        container.addView(target);
        register();
        assertSame(target.getParent(), sdkAd.boundContainer);
        assertNull(sdkAd.mediaView);
        assertNull(sdkAd.ctaViews);
    }

    @Test
    public void autoPlayPolicySwapsZeroAndOneAndMakesTheRestTwo() {
        int[][] cases = {{0, 1}, {1, 0}, {2, 2}, {5, 2}};
        for (int[] c : cases) {
            host.config.videoAutoPlayPolicy = c[0];
            assertEquals("setting " + c[0], c[1], ad.buildVideoOption().autoPlayPolicy);
        }
    }

    @Test
    public void eachAppStatusReachesTheHostAndIsTrackedOnce() {
        // App status is only handled for app ads; aNonAppAdIgnoresAppStatus covers the other case.
        sdkAd.appAd = true;
        container.addView(target);
        register();
        ad.setDownLoadListener(host.listener(MMFeedAd.FeedAdAppDownLoadListener.class));
        // The listener bound at registration is raised directly after the status and progress
        // fields are set.
        NativeADEventListener sdk = sdkAd.eventListener;
        // Pairs of SDK app status and progress, repeats included. Ten changes give eleven host
        // callbacks: 16 gives failed, each 8 gives finished and each 1 gives installed.
        int[][] statuses = {{2, 0}, {4, 0}, {4, 40}, {32, 40}, {4, 40}, {16, 40}, {8, 100}, {8, 100}, {1, 100}, {1, 100}};
        for (int[] s : statuses) {
            sdkAd.appStatus = s[0];
            sdkAd.progress = s[1];
            sdk.onADStatusChanged();
        }
        assertEquals(Arrays.asList("onIdle", "onIdle", "onDownloadProgress[0]", "onDownloadProgress[40]", "onDownloadPause",
                "onDownloadProgress[40]", "onDownloadFailed", "onDownloadFinished", "onDownloadFinished", "onInstalled",
                "onInstalled"), host.heard);
        // Each tracked action appears once, although statuses 8 and 1 each arrive twice and reach
        // the host both times.
        assertEquals(Arrays.asList("DOWNLOAD_START", "DOWNLOAD_SUCCESS", "INSTALL_SUCCESS"), ad.trackedActions);
    }

    @Test
    public void aNonAppAdIgnoresAppStatus() {
        // Status 4 on an ad whose appAd flag is false, applied directly without registering.
        sdkAd.appStatus = 4;
        ad.setDownLoadListener(host.listener(MMFeedAd.FeedAdAppDownLoadListener.class));
        ad.applyAppStatus(sdkAd);
        assertEquals(Collections.emptyList(), host.heard);
        assertEquals(Collections.emptyList(), ad.trackedActions);
    }
}
