/*
 * Holds one activity's component state: the Application, plus the app-wide and retained components
 * as untyped objects. A single getApplication serves both activity component interfaces and the
 * view-model entry point.
 */
package app.di;

import android.app.Application;

import app.activity.MainActivityComponent;
import app.activity.StartActivityComponent;
import app.viewmodel.DefaultViewModelFactories;

/**
 * The component of one activity: it reaches the app-wide component and the activity-retained one.
 */
public final class ActivityComponentImpl implements DefaultViewModelFactories.ActivityEntryPoint,
        MainActivityComponent, StartActivityComponent {
    public final Application application;
    /**
     * Kept as Object, so users must cast it to the type they expect.
     */
    public final Object singletonComponent;
    public final Object retainedComponent;

    public ActivityComponentImpl(Application application, Object singletonComponent,
                                 Object retainedComponent) {
        this.application = application;
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public Application getApplication() {
        return application;
    }
}
