/*
 * Runs on the first context-available callback for the start activity. It sets injected, builds
 * the generated component, and by casting checks that the component is a StartActivityComponent
 * and the activity is a StartActivity.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.example.statussaver.view.StartActivity;

import java.util.Objects;

@SuppressWarnings("cast")
public class StartActivityInjector implements OnContextAvailableListener {
    public final StartActivityBase activity;

    public StartActivityInjector(StartActivityBase activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeat callbacks find injected already true and return at once.
        if (!activity.injected) {
            activity.injected = true;
            // Throws ClassCastException if the manager produced a component of another type.
            StartActivityComponent component = (StartActivityComponent) activity.generatedComponent();
            // Checks that this listener belongs to a StartActivity.
            StartActivity startActivity = (StartActivity) activity;
            // Fails fast if no component was produced.
            Objects.requireNonNull(component);
        }
    }
}
