/*
 * Stand-in for the mediation layer's load tracking (the layer can't be had here): only the ad
 * record that the adapters create.
 */
package com.xiaomi.ad.mediation.internal.track;

public class DspLoadAction {
    public static class DspAd {
    }
}
