/*
 * Stand-in for the mediation layer's reward video type (the layer can't be had here): the adapter
 * is handed no listener, so the host sets one, and each notify call reaches it.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMRewardVideoAd extends MMAd {
    public interface RewardVideoAdInteractionListener {
        void onAdError(MMAdError error);

        void onAdReward(MMAdReward reward);

        void onAdClicked();

        void onAdVideoComplete();

        void onAdClosed();

        void onAdShown();
    }

    private RewardVideoAdInteractionListener mListener;

    public MMRewardVideoAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract int getInteractionType();

    public abstract void showAd(Activity activity);

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    protected void notifyAdError(MMAdError error) {
        if (mListener != null) mListener.onAdError(error);
    }

    protected void notifyAdReward(MMAdReward reward) {
        if (mListener != null) mListener.onAdReward(reward);
    }

    protected void notifyAdClicked() {
        if (mListener != null) mListener.onAdClicked();
    }

    protected void notifyAdVideoComplete() {
        if (mListener != null) mListener.onAdVideoComplete();
    }

    protected void notifyAdClosed() {
        if (mListener != null) mListener.onAdClosed();
    }

    protected void notifyAdShown() {
        if (mListener != null) mListener.onAdShown();
    }
}
