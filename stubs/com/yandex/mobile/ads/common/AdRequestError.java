// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Why a load failed.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    public static final class Code {
        public static final int INVALID_REQUEST = 2;

        private Code() {
        }
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
