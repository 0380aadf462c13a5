// Stand-in for the Mintegral SDK's Frame (not served): a group of campaigns.
package com.mbridge.msdk.out;

import java.util.List;

public class Frame {
    private List<Campaign> campaigns;

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }
}
