// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not on Maven Central).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /** The stand-in's code for an empty instance id. */
    public static final int ERROR_CODE_INVALID_INSTANCE = 510;
    /** The stand-in's code for showing an instance that has no loaded ad. */
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
