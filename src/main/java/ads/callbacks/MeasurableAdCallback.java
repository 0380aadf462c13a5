package ads.callbacks;

/**
 * Adds a hook that rewrites the creative before viewability measurement.
 */
public interface MeasurableAdCallback extends AdCallback {
    /**
     * Returns the creative prepared for viewability measurement.
     */
    String prepareCreativeForMeasure(String creative);
}
