/*
 * Stand-in for the ad network SDK's reward video ad (the SDK can't be had here): the host sets
 * whether it is still valid; showAD marks it shown.
 */
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public boolean valid = true;
    public boolean shown;

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return valid;
    }

    public void showAD() {
        shown = true;
    }
}
