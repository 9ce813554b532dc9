/*
 * Stand-in for the mediation layer's time constants (the layer can't be had here).
 */
package com.xiaomi.ad.common.util;

public class j {
    /** Milliseconds in a second. */
    public static int a = 1000;
}
