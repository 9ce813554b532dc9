/*
 * Stand-in for the mediation layer's ad error (the layer can't be had here).
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String dspErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public MMAdError(int errorCode, String dspErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.dspErrorCode = dspErrorCode;
        this.errorMessage = errorMessage;
    }
}
