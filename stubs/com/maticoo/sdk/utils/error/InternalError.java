// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.utils.error;

public class InternalError {
    private final int errorCode;
    private final String errorMessage;

    public InternalError(int errorCode, String errorMessage) {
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
