/*
 * One fragment's component, built by ComponentHolder. It keeps the activity component it was
 * given, which is null when the host owns none, and is typed as both FragmentInjector and
 * ComponentInjector.
 */
package app.internal.hilt;

import app.hilt.FragmentInjector;
import app.ui.ComponentInjector;

/**
 * The component of one fragment: it reaches its activity's component (null when the host
 * activity owns none). It is the injector of the tab fragments.
 */
public final class FragmentComponentImpl implements FragmentInjector, ComponentInjector {
    public final Object activityComponent;

    public FragmentComponentImpl(Object activityComponent) {
        this.activityComponent = activityComponent;
    }
}
