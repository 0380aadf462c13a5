/*
 * Builds only RetainedViewModel, handing it the application context of the given context, so the
 * retained object keeps the application rather than the activity. Any requested class that this
 * view model cannot satisfy throws IllegalArgumentException. The overload that takes extras
 * ignores them and defers to the one-argument create.
 */
package app.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** Builds the retained view model of a RetainedComponentManager. */
public final class RetainedViewModelFactory implements ViewModelProvider.Factory {
    public final RetainedComponentManager manager;
    public final Context context;

    public RetainedViewModelFactory(RetainedComponentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and that request
        // still receives a RetainedViewModel.
        if (!modelClass.isAssignableFrom(RetainedComponentManager.RetainedViewModel.class)) {
            throw new IllegalArgumentException("Unknown retained view model " + modelClass);
        }
        return (T) new RetainedComponentManager.RetainedViewModel(context.getApplicationContext());
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        return create(modelClass);
    }
}
