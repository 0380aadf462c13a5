/*
 * Immutable holder of a VAST document's XML text, set once in the constructor and returned
 * unchanged by getVastXml.
 */
package ads.vast;

/**
 * A loaded VAST ad, as handed to VastAdCallback.onVastModelLoaded: the VAST document it was read from.
 */
public class VastModel {
    private final String vastXml;

    public VastModel(String vastXml) {
        this.vastXml = vastXml;
    }

    public String getVastXml() {
        return vastXml;
    }
}
