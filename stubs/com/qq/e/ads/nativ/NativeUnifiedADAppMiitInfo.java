/*
 * Stand-in for the ad network SDK's app info (the SDK can't be had here).
 */
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String authorName;
    private final String privacyAgreement;
    private final String versionName;
    private final String appName;

    public NativeUnifiedADAppMiitInfo(String authorName, String privacyAgreement, String versionName, String appName) {
        this.authorName = authorName;
        this.privacyAgreement = privacyAgreement;
        this.versionName = versionName;
        this.appName = appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }
}
