/*
 * Builds one fragment's component on the first get, from the component of the activity the
 * fragment is attached to, and returns that same instance on every later call. activityOf is
 * separate: it walks a context's wrapper chain to find the Activity underneath.
 */
package app.internal.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.component.GeneratedComponent;

/**
 * Builds, once, the component of one fragment from its host activity's component.
 */
public final class ComponentHolder {
    public final Fragment fragment;
    private final Object lock = new Object();
    private volatile FragmentComponentImpl component;

    public ComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object get() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check under the lock stops two racing threads from building two components.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Activity host = fragment.getActivity();
                    if (host == null) {
                        throw new IllegalStateException(
                                "The fragment's component is requested before it is attached.");
                    }
                    // A host that is not a GeneratedComponent gives a null parent rather than an
                    // error.
                    Object parent = host instanceof GeneratedComponent
                            ? ((GeneratedComponent) host).generatedComponent() : null;
                    component = new FragmentComponentImpl(parent);
                }
            }
        }
        return component;
    }

    /** The activity a fragment's context wraps, or null when it wraps none. */
    public static Activity activityOf(Context context) {
        Context current = context;
        // The walk stops at the first context that is not a ContextWrapper and returns null. An
        // Activity is itself a ContextWrapper, which is why the check sits inside the loop.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
