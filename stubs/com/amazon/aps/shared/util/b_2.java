// Stand-in for a merged lambda class of the bundled SDKs (obfuscated, not served): the one-value form is Firebase's constant component factory.
package com.amazon.aps.shared.util;

import components.InstanceContainer;
import components.InstanceFactory;

public final class b_2 implements InstanceFactory {
    public final Object value;

    public b_2(Object value) {
        this.value = value;
    }

    /** The three-value form: media3's rendered-first-frame event (event time, output, render time). */
    public b_2(Object eventTime, Object output, long renderTimeMs) {
        this.value = output;
        this.eventTime = eventTime;
        this.renderTimeMs = renderTimeMs;
    }

    public Object eventTime;
    public long renderTimeMs;

    @Override
    public Object create(InstanceContainer container) {
        return value;
    }
}
