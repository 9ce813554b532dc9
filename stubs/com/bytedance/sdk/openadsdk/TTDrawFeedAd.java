/*
 * Stand-in for the ad network SDK's draw feed ad (the SDK can't be had here): a feed ad whose
 * draw-video listener is kept in a public field, so the host raises its callbacks through it.
 */
package com.bytedance.sdk.openadsdk;

public class TTDrawFeedAd extends TTFeedAd {
    public interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }

    public DrawVideoListener drawVideoListener;

    public void setDrawVideoListener(DrawVideoListener listener) {
        drawVideoListener = listener;
    }
}
