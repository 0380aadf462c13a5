/*
 * Runs once when the activity's context becomes available. It marks the activity as injected and
 * builds its generated component. Through casts it checks that the component is a
 * MainActivityComponent and that the activity is a MainActivity.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.example.statussaver.view.MainActivity;

import java.util.Objects;

@SuppressWarnings("cast")
public class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivityBase activity;

    public MainActivityInjector(MainActivityBase activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Later callbacks on the same activity see injected set to true and do nothing.
        if (!activity.injected) {
            activity.injected = true;
            // Throws ClassCastException if the component manager produced a component of another
            // type.
            MainActivityComponent component = (MainActivityComponent) activity.generatedComponent();
            // Checks that this listener belongs to a MainActivity.
            MainActivity mainActivity = (MainActivity) activity;
            // Fails fast if the component came back null.
            Objects.requireNonNull(component);
        }
    }
}
