/*
 * Gives code holding MainActivity's component access to the Application and nothing else.
 */
package app.activity;

import android.app.Application;

/** The activity component as MainActivity's injector sees it. */
public interface MainActivityComponent {
    Application getApplication();
}
