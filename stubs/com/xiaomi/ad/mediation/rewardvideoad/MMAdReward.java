/*
 * Stand-in for the mediation layer's reward record (the layer can't be had here).
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
