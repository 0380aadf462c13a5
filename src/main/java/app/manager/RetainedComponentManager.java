/*
 * Fetches the activity's RetainedViewModel from the activity's ViewModelStore.
 * RetainedViewModelFactory builds it only when the store has none, so later calls, including those
 * after a configuration change, return the stored instance. The view model carries the application
 * context and an ExtrasHolder.
 */
package app.manager;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The activity-retained component: a view model of the activity, so it outlives configuration
 * changes. Its holder of creation extras is read by the activity bases.
 */
public final class RetainedComponentManager {
    public final ViewModelStoreOwner owner;
    public final Context context;

    public RetainedComponentManager(ComponentActivity activity) {
        this.owner = activity;
        this.context = activity;
    }

    public RetainedViewModel generatedComponent() {
        // A fresh provider and factory on each call still returns one instance, because
        // ViewModelProvider.get reuses what the store already holds under that class.
        return new ViewModelProvider(owner, new RetainedViewModelFactory(this, context))
                .get(RetainedViewModel.class);
    }

    public static final class RetainedViewModel extends ViewModel {
        public final ExtrasHolder handleHolder = new ExtrasHolder();
        public final Context applicationContext;

        public RetainedViewModel(Context applicationContext) {
            this.applicationContext = applicationContext;
        }
    }
}
