/*
 * Stand-in for the ad network SDK's compliance info (the SDK can't be had here).
 */
package com.bytedance.sdk.openadsdk;

public class ComplianceInfo {
    private final String privacyUrl;
    private final String appName;
    private final String developerName;
    private final String appVersion;

    public ComplianceInfo(String privacyUrl, String appName, String developerName, String appVersion) {
        this.privacyUrl = privacyUrl;
        this.appName = appName;
        this.developerName = developerName;
        this.appVersion = appVersion;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
