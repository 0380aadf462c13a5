// Stand-in for the Bigo Ads SDK's BannerAdRequest (not served).
package sg.bigo.ads.api;

import java.util.Arrays;
import java.util.List;

public class BannerAdRequest {
    private final String slotId;
    private final List<AdSize> adSizes;

    private BannerAdRequest(String slotId, List<AdSize> adSizes) {
        this.slotId = slotId;
        this.adSizes = adSizes;
    }

    public String getSlotId() {
        return slotId;
    }

    public List<AdSize> getAdSizes() {
        return adSizes;
    }

    public static class Builder {
        private String slotId;
        private List<AdSize> adSizes;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withAdSizes(AdSize... adSizes) {
            this.adSizes = Arrays.asList(adSizes);
            return this;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(slotId, adSizes);
        }
    }
}
