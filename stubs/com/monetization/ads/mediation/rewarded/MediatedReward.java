// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.rewarded;

public class MediatedReward {
    private final int amount;
    private final String type;

    public MediatedReward(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
