/*
 * Gives code holding StartActivity's component access to the Application and nothing else.
 */
package app.activity;

import android.app.Application;

/** The activity component as StartActivity's injector sees it. */
public interface StartActivityComponent {
    Application getApplication();
}
