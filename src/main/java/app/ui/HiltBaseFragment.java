/*
 * Serves as a base fragment that lazily builds a ComponentHolder for generatedComponent. It wraps
 * its context and layout inflater in ComponentContextWrapper, so views and callers receive the
 * wrapped context. On the first attach it creates the context wrapper, records whether the base
 * context was usable, and runs a one-time injection step guarded by injectionDone. The default
 * ViewModel factory is routed through DefaultViewModelFactories.wrap. Because attach casts this to
 * VideoFragment, any other subclass throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.component.GeneratedComponent;
import app.internal.component.HiltPreconditions;
import app.internal.hilt.ComponentContextWrapper;
import app.internal.hilt.ComponentHolder;
import app.internal.util.ContextUtils;
import app.internal.viewmodel.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponent {
    /**
     * The volatile field and componentLock together form double-checked locking: the holder is
     * built at most once, and readers outside the lock see it fully constructed.
     */
    public volatile ComponentHolder generatedComponentManager;
    public final Object componentLock = new Object();
    
    /**
     * ensureComponentManager creates componentManager once per instance, and ready records whether
     * the base context passed isUsableContext at that moment.
     */
    public ComponentContextWrapper componentManager;
    public boolean ready;
    /**
     * This flag limits the injection block to one run per instance when both onAttach overloads
     * execute for the same attach.
     */
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // On a later attach the wrapper already exists, and the activity it holds must be the new
        // activity; a fragment reattached to a different activity breaks this check.
        if (this.componentManager != null) {
            HiltPreconditions.checkState(
                    ComponentHolder.activityOf(componentManager) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be"
                            + " retained.");
        }
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            // The casts check the component and fragment types; injection itself does nothing here.
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            VideoFragment fragment = (VideoFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one makes no same-activity check.
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            // The casts check the component and fragment types; injection itself does nothing here.
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            VideoFragment fragment = (VideoFragment) this;
            injector.getClass();
        }
    }

    public HiltBaseFragment() {
        super();
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock covers a thread that waited while another
                // thread created the holder.
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentHolder(this);
                }
            }
        }
        return generatedComponentManager.get();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            // ready is computed only once, so later getContext calls depend on the context present
            // at this first call.
            ready = ContextUtils.isUsableContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without an attached context, the wrapper is only returned if the first context check passed.
        if (super.getContext() == null && !ready) {
            return null;
        }
        // If a base context exists but the wrapper does not yet, the wrapper is built here and
        // returned.
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The wrapped factory keeps the fragment's own default factory as its delegate.
        return DefaultViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Make sure the Fragment has its own injected Context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    
}
