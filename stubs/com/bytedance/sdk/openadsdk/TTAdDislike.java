/*
 * Stand-in for the ad network SDK's dislike dialog (the SDK can't be had here): only the callback
 * through which the user's choice comes back.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
