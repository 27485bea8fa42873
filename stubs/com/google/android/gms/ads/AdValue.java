// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central).
// Revenue of one paid event. The stand-in's ads earn nothing, so it never makes one.
package com.google.android.gms.ads;

public final class AdValue {
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
