/*
 * Stand-in for the mediation layer's device helpers (the layer can't be had here).
 */
package com.xiaomi.ad.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AndroidUtils {
    public static String getRomVersion(Context context) {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** This machine has no telephony, so there is no IMEI. */
    public static String getHashedIMEI(Context context) {
        return null;
    }
}
