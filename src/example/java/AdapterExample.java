/*
 * The start: does the mediation host's part for every adapter under Robolectric, the Android host.
 * It makes stand-in SDK ads, wraps them, shows or registers them, raises the SDK's callbacks
 * through the stand-ins, and prints what the host's listeners hear and what was tracked. Then it
 * starts the stand-in config server and loads the config twice. It prints and asserts nothing.
 * Run it with: mvn -B test -Dtest=AdapterExample
 */
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.common.network.f;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.drawad.MMDrawAd;
import com.xiaomi.ad.mediation.drawad.MMDrawExpressAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.Host;
import ad.bytedance.BytedanceBannerAd;
import ad.bytedance.BytedanceDrawAd;
import ad.bytedance.BytedanceDrawExpressAd;
import ad.bytedance.BytedanceFeedAd;
import ad.tencent.TencentFeedAd;
import ad.tencent.TencentFullScreenInterstitialAd;
import ad.tencent.TencentRewardVideoAd;
import ad.upid.config.UpidConfigManager;
import ad.upid.config.UpidToAppidRequest;
import configserver.ConfigServer;

/**
 * Robolectric supplies the Android classes, so this runs as a JUnit test. run() is its only test
 * method and drives every section in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    /**
     * One Host serves every section, so its heard list collects calls from every listener it hands
     * out until sayHeard clears it.
     */
    private Host host;
    private Activity activity;
    /**
     * The single config shared by every adapter built below. Values set on it in run() are in
     * place before any adapter exists.
     */
    private AdInternalConfig config;

    private static void say(String line) {
        System.out.println(line);
    }

    /** Prints what the host's listeners heard since the last time. */
    private void sayHeard() {
        say("  host heard: " + host.heard);
        // Clearing after each print keeps one section's calls out of the next section's output. An
        // adapter's own trackedActions list is not touched here.
        host.heard.clear();
    }

    @Test
    public void run() throws Exception {
        // The host must be built first: activity and config are read from it, and every listener
        // below records into its list.
        host = new Host();
        activity = host.activity;
        config = host.config;
        // Set before any adapter is constructed. The Tencent feed section later prints the
        // auto-play policy its media view was bound with.
        config.videoAutoPlayPolicy = 1;
        config.videoAutoPlayMuted = true;

        // Each section builds its own SDK ad and adapter; only the host, activity and config carry
        // over. configRequest runs last; it starts a server and sets, then clears, a system
        // property.
        bytedanceBanner();
        bytedanceDraw();
        bytedanceDrawExpress();
        bytedanceFeed();
        tencentFeed();
        tencentFullScreenInterstitial();
        tencentRewardVideo();
        configRequest();
    }

    /**
     * Each section has the same shape. It builds the SDK ad, wraps it, and shows or registers it
     * with host listeners. It then calls the listeners the SDK ad stored directly and prints what
     * the host heard.
     */
    private void bytedanceBanner() {
        say("== BytedanceBannerAd");
        TextView view = new TextView(activity);
        // The second argument is the SDK's interaction type.
        TTNativeExpressAd sdkAd = new TTNativeExpressAd(view, 4);
        BytedanceBannerAd banner = new BytedanceBannerAd(sdkAd, activity, config);
        // show puts the rendered SDK view into the host's banner container. It also installs the
        // SDK interaction and dislike listeners that the calls below invoke directly.
        banner.show(host.listener(MMBannerAd.AdBannerActionListener.class));
        say("  rendered view in the banner container: " + (config.bannerContainer.getChildAt(0) == view));
        // Two shows in a row: the banner test expects the host to hear onAdShow only once, while
        // each click is forwarded.
        sdkAd.interactionListener.onAdShow(view, 4);
        sdkAd.interactionListener.onAdShow(view, 4);
        sdkAd.interactionListener.onAdClicked(view, 4);
        // Arrives at the host as onAdRenderFail with the code 107 before the message.
        sdkAd.interactionListener.onRenderFail(view, "render timeout", 107);
        // Choosing a dislike reason removes the rendered view from the container and is heard as
        // onAdDismissed, so the count printed next is 0.
        sdkAd.dislikeCallback.onSelected(0, "not interested", false);
        sayHeard();
        say("  container children after dislike: " + config.bannerContainer.getChildCount());
        // destroy passes through to the SDK ad, which records it in its destroyed flag.
        banner.destroy();
        say("  SDK ad destroyed: " + sdkAd.destroyed);
    }

    private void bytedanceDraw() {
        say("== BytedanceDrawAd");
        TTDrawFeedAd sdkAd = new TTDrawFeedAd();
        // Built without an SDK ad. The same adapter is registered below as both the SDK's draw
        // video listener and its interaction listener, which is how both callback sets reach it.
        BytedanceDrawAd drawAd = new BytedanceDrawAd(activity, config);
        drawAd.setInteractionListener(host.listener(MMDrawAd.DrawAdInteractionListener.class));
        View cover = new View(activity);
        sdkAd.setDrawVideoListener(drawAd);
        sdkAd.registerViewForInteraction(new FrameLayout(activity), Arrays.asList(cover), Arrays.asList(cover), drawAd);
        // Per the draw test, onClick is heard as onAdSelfViewClick and onClickRetry as
        // onAdClickRetry. onAdClicked and onAdCreativeClick are heard as onAdRegisterViewClicked
        // and onAdRegisterCreativeViewClicked, and onAdShow keeps its name.
        sdkAd.drawVideoListener.onClick();
        sdkAd.drawVideoListener.onClickRetry();
        sdkAd.interactionListener.onAdClicked(cover, sdkAd);
        sdkAd.interactionListener.onAdCreativeClick(cover, sdkAd);
        sdkAd.interactionListener.onAdShow(sdkAd);
        sayHeard();
    }

    private void bytedanceDrawExpress() {
        say("== BytedanceDrawExpressAd");
        TextView view = new TextView(activity);
        // Interaction type 5, which getInteractionType maps to 4 in the print below.
        TTNativeExpressAd sdkAd = new TTNativeExpressAd(view, 5);
        BytedanceDrawExpressAd ad = new BytedanceDrawExpressAd(sdkAd, activity, config);
        // show renders through the config's insert activity, which here is the host activity, so
        // shownIn compares equal.
        ad.show(host.listener(MMDrawExpressAd.AdDrawExpressActionListener.class));
        say("  shown in the insert activity: " + (sdkAd.shownIn == activity) + ", ad view is the SDK's: "
                + (ad.getAdView() == view) + ", interaction type: " + ad.getInteractionType());
        // Set after show; the SDK ad then exposes the download and video listeners it was given
        // for the calls below.
        ad.setDownLoadListener(host.listener(MMDrawExpressAd.DrawAdDownLoadListener.class));
        ad.setVideoAdListener(host.listener(MMDrawExpressAd.DrawVideoAdListener.class));
        // A zero total is reported as 0 percent. Being the first active call, this is also the one
        // that tracks DOWNLOAD_START.
        sdkAd.downloadListener.onDownloadActive(0, 0, "app.apk", "App");
        // 3,000,000 of 12,000,000 bytes is reported as 25 percent.
        sdkAd.downloadListener.onDownloadActive(12_000_000, 3_000_000, "app.apk", "App");
        // Finish and install each add one tracked action, DOWNLOAD_SUCCESS then INSTALL_SUCCESS.
        sdkAd.downloadListener.onDownloadFinished(12_000_000, "app.apk", "App");
        sdkAd.downloadListener.onInstalled("app.apk", "App");
        // Load, start, error and complete are tracked as VIDEO_LOADED, VIDEO_START, VIDEO_FAIL and
        // VIDEO_FINISH. Progress is only forwarded, as onProgressUpdate[1000, 15000].
        sdkAd.videoAdListener.onVideoLoad();
        sdkAd.videoAdListener.onVideoAdStartPlay();
        sdkAd.videoAdListener.onProgressUpdate(1000, 15000);
        sdkAd.videoAdListener.onVideoError(3, 7);
        sdkAd.videoAdListener.onVideoAdComplete();
        // These adapter methods are called directly rather than through SDK callbacks; the host
        // hears onAdShow, onAdClicked and onAdDismissed.
        ad.onAdShow();
        ad.clickAd();
        ad.dismissAd();
        // onDestroy destroys the SDK ad, which the print below reports.
        ad.onDestroy();
        sayHeard();
        say("  tracked: " + ad.trackedActions + ", SDK ad destroyed: " + sdkAd.destroyed);
    }

    private void bytedanceFeed() {
        say("== BytedanceFeedAd");
        TTFeedAd sdkAd = new TTFeedAd();
        sdkAd.title = "Title";
        sdkAd.description = "Description";
        sdkAd.source = "Brand";
        sdkAd.icon = new TTImage("https://cdn.example/icon.png", 64, 64);
        sdkAd.imageList = Arrays.asList(new TTImage("https://cdn.example/1.jpg", 690, 388));
        // The four arguments feed getPrivacyUrl, getAppName, getDeveloperName and getAppVersion,
        // in that order.
        sdkAd.complianceInfo = new ComplianceInfo("https://example/privacy", "App", "Developer", "2.1");
        // Interaction type 4 maps to 1, as for the express ads.
        sdkAd.interactionType = 4;
        // Image mode 15 maps to pattern type 5. Like mode 5, it makes registerView give the SDK
        // the video listener that the video calls below use.
        sdkAd.imageMode = 15;
        sdkAd.videoCoverImage = new TTImage("https://cdn.example/cover.jpg", 690, 388);
        sdkAd.customVideo = new TTFeedAd.CustomVideo("https://cdn.example/video.mp4");
        // A double of seconds: getVideoDuration turns 15.5 into 15500 milliseconds, while
        // onVideoLoaded hears 15.
        sdkAd.videoDuration = 15.5;
        BytedanceFeedAd ad = new BytedanceFeedAd(sdkAd, activity, config);
        say("  " + ad.getTitle() + " / " + ad.getDescription() + " / " + ad.getBrand() + ", icon " + ad.getIcon().url
                + ", images " + ad.getImageList().size() + ", privacy " + ad.getPrivacyUrl() + ", app " + ad.getAppName()
                + " " + ad.getAppVersion() + " by " + ad.getDeveloperName() + ", interaction " + ad.getInteractionType()
                + ", pattern " + ad.getPatternType() + ", cover " + ad.getVideoCoverImage() + ", video "
                + ad.getVideoUrl() + " (" + ad.getVideoDuration() + " ms)");
        FrameLayout container = new FrameLayout(activity);
        View content = new View(activity);
        // The null goes in the sixth position. The interaction and video listeners that follow
        // receive the SDK's view and video callbacks.
        ad.registerView(activity, container, content, Arrays.asList(content), Arrays.asList(content), null,
                host.listener(MMFeedAd.FeedAdInteractionListener.class), host.listener(MMFeedAd.FeedAdVideoListener.class));
        say("  clickable views registered with the SDK: " + (sdkAd.clickViews != null));
        // Heard as onAdShown and onAdClicked and tracked as VIEW and CLICK. The paused video event
        // is forwarded but not tracked.
        sdkAd.interactionListener.onAdShow(sdkAd);
        sdkAd.interactionListener.onAdClicked(content, sdkAd);
        sdkAd.videoAdListener.onVideoLoad(sdkAd);
        sdkAd.videoAdListener.onVideoAdStartPlay(sdkAd);
        sdkAd.videoAdListener.onVideoAdPaused(sdkAd);
        // These reports go to the SDK's custom video, which records them as start and pause 3000,
        // printed after the heard list.
        ad.reportVideoStart();
        ad.reportVideoPause(3000);
        sayHeard();
        say("  the SDK's custom video heard: " + sdkAd.customVideo.reports);
        ad.setDownLoadListener(host.listener(MMFeedAd.FeedAdAppDownLoadListener.class));
        // The first active call tracks DOWNLOAD_START even at 0 of 0; 50 of 200 then reads as 25
        // percent.
        sdkAd.downloadListener.onDownloadActive(0, 0, "app.apk", "App");
        sdkAd.downloadListener.onDownloadActive(200, 50, "app.apk", "App");
        sdkAd.downloadListener.onDownloadFinished(200, "app.apk", "App");
        sdkAd.downloadListener.onInstalled("app.apk", "App");
        sayHeard();
        // trackedActions is never cleared, so it holds every action tracked in this section, from
        // the show through the install.
        say("  tracked: " + ad.trackedActions);
    }

    /**
     * This SDK reports download state through argument-less onADStatusChanged calls and fields on
     * the ad, not through a download listener with arguments.
     */
    private void tencentFeed() {
        say("== TencentFeedAd");
        NativeUnifiedADData sdkAd = new NativeUnifiedADData();
        sdkAd.ctaText = "Install";
        sdkAd.title = "Title";
        sdkAd.desc = "Description";
        sdkAd.appMiitInfo = new NativeUnifiedADAppMiitInfo("Developer", "https://example/privacy", "3.0", "App");
        sdkAd.appAd = true;
        sdkAd.iconUrl = "https://cdn.example/icon.png";
        sdkAd.adPatternType = 2;
        sdkAd.imgUrl = "https://cdn.example/cover.jpg";
        sdkAd.pictureWidth = 1280;
        sdkAd.pictureHeight = 720;
        sdkAd.videoDuration = 30000;
        TencentFeedAd ad = new TencentFeedAd(sdkAd, activity, config);
        say("  " + ad.getTitle() + " / " + ad.getDescription() + " / " + ad.getCTAText() + ", app " + ad.getAppName()
                + " " + ad.getAppVersion() + " by " + ad.getDeveloperName() + ", interaction " + ad.getInteractionType()
                + ", pattern " + ad.getPatternType() + ", images " + ad.getImageList().size() + ", cover "
                + ad.getVideoCoverImage() + " (" + ad.getVideoDuration() + " ms)");
        FrameLayout container = new FrameLayout(activity);
        FrameLayout target = new FrameLayout(activity);
        // The media view from getVideoView sits inside target before registerView binds target.
        // The print below checks that target ended up in the SDK's boundContainer.
        target.addView(ad.getVideoView(activity));
        container.addView(target);
        View button = new View(activity);
        // The button list sits where the Bytedance feed passes creative views; the print checks
        // whether the SDK received CTA views.
        ad.registerView(activity, container, target, Arrays.asList(target), Arrays.asList(button), null,
                host.listener(MMFeedAd.FeedAdInteractionListener.class), host.listener(MMFeedAd.FeedAdVideoListener.class));
        // The auto-play policy printed here is read from the SDK ad's video option, after run()
        // set the shared config's policy to 1.
        say("  target moved into the SDK's container: " + (target.getParent() == sdkAd.boundContainer)
                + ", media view bound with auto-play policy " + sdkAd.videoOption.autoPlayPolicy
                + ", CTA views bound: " + (sdkAd.ctaViews != null));
        // Exposure, click and error come through the SDK's event listener; video start and
        // completion come through its media listener.
        sdkAd.eventListener.onADExposed();
        sdkAd.eventListener.onADClicked();
        sdkAd.eventListener.onADError(new AdError(5004, "no ad"));
        sdkAd.mediaListener.onVideoStart();
        sdkAd.mediaListener.onVideoCompleted();
        // The download listener is set only now, so the status changes below are the only
        // app-download events it hears.
        ad.setDownLoadListener(host.listener(MMFeedAd.FeedAdAppDownLoadListener.class));
        // onADStatusChanged takes no arguments, so each status and the progress value are set on
        // the SDK ad before the call that announces them.
        sdkAd.appStatus = 4;
        sdkAd.eventListener.onADStatusChanged();
        sdkAd.progress = 60;
        sdkAd.eventListener.onADStatusChanged();
        sdkAd.appStatus = 8;
        sdkAd.eventListener.onADStatusChanged();
        sdkAd.appStatus = 1;
        sdkAd.eventListener.onADStatusChanged();
        sayHeard();
        say("  tracked: " + ad.trackedActions);
    }

    private void tencentFullScreenInterstitial() {
        say("== TencentFullScreenInterstitialAd");
        UnifiedInterstitialAD sdkAd = new UnifiedInterstitialAD();
        // Built without an SDK ad. bindInterstitialAD attaches one, and showAd then acts on it,
        // which the print confirms through fullScreenActivity.
        TencentFullScreenInterstitialAd ad = new TencentFullScreenInterstitialAd(activity, config);
        ad.setInteractionListener(host.listener(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener.class));
        ad.bindInterstitialAD(sdkAd);
        ad.showAd(activity);
        say("  shown full screen: " + (sdkAd.fullScreenActivity == activity));
        // Adapter lifecycle methods and SDK media callbacks are interleaved in the order show,
        // video start, click, video complete, close.
        ad.onAdShow();
        sdkAd.mediaListener.onVideoStart();
        ad.onAdClick();
        sdkAd.mediaListener.onVideoComplete();
        ad.onAdClose();
        // onDestroy reaches the bound SDK ad, whose destroyed flag is printed.
        ad.onDestroy();
        sayHeard();
        say("  tracked: " + ad.trackedActions + ", SDK ad destroyed: " + sdkAd.destroyed);
    }

    private void tencentRewardVideo() {
        say("== TencentRewardVideoAd");
        RewardVideoAD sdkAd = new RewardVideoAD();
        // Unlike the interstitial, this adapter takes its SDK ad in the constructor.
        TencentRewardVideoAd ad = new TencentRewardVideoAd(sdkAd, activity, config);
        ad.setInteractionListener(host.listener(MMRewardVideoAd.RewardVideoAdInteractionListener.class));
        ad.showAd(activity);
        // hasShown reports whether showAd reached the SDK ad.
        say("  shown: " + sdkAd.hasShown());
        ad.onAdShow();
        ad.reportReward(new MMAdReward());
        ad.onAdClick();
        ad.onVideoFinish();
        ad.onAdClose();
        // A second showAd after close; whatever it makes the host hear appears in the list printed
        // next.
        ad.showAd(activity);
        sayHeard();
        say("  tracked: " + ad.trackedActions);
    }

    private void configRequest() throws Exception {
        say("== UpidToAppidRequest");
        // baseUrl gives the server's address, which the request reads through the
        // f.SERVER_PROPERTY system property set next.
        ConfigServer server = new ConfigServer();
        System.setProperty(f.SERVER_PROPERTY, server.baseUrl());
        // The finally clears the property and stops the server even when a load throws, so nothing
        // afterwards points at a stopped server.
        try {
            // Two loads: after the first, UpidConfigManager holds a parsed config, so the second
            // runs with that config's md5 in place.
            for (int i = 1; i <= 2; i++) {
                new UpidToAppidRequest().loadWithAppId(activity, "2882303761517");
                // The config is read from the process-wide manager straight after the load call
                // returns.
                say("  load " + i + ": the server got " + UpidConfigManager.getInstance().getConfig().json
                        + "; the manager holds md5 " + UpidConfigManager.getInstance().getConfig().md5);
            }
        } finally {
            System.clearProperty(f.SERVER_PROPERTY);
            server.stop();
        }
    }
}
