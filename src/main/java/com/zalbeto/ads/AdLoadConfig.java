package com.zalbeto.ads;

public class AdLoadConfig {
    public final int priority;
    public final int timeout;
    public final boolean cacheable;
    public boolean isExpired;
    public boolean isPreloaded;
    public boolean isFilled;
    public int refreshCount = 0;
    public Integer winnerPosition = null;

    /**
     * adsKey and the boolean argument are accepted but not stored. refreshCount starts at 0 and
     * winnerPosition at null.
     */
    public AdLoadConfig(String adsKey, int priority, boolean ignored, int timeout, boolean cacheable) {
        this.priority = priority;
        this.timeout = timeout;
        this.cacheable = cacheable;
    }
}
