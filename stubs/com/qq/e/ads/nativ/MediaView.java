/*
 * Stand-in for the ad network SDK's video view (the SDK can't be had here): a plain FrameLayout.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
