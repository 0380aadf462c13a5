/*
 * Extends AdCallback with one notice that hands over a loaded VastModel.
 */
package ads.callbacks;

import ads.vast.VastModel;

public interface VastAdCallback extends AdCallback {
    void onVastModelLoaded(VastModel adModel);
}
