/*
 * Stand-in for the ad network SDK's ad container (the SDK can't be had here): a plain FrameLayout.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
