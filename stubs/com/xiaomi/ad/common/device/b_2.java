/*
 * Stand-in for the mediation layer's advertising-id helper (the layer can't be had here): there is
 * no advertising id here, so it is empty.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public String a(Context context) {
        return "";
    }
}
