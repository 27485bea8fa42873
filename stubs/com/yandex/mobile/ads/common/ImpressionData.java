// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Data of one impression.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
