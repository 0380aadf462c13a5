/*
 * Wraps a host context for one fragment. It answers the layout-inflater service with an inflater
 * cloned onto this wrapper, so views inflated through it get this context. Every other service
 * goes straight to the base context. The cloned inflater is built on the first request and reused
 * after that.
 */
package app.internal.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * The context a component fragment hands out (getContext() and its layout inflater): the host's
 * context, remembered with the fragment it belongs to; inflaters taken from it inflate with it.
 */
public final class ComponentContextWrapper extends ContextWrapper {
    public final Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public ComponentContextWrapper(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public ComponentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.baseInflater = baseInflater;
        this.fragment = fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (inflater == null) {
            if (baseInflater == null) {
                // With no inflater given to the constructor, the base context's own inflater is
                // the one that gets cloned.
                baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            // Cloning with this, rather than returning the base inflater, is what makes the
            // wrapper the context of inflated views.
            inflater = baseInflater.cloneInContext(this);
        }
        return inflater;
    }
}
