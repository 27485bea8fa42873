// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not on Maven Central).
package sg.bigo.ads.api;

public final class InterstitialAdRequest {
    final String slotId;

    private InterstitialAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest(slotId);
        }
    }
}
