// Stand-in for the Bigo Ads SDK's InterstitialAdRequest (not served).
package sg.bigo.ads.api;

public class InterstitialAdRequest {
    private final String slotId;

    private InterstitialAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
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
