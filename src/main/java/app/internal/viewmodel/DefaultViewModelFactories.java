/*
 * Picks the view-model factory for a fragment. An attached fragment gets its host activity's
 * default factory. Only a fragment with no activity falls back to the delegate passed in.
 */
package app.internal.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * View-model factory of the component fragments: view models are built the way their host
 * activity builds them (its component-aware factory); without a host the fragment's own default
 * factory is used.
 */
public final class DefaultViewModelFactories {
    private DefaultViewModelFactories() {
    }

    public static ViewModelProvider.Factory wrap(Fragment fragment, ViewModelProvider.Factory delegate) {
        FragmentActivity host = fragment.getActivity();
        if (host != null) {
            return host.getDefaultViewModelProviderFactory();
        }
        return delegate;
    }
}
