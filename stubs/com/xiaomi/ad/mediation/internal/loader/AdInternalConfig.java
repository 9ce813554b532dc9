/*
 * Stand-in for the mediation layer's ad config (the layer can't be had here). The host sets the
 * banner container, the activities and the video options.
 */
package com.xiaomi.ad.mediation.internal.loader;

import android.app.Activity;
import android.view.ViewGroup;

public class AdInternalConfig {
    public ViewGroup bannerContainer;
    public Activity bannerActivity;
    public Activity insertActivity;

    public int videoAutoPlayPolicy;
    public boolean videoAutoPlayMuted;
    public boolean videoNeedCoverImage;
    public boolean videoNeedProgressBar;
    public boolean videoEnableDetailPage;
    public boolean videoEnableUserControl;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public Activity getBannerActivity() {
        return bannerActivity;
    }

    public Activity getInsertActivity() {
        return insertActivity;
    }
}
