/*
 * Stand-in for the ad network SDK's feed ad (the SDK can't be had here): a native ad with a video
 * duration, an optional custom video that records each report it gets, and a video listener kept
 * in a public field so the host raises the SDK's video callbacks through it.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int code, int extra);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    /** A video that the app plays itself and reports on; each report is kept in order. */
    public static class CustomVideo {
        public final String videoUrl;
        public final List<String> reports = new ArrayList<>();

        public CustomVideo(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void reportVideoStart() {
            reports.add("start");
        }

        public void reportVideoError(long currentPosition, int errorCode, int extraCode) {
            reports.add("error " + currentPosition + " " + errorCode + " " + extraCode);
        }

        public void reportVideoContinue(long currentPosition) {
            reports.add("continue " + currentPosition);
        }

        public void reportVideoFinish() {
            reports.add("finish");
        }

        public void reportVideoStartError(int errorCode, int extraCode) {
            reports.add("startError " + errorCode + " " + extraCode);
        }

        public void reportVideoBreak(long currentPosition) {
            reports.add("break " + currentPosition);
        }

        public void reportVideoPause(long currentPosition) {
            reports.add("pause " + currentPosition);
        }

        public void reportVideoAutoStart() {
            reports.add("autoStart");
        }
    }

    public CustomVideo customVideo;
    /** In seconds. */
    public double videoDuration;
    public VideoAdListener videoAdListener;
    public boolean destroyed;

    public CustomVideo getCustomVideo() {
        return customVideo;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
