/*
 * Base fragment that lazily creates a dependency-injection component and hands out a context
 * wrapper bound to this fragment. generatedComponent builds the ComponentHolder once under a lock.
 * Each onAttach overload creates the ComponentContextWrapper through ensureComponentManager and,
 * on the first pass only, casts the component and fragment for injection. After that, getContext
 * and onGetLayoutInflater return that wrapper instead of the raw host context, and
 * DefaultViewModelFactories wraps the default ViewModel factory.
 */
package app.hilt;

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

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponent {

    public ComponentContextWrapper componentManager;
    public boolean ready;

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built holder
     * published by another thread.
     */
    public volatile ComponentHolder componentHolder;
    public final Object componentLock = new Object();

    /**
     * Keeps injection to one pass when both onAttach overloads run for the same attachment.
     */
    public boolean injected = false;

    public BaseHiltFragment() {}

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper stays bound to the first context it wrapped, so re-attaching with a
        // different activity fails this check.
        HiltPreconditions.checkState(
                componentManager == null
                        || ComponentHolder.activityOf(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Casts check the component and fragment types.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            PhotoFragment fragment = (PhotoFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Casts check the component and fragment types.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            PhotoFragment fragment = (PhotoFragment) this;
            injector.getClass();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            // ready is decided once, from the context that is present when the wrapper is first
            // created.
            ready = ContextUtils.isUsableContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached and when the first context was not judged usable;
        // otherwise it lazily builds the wrapper and returns it.
        if (super.getContext() == null && !ready) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloning the inflater around the wrapper makes views inflated by this fragment receive
        // the component-aware context rather than the plain one.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        ComponentContextWrapper wrapper = new ComponentContextWrapper(inflater, this);
        return inflater.cloneInContext(wrapper);
    }
}
