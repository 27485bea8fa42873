// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central).
// Status of one mediation adapter; the stand-in has none.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
