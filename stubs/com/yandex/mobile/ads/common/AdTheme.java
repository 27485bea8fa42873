// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
package com.yandex.mobile.ads.common;

public enum AdTheme {
    LIGHT, DARK
}
