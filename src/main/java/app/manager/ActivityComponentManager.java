/*
 * Builds one activity's component on the first generatedComponent call and returns that same
 * instance afterwards. Fragment components reach it through their host. The component combines
 * three things: the application, the application's own component (or the application itself when
 * it has none), and the retained view model from RetainedComponentManager. The constructor casts
 * the activity to ComponentActivity, so only such activities can be passed in.
 */
package app.manager;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import app.component.GeneratedComponent;
import app.di.ActivityComponentImpl;

/**
 * Builds, once, the component of one activity: the application's component (or the application
 * itself when it owns none) and the activity-retained component.
 */
public final class ActivityComponentManager implements GeneratedComponent {
    public final Activity activity;
    public final RetainedComponentManager retainedManager;
    private final Object lock = new Object();
    private volatile ActivityComponentImpl component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        this.retainedManager = new RetainedComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        // Double-checked on the volatile field, so only the first callers take the lock, and a
        // component is built only once.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Application application = activity.getApplication();
                    // getApplication is null until the activity is attached, so a request that
                    // early throws instead of building a partial component.
                    if (application == null) {
                        throw new IllegalStateException(
                                "The activity's component is requested before onCreate.");
                    }
                    Object singleton = application instanceof GeneratedComponent
                            ? ((GeneratedComponent) application).generatedComponent() : application;
                    component = new ActivityComponentImpl(application, singleton,
                            retainedManager.generatedComponent());
                }
            }
        }
        return component;
    }
}
