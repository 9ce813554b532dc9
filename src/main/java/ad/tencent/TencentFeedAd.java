/*
 * Wraps one Tencent NativeUnifiedADData as a mediation MMFeedAd, passing text and app fields
 * through and turning Tencent pattern types and image sources into the mediation's values.
 * registerView places the host's ad view inside a NativeAdContainer, binds click, exposure and
 * status callbacks to the mediation's notify and track calls, and binds a MediaView for video ads.
 * Download and install state reaches applyAppStatus from two places: the status-change callback
 * and setDownLoadListener. It also uses the shared flags mDownloading and mDownloadFinished so
 * that each tracking event is counted once.
 */
package ad.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

public class TencentFeedAd extends MMFeedAd {
	public NativeUnifiedADData nativeAd;

	public TencentFeedAd(NativeUnifiedADData ad, Context context, AdInternalConfig config) {
		super(context, config);
		this.nativeAd = ad;
	}

	@Override
	public String getDspName() {
		return "tencent";
	}

	@Override
	public void destroy() {
		super.destroy();
		// The wrapped Tencent ad is destroyed after the base class clean-up, so the instance can't
		// be used again afterwards.
		nativeAd.destroy();
	}

	@Override
	public String getCTAText() {
		return nativeAd.getCTAText();
	}

	@Override
	public String getDescription() {
		return nativeAd.getDesc();
	}

	@Override
	public String getTitle() {
		return nativeAd.getTitle();
	}

	@Override
	public Bitmap getAdLogo() {
		return null;
	}

	@Override
	public String getDeveloperName() {
		// Returns null when Tencent supplies no MIIT app info; the privacy, version and app-name
		// getters below behave the same way.
		NativeUnifiedADAppMiitInfo appInfo = nativeAd.getAppMiitInfo();
		if (appInfo == null) {
			return null;
		}
		return appInfo.getAuthorName();
	}

	@Override
	public String getPrivacyUrl() {
		NativeUnifiedADAppMiitInfo appInfo = nativeAd.getAppMiitInfo();
		if (appInfo == null) {
			return null;
		}
		return appInfo.getPrivacyAgreement();
	}

	@Override
	public String getPermissionUrl() {
		return null;
	}

	@Override
	public int getInteractionType() {
		// App ads map to interaction type 1 and all other ads to 0.
		if (nativeAd.isAppAd()) {
			return 1;
		}
		return 0;
	}

	@Override
	public String getAppVersion() {
		NativeUnifiedADAppMiitInfo appInfo = nativeAd.getAppMiitInfo();
		if (appInfo == null) {
			return null;
		}
		return appInfo.getVersionName();
	}

	@Override
	public String getAppName() {
		NativeUnifiedADAppMiitInfo appInfo = nativeAd.getAppMiitInfo();
		if (appInfo == null) {
			return null;
		}
		return appInfo.getAppName();
	}

	@Override
	public String getBrand() {
		return "";
	}

	@Override
	public String getPackageName() {
		return "";
	}

	@Override
	public MMAdImage getIcon() {
		return new MMAdImage(nativeAd.getIconUrl());
	}

	@Override
	public int getPatternType() {
		// Maps the Tencent ad pattern type to the mediation pattern type
		switch (nativeAd.getAdPatternType()) {
			// Example: a Tencent type 2 ad becomes 5, which is the value registerView tests before
			// binding a video view; any type not listed becomes 0.
			case 1:
				return 3;

			case 3:
				return 4;

			case 4:
				return 1;

			case 2:
				return 5;

			default:
				return 0;
		}
	}

	@Override
	public List<MMAdImage> getImageList() {
		List<String> urlList = new ArrayList<>();
		// Types 1, 2 and 4 contribute their single image URL and type 3 contributes its whole
		// image list; other types add nothing.
		switch (nativeAd.getAdPatternType()) {
			case 4:
			case 1:
			case 2:
				urlList.add(nativeAd.getImgUrl());
				break;

			case 3:
				urlList.addAll(nativeAd.getImgList());
				break;
		}

		// An ad with no image URLs gives null, not an empty list.
		if(urlList.size() == 0) {
			return null;
		}
		// Every image gets the same picture width and height taken from the ad.
		int width = nativeAd.getPictureWidth();
		int height = nativeAd.getPictureHeight();
		List<MMAdImage> imageList = new ArrayList<>();
		for (String url : urlList) {
			imageList.add(new MMAdImage(url, width, height));
		}
		return imageList;
	}

	@Override
	public long getVideoDuration() {
		if (nativeAd != null) {
			return nativeAd.getVideoDuration();
		}
		return 0L;
	}

	@Override
	public String getVideoCoverImage() {
		if (nativeAd != null) {
			return nativeAd.getImgUrl();
		}
		return "";
	}

	@Override
	public View getVideoView(Context context) {
		// The tag lets registerView find this view again inside targetAdView, so it must match the
		// tag searched for there.
		MediaView videoView = new MediaView(context);
		videoView.setTag("tencentMediaView");
		return videoView;
	}

	@Override
	public void registerView(final Context context, final ViewGroup container, final View targetAdView,
	                     final List<View> clickableViewList, final List<View> creativeViewList,
	                     final FrameLayout.LayoutParams layoutParams, final FeedAdInteractionListener listener, final FeedAdVideoListener videoListener) {
		super.registerView(context, container, targetAdView, clickableViewList, creativeViewList,
				layoutParams, listener, videoListener);
		// When the container has no view tagged "ad_container_tag", the target view is moved into
		// a new NativeAdContainer. That container takes over the target's layout params, the
		// target is sized to fill it, and the container is added back to the parent at the target's
		// index.
		NativeAdContainer adContainer = container.findViewWithTag("ad_container_tag");
		if (null == adContainer) {
			int indexOfChild = container.indexOfChild(targetAdView);
			// If targetAdView is not a direct child of the container, the method returns here and
			// no Tencent listeners or bindings are set up.
			if (indexOfChild < 0) {
				return;
			}
			container.removeView(targetAdView);
			adContainer = new NativeAdContainer(context);
			adContainer.setTag("ad_container_tag");
			adContainer.setLayoutParams(targetAdView.getLayoutParams());
			targetAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			adContainer.addView(targetAdView);
			container.addView(adContainer, indexOfChild);
		}

		nativeAd.setNativeAdEventListener(new NativeADEventListener() {
			@Override
			public void onADClicked() {
				notifyAdClicked();
				trackInteraction("CLICK");
			}

			@Override
			public void onADError(AdError adError) {
				// Tencent errors arrive as mediation error -800, with Tencent's numeric code
				// turned into a string.
				notifyAdError(new MMAdError(-800, String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
			}

			@Override
			public void onADExposed() {
				notifyAdShown();
				trackInteraction("VIEW");
			}

			@Override
			public void onADStatusChanged() {
				// Each status change runs applyAppStatus again, so the download and install
				// callbacks follow the SDK's current state.
				refreshAppStatus(TencentFeedAd.this, nativeAd);
			}
		});

		// The event listener is set first, so callbacks raised while binding reach it.
		nativeAd.bindAdToView(context, adContainer, layoutParams, clickableViewList);
		// Only Tencent type 2 ads (mapped to 5) get a MediaView binding. If the view from
		// getVideoView is not inside targetAdView, the method returns and the CTA views below are
		// not bound.
		if (getPatternType() == 5) {
			VideoOption videoOption = buildVideoOption();
			MediaView mediaView = targetAdView.findViewWithTag("tencentMediaView");
			if (null == mediaView) {
				return;
			}
			nativeAd.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
				@Override
				public void onVideoInit() {
					MLog.d("TencentFeedAd", "onVideoInit");
				}

				@Override
				public void onVideoLoading() {
					MLog.d("TencentFeedAd", "onVideoLoading");
					trackInteraction("VIDEO_LOADING");
				}

				@Override
				public void onVideoReady() {
					MLog.d("TencentFeedAd", "onVideoReady duration: + " + nativeAd.getVideoDuration());
				}

				@Override
				public void onVideoStart() {
					MLog.d("TencentFeedAd", "onVideoStart");
					trackInteraction("VIDEO_START");
					if (null != videoListener) {
						videoListener.onVideoStart();
					}
				}

				@Override
				public void onVideoPause() {
					MLog.d("TencentFeedAd", "onVideoPause");
					if (null != videoListener) {
						videoListener.onVideoPause();
					}
				}

				@Override
				public void onVideoLoaded(int duration) {
					MLog.d("TencentFeedAd", "onVideoLoaded");
					trackInteraction("VIDEO_LOADED");
					if (null != videoListener) {
						videoListener.onVideoLoaded(duration);
					}
				}

				@Override
				public void onVideoCompleted() {
					MLog.d("TencentFeedAd", "onVideoCompleted");
					trackInteraction("VIDEO_FINISH");
					if (null != videoListener) {
						videoListener.onVideoCompleted();
					}
				}

				@Override
				public void onVideoError(AdError adError) {
					MLog.d("TencentFeedAd", "onVideoError code is " + adError.getErrorCode() + "error is " + adError.getErrorMsg());
					trackErrorAction("VIDEO_FAIL", adError.getErrorCode(), adError.getErrorMsg());
					if (null != videoListener) {
						// The listener gets Tencent's numeric code directly, not the -800 wrapper
						// used for ad errors.
						MMAdError error = new MMAdError(adError.getErrorCode());
						error.errorMessage = adError.getErrorMsg();
						videoListener.onVideoError(error);
					}
				}

				@Override
				public void onVideoResume() {
					MLog.d("TencentFeedAd", "onVideoResume");
					if (null != videoListener) {
						videoListener.onVideoResume();
					}
				}

				@Override
				public void onVideoClicked() {
					MLog.d("TencentFeedAd", "onVideoClicked");
				}

				@Override
				public void onVideoStop() {
					MLog.d("TencentFeedAd", "onVideoStop");
				}
			});
		}

		// CTA views are bound only when some were given and the ad has non-empty CTA text.
		if (creativeViewList != null && !creativeViewList.isEmpty() && !TextUtils.isEmpty(getCTAText())) {
			nativeAd.bindCTAViews(creativeViewList);
		}
	}

	// Maps the configured auto-play setting to the Tencent SDK's policy value
	public final int getAutoPlayPolicy() {
		switch (mConfig.videoAutoPlayPolicy) {
			// The values 0 and 1 swap places, and every other setting becomes 2; for example, a
			// configured 1 is passed to Tencent as 0.
			case 0:
				return 1;
			case 1:
				return 0;
			default:
				return 2;
		}
	}

	public final VideoOption buildVideoOption() {
		VideoOption.Builder builder = new VideoOption.Builder();
		builder.setAutoPlayPolicy(getAutoPlayPolicy());
		builder.setAutoPlayMuted(mConfig.videoAutoPlayMuted);
		builder.setNeedCoverImage(mConfig.videoNeedCoverImage);
		builder.setNeedProgressBar(mConfig.videoNeedProgressBar);
		builder.setEnableDetailPage(mConfig.videoEnableDetailPage);
		builder.setEnableUserControl(mConfig.videoEnableUserControl);
		return builder.build();
	}

	@Override
	public void resume() {
		nativeAd.resume();
	}

	@Override
	public void setDownLoadListener(final FeedAdAppDownLoadListener listener) {
		super.setDownLoadListener(listener);
		// The current app status is applied at once, so a newly set listener learns the present
		// download state without waiting for a change.
		applyAppStatus(nativeAd);
	}

	/**
	 * A static entry point that the anonymous event listener uses to reach applyAppStatus.
	 */
	public static void refreshAppStatus(TencentFeedAd feedAd, NativeUnifiedADData data) {
		feedAd.applyAppStatus(data);
	}

	public final void applyAppStatus(NativeUnifiedADData data) {
		// Only app ads carry download state; other ads are ignored here.
		if (!data.isAppAd()) {
			return;
		}
		switch (data.getAppStatus()) {
			case 0:
			case 2:
				notifyAppIdle();
				break;

			case 16:
				notifyDownloadFailed();
				break;

			// While downloading, mDownloading is set. DOWNLOAD_START is tracked only when progress
			// is 0, so later progress updates don't count it again.
			case 4:
				mDownloading = true;
				if (data.getProgress() == 0) {
					trackInteraction("DOWNLOAD_START");
				}
				notifyDownloadProgress(data.getProgress());
				break;

			case 1:
				// INSTALL_SUCCESS is tracked only after a finished download, and resetDownState
				// runs first so the next installed status does not track it again.
				if (mDownloadFinished) {
					resetDownState();
					trackInteraction("INSTALL_SUCCESS");
				}
				notifyInstalled();
				break;

			case 8:
				setDownLoadState();
				// DOWNLOAD_SUCCESS is tracked only if a downloading status was seen first, and the
				// flag is cleared so that a repeated finished status is not counted twice.
				if (mDownloading) {
					mDownloading = false;
					MLog.d("TencentFeedAd", "track ACTION_DOWNLOAD_SUCCESS");
					trackInteraction("DOWNLOAD_SUCCESS");
				}
				notifyDownloadFinished();
				break;

			case 32:
				notifyDownloadPause();
				break;
		}
	}

	public static NativeUnifiedADData getNativeAd(TencentFeedAd ad) {
		return ad.nativeAd;
	}
}
