/*
 * Stand-in for what the mediation layer's ad types share (the layer can't be had here): the
 * config, tracking through MLog into an ordered list that the host reads, the download flags,
 * and the destroyed state.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class MMAd {
    protected AdInternalConfig mConfig;
    protected boolean mDownloading;
    protected boolean mDownloadFinished;
    private boolean mDestroyed;
    /** The tracked actions, in order. */
    public final List<String> trackedActions = new ArrayList<>();

    public MMAd(Context context, AdInternalConfig config) {
        mConfig = config;
    }

    public void trackInteraction(String action) {
        MLog.d("MMAd", getClass().getSimpleName() + " track " + action);
        trackedActions.add(action);
    }

    public void trackErrorAction(String action, int code, String message) {
        MLog.d("MMAd", getClass().getSimpleName() + " track " + action + " [" + code + "] " + message);
        trackedActions.add(action);
    }

    public void setDownLoadState() {
        mDownloadFinished = true;
    }

    public void resetDownState() {
        mDownloadFinished = false;
    }

    public void destroy() {
        mDestroyed = true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
