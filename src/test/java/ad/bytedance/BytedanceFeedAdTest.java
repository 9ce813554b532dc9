/*
 * Checks BytedanceFeedAd over a TTFeedAd whose fields the tests set. Material getters copy or
 * convert the SDK's fields, giving nulls and empty strings when nothing is set, and interaction
 * and pattern types are mapped. registerView hands the SDK the same view lists and, for a video
 * pattern, a video listener. Show, click, video and download callbacks reach the host and are
 * tracked, and report calls go to the SDK's custom video. After destroy, a download finish is
 * dropped.
 */
package ad.bytedance;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BytedanceFeedAdTest {
    /**
     * Each test gets new fields, so one test can mutate the shared sdkAd without touching another.
     */
    private final Host host = new Host();
    private final TTFeedAd sdkAd = new TTFeedAd();
    private final View content = new View(host.activity);
    private final List<View> clickViews = Arrays.asList(content);
    /**
     * Separate lists let the assertions tell click views from creative views by identity.
     */
    private final List<View> creativeViews = Arrays.asList(new View(host.activity));

    /**
     * Sets the image mode on sdkAd before building, because the pattern decides whether
     * registerView installs a video listener. The host's interaction and video listeners go in the
     * last two positions.
     */
    private BytedanceFeedAd registered(int imageMode) {
        sdkAd.imageMode = imageMode;
        BytedanceFeedAd ad = new BytedanceFeedAd(sdkAd, host.activity, host.config);
        ad.registerView(host.activity, new FrameLayout(host.activity), content, clickViews, creativeViews, null,
                host.listener(MMFeedAd.FeedAdInteractionListener.class), host.listener(MMFeedAd.FeedAdVideoListener.class));
        return ad;
    }

    @Test
    public void materialComesFromTheSdkAd() {
        sdkAd.title = "Title";
        sdkAd.description = "Description";
        sdkAd.source = "Brand";
        sdkAd.adLogo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        sdkAd.icon = new TTImage("icon.png", 64, 48);
        sdkAd.imageList = Arrays.asList(new TTImage("1.jpg", 690, 388), new TTImage("2.jpg", 320, 180));
        sdkAd.complianceInfo = new ComplianceInfo("privacy", "App", "Developer", "2.1");
        sdkAd.interactionType = 4;
        sdkAd.imageMode = 15;
        sdkAd.videoCoverImage = new TTImage("cover.jpg", 690, 388);
        sdkAd.customVideo = new TTFeedAd.CustomVideo("video.mp4");
        // A double of seconds, which the adapter reports below as 15500 milliseconds.
        sdkAd.videoDuration = 15.5;
        BytedanceFeedAd ad = new BytedanceFeedAd(sdkAd, host.activity, host.config);
        assertEquals(Arrays.asList("Title", "Description", "Brand"), Arrays.asList(ad.getTitle(), ad.getDescription(), ad.getBrand()));
        assertSame(sdkAd.adLogo, ad.getAdLogo());
        MMAdImage icon = ad.getIcon();
        // The icon is copied to an MMAdImage keeping URL, width and height.
        assertEquals("icon.png 64x48", icon.url + " " + icon.width + "x" + icon.height);
        MMAdImage second = ad.getImageList().get(1);
        assertEquals("2.jpg 320x180", second.url + " " + second.width + "x" + second.height);
        // Each TTImage in the list becomes one MMAdImage, in order.
        assertEquals(2, ad.getImageList().size());
        assertEquals(Arrays.asList("privacy", "App", "Developer", "2.1"),
                Arrays.asList(ad.getPrivacyUrl(), ad.getAppName(), ad.getDeveloperName(), ad.getAppVersion()));
        // Interaction type 4 maps to 1 and image mode 15 to pattern 5.
        assertEquals(1, ad.getInteractionType());
        assertEquals(5, ad.getPatternType());
        assertEquals("cover.jpg", ad.getVideoCoverImage());
        assertEquals("video.mp4", ad.getVideoUrl());
        // 15.5 seconds times 1000 gives 15500.
        assertEquals(15500, ad.getVideoDuration());
    }

    @Test
    public void withoutComplianceInfoOrMaterialTheFieldsAreNullOrEmpty() {
        // Nothing is set on sdkAd: no compliance info, icon, images, cover or custom video.
        BytedanceFeedAd ad = new BytedanceFeedAd(sdkAd, host.activity, host.config);
        assertNull(ad.getPrivacyUrl());
        assertNull(ad.getAppName());
        assertNull(ad.getDeveloperName());
        assertNull(ad.getAppVersion());
        assertNull(ad.getIcon());
        assertTrue(ad.getImageList().isEmpty());
        // Cover and video URL fall back to an empty string rather than null.
        assertEquals("", ad.getVideoCoverImage());
        assertEquals("", ad.getVideoUrl());
    }

    @Test
    public void interactionAndPatternTypesMapFromTheSdk() {
        // The same mapping as the express ad: 4 to 1, 5 to 4, 2 and 3 kept, 1 to 0.
        int[][] interactions = {{4, 1}, {5, 4}, {2, 2}, {3, 3}, {1, 0}};
        for (int[] c : interactions) {
            sdkAd.interactionType = c[0];
            assertEquals("SDK type " + c[0], c[1], new BytedanceFeedAd(sdkAd, host.activity, host.config).getInteractionType());
        }
        // Modes 3, 2, 4 and 5 give 1, 2, 4 and 5; 15 also gives 5, and an unlisted 16 gives 0.
        int[][] patterns = {{3, 1}, {2, 2}, {4, 4}, {5, 5}, {15, 5}, {16, 0}};
        for (int[] c : patterns) {
            sdkAd.imageMode = c[0];
            assertEquals("SDK mode " + c[0], c[1], new BytedanceFeedAd(sdkAd, host.activity, host.config).getPatternType());
        }
        // Pattern 2 is not a video pattern, so registerView leaves the SDK's video listener unset.
        registered(2);
        assertNull("only a video ad gets a video listener", sdkAd.videoAdListener);
    }

    @Test
    public void registeredViewsReportShowAndClicksToTheHostAndTrackThem() {
        BytedanceFeedAd ad = registered(3);
        // The SDK receives the very lists passed in, not copies.
        assertSame(clickViews, sdkAd.clickViews);
        assertSame(creativeViews, sdkAd.creativeViews);
        sdkAd.interactionListener.onAdShow(sdkAd);
        sdkAd.interactionListener.onAdClicked(content, sdkAd);
        // A creative click is heard and tracked the same as a plain click.
        sdkAd.interactionListener.onAdCreativeClick(content, sdkAd);
        assertEquals(Arrays.asList("onAdShown", "onAdClicked", "onAdClicked"), host.heard);
        assertEquals(Arrays.asList("VIEW", "CLICK", "CLICK"), ad.trackedActions);
    }

    @Test
    public void videoEventsReachTheHostAndReportsReachTheCustomVideo() {
        // Pattern 5 is a video pattern, so registerView installs the SDK video listener used
        // below; the custom video receives the report calls.
        sdkAd.videoDuration = 15.5;
        sdkAd.customVideo = new TTFeedAd.CustomVideo("video.mp4");
        BytedanceFeedAd ad = registered(5);
        TTFeedAd.VideoAdListener sdk = sdkAd.videoAdListener;
        sdk.onVideoLoad(sdkAd);
        sdk.onVideoAdStartPlay(sdkAd);
        sdk.onVideoAdPaused(sdkAd);
        sdk.onVideoAdContinuePlay(sdkAd);
        sdk.onProgressUpdate(1000, 15000);
        sdk.onVideoError(3, 7);
        sdk.onVideoAdComplete(sdkAd);
        // onVideoLoaded hears 15 from 15.5. The SDK error (3, 7) becomes an MMAdError with code 3,
        // no DSP code and message 7.
        assertEquals(Arrays.asList("onVideoLoaded[15]", "onVideoStart", "onVideoPause", "onVideoResume",
                "onProgressUpdate[1000, 15000]", "onVideoError[MMAdError(3, null, 7)]", "onVideoCompleted"), host.heard);
        // Pause, resume and progress are forwarded but not tracked.
        assertEquals(Arrays.asList("VIDEO_LOADED", "VIDEO_START", "VIDEO_FAIL", "VIDEO_FINISH"), ad.trackedActions);

        // Each report call maps to one entry on the custom video, with its time and codes appended
        // in order.
        ad.reportVideoStart();
        ad.reportVideoAutoStart();
        ad.reportVideoPause(3000);
        ad.reportVideoContinue(3000);
        ad.reportVideoBreak(4000);
        ad.reportVideoError(4000, 1, 2);
        ad.reportVideoStartError(5, 6);
        ad.reportVideoFinish();
        assertEquals(Arrays.asList("start", "autoStart", "pause 3000", "continue 3000", "break 4000", "error 4000 1 2",
                "startError 5 6", "finish"), sdkAd.customVideo.reports);
    }

    @Test
    public void downloadEventsReachTheHostAndAreTrackedOnceEach() {
        BytedanceFeedAd ad = new BytedanceFeedAd(sdkAd, host.activity, host.config);
        ad.setDownLoadListener(host.listener(MMFeedAd.FeedAdAppDownLoadListener.class));
        TTAppDownloadListener sdk = sdkAd.downloadListener;
        // The adapter itself is the SDK's download listener.
        assertSame(ad, sdk);
        sdk.onIdle();
        // 50 of 200 bytes reads as 25 percent; as the first active call, it also tracks
        // DOWNLOAD_START.
        sdk.onDownloadActive(200, 50, "app.apk", "App");
        assertEquals(Arrays.asList("DOWNLOAD_START"), ad.trackedActions);
        sdk.onDownloadActive(0, 0, "app.apk", "App");
        // With a zero total the percent is 0 whatever the current count.
        sdk.onDownloadActive(0, 10, "app.apk", "App");
        sdk.onDownloadPaused(200, 50, "app.apk", "App");
        sdk.onDownloadFailed(200, 50, "app.apk", "App");
        sdk.onDownloadFinished(200, "app.apk", "App");
        sdk.onDownloadFinished(200, "app.apk", "App");
        sdk.onInstalled("app.apk", "App");
        sdk.onInstalled("app.apk", "App");
        assertEquals(Arrays.asList("onIdle", "onDownloadProgress[25]", "onDownloadProgress[0]", "onDownloadProgress[0]",
                "onDownloadPause", "onDownloadFailed", "onDownloadFinished", "onDownloadFinished", "onInstalled",
                "onInstalled"), host.heard);
        // Idle, pause and failure are forwarded but never tracked, and repeated finishes and
        // installs are tracked once.
        assertEquals(Arrays.asList("DOWNLOAD_START", "DOWNLOAD_SUCCESS", "INSTALL_SUCCESS"), ad.trackedActions);
    }

    @Test
    public void aDownloadFinishAfterDestroyIsIgnored() {
        BytedanceFeedAd ad = new BytedanceFeedAd(sdkAd, host.activity, host.config);
        ad.setDownLoadListener(host.listener(MMFeedAd.FeedAdAppDownLoadListener.class));
        sdkAd.downloadListener.onDownloadActive(0, 0, "app.apk", "App");
        // destroy also destroys the SDK ad. Afterwards the finish is neither forwarded nor
        // tracked.
        ad.destroy();
        assertTrue(sdkAd.destroyed);
        sdkAd.downloadListener.onDownloadFinished(200, "app.apk", "App");
        sdkAd.downloadListener.onInstalled("app.apk", "App");
        // The install after destroy still reaches the host, yet neither it nor the finish adds a
        // tracked action.
        assertEquals(Arrays.asList("onDownloadProgress[0]", "onInstalled"), host.heard);
        assertEquals(Collections.singletonList("DOWNLOAD_START"), ad.trackedActions);
    }
}
