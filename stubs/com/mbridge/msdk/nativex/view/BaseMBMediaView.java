// Stand-in for the Mintegral SDK's BaseMBMediaView (not served): a plain container bound to a campaign.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

public class BaseMBMediaView extends FrameLayout {
    private Campaign campaign;

    public BaseMBMediaView(Context context) {
        super(context);
    }

    /**
     * Only stores it, where the real view renders its media.
     */
    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    public Campaign getCampaign() {
        return campaign;
    }
}
