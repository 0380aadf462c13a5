/*
 * Tracks the most recently created interstitial activity, as judged by
 * AdSdk.isInterstitialActivity, so that finishAdActivity can later close it. When such an activity
 * is created, its window callback is replaced by a wrapper that forwards every call to the
 * original callback. On key, key-shortcut, touch or trackball dispatch, the wrapper also calls
 * stopMonitoring. After that, hasActivity returns false and finishAdActivity does nothing, so an
 * activity the user has interacted with is no longer closed by this class. Tracking is also
 * cleared when the tracked activity is destroyed, and creating a newer interstitial replaces the
 * tracked one. These hooks only run once an instance is registered as the application's activity
 * lifecycle callbacks.
 */
package com.zalbeto.ads.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbeto.ads.AdSdk;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A helper class that tracks the last created interstitial activity so that it can be closed
 */
public class InterstitialAutoCloserLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    //a weak reference to avoid leaks on interstitial activities that might or might not get closed
    private WeakReference<Activity> lastActivityCreated = new WeakReference<>(null);

    /**
     * Gracefully finish the Ad activity if it exists
     */
    public boolean finishAdActivity() {
        // The referent is read once into a local, so the null check, the runnable and the return
        // value all see the same activity even if tracking is cleared meanwhile.
        final Activity activity = lastActivityCreated.get();

        if(activity != null) {
            // The close goes through AdSdk.runOnMainThread, so this method can return before the
            // activity is finished. A true result means only that an activity was tracked, not
            // that it has closed.
            AdSdk.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //try a back press first, then finish the activity
                    try {
                        // A back press lets the activity handle closing itself first. Any
                        // exception it throws is swallowed so that finish below still runs.
                        activity.onBackPressed();
                    }
                    catch (Exception e) {
                        //ignore to close the activity anyway
                    }
                    // finish is called even when the back press has already closed the activity.
                    activity.finish();
                }
            });
        }
        // Tracking is not cleared here. It lasts until onActivityDestroyed or an input event calls
        // stopMonitoring, so a repeat call before then targets the same activity again.
        return activity != null;
    }

    public boolean hasActivity() {
        // Every assignment in this class stores a non-null WeakReference, so in practice only the
        // referent check decides the result.
        return lastActivityCreated != null && lastActivityCreated.get() != null;
    }

    /**
     * Non-interstitial activities leave tracking unchanged. Each new interstitial replaces the
     * previous one, so at most one activity is tracked.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //only interstitial activities are tracked
        if(AdSdk.isInterstitialActivity(activity)) {
            lastActivityCreated = new WeakReference<>(activity);

            // The original callback is captured before wrapping and may be null. Every forwarding
            // method therefore checks it and falls back to false, null or doing nothing.
            final Window.Callback callBack = activity.getWindow().getCallback();
            // The wrapper returns what the original callback returns, so the window gets the same
            // results as without it.
            activity.getWindow().setCallback(new Window.Callback() {
                // Boolean methods use && so that a missing original callback reports the event or
                // request as unhandled.
                @Override
                public boolean onSearchRequested() {
                    return callBack != null && callBack.onSearchRequested();
                }

                @Nullable
                @Override
                public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
                    // Methods that return objects yield null when there is no original callback.
                    return callBack != null ? callBack.onWindowStartingActionMode(callback) : null;
                }

                @Override
                public boolean onSearchRequested(SearchEvent searchEvent) {
                    return callBack != null && callBack.onSearchRequested(searchEvent);
                }

                @Nullable
                @Override
                public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
                    return callBack != null ? callBack.onWindowStartingActionMode(callback,i) : null;
                }

                @Override
                public boolean dispatchGenericMotionEvent(MotionEvent event) {
                    // Generic motion events are forwarded without clearing tracking, unlike touch
                    // and trackball events.
                    return callBack != null && callBack.dispatchGenericMotionEvent(event);
                }

                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    // The original handler runs first, so the key event is delivered before
                    // tracking is cleared. stopMonitoring runs whether or not the event was
                    // handled.
                    boolean result = callBack != null && callBack.dispatchKeyEvent(event);
                    //stop tracking this activity once the user interacts with it
                    stopMonitoring();
                    return result;
                }

                @Override
                public boolean dispatchKeyShortcutEvent(KeyEvent event) {
                    boolean result = callBack != null && callBack.dispatchKeyShortcutEvent(event);
                    //stop tracking this activity once the user interacts with it
                    stopMonitoring();
                    return result;
                }

                @Override
                public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
                    // Accessibility population is not treated as user interaction and leaves
                    // tracking in place.
                    return callBack != null && callBack.dispatchPopulateAccessibilityEvent(event);
                }

                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    // Any touch, even the first down event, ends tracking. After a single tap,
                    // finishAdActivity returns false for this activity.
                    boolean result = callBack != null && callBack.dispatchTouchEvent(event);
                    //stop tracking this activity once the user interacts with it
                    stopMonitoring();
                    return result;
                }

                @Override
                public boolean dispatchTrackballEvent(MotionEvent event) {
                    boolean result = callBack != null && callBack.dispatchTrackballEvent(event);
                    //stop tracking this activity once the user interacts with it
                    stopMonitoring();
                    return result;
                }

                @Override

                public void onActionModeFinished(ActionMode mode) {
                    // Void methods forward only when an original callback exists and otherwise do
                    // nothing.
                    if(callBack!=null) {
                        callBack.onActionModeFinished(mode);
                    }
                }

                @Override

                public void onActionModeStarted(ActionMode mode) {
                    if(callBack!=null) {
                        callBack.onActionModeStarted(mode);
                    }
                }

                @Override
                public void onAttachedToWindow() {
                    if(callBack!=null) {
                        callBack.onAttachedToWindow();
                    }
                }

                @Override
                public void onContentChanged() {
                    if(callBack!=null) {
                        callBack.onContentChanged();
                    }
                }

                @Override
                public boolean onCreatePanelMenu(int i, @NonNull Menu menu) {
                    return callBack != null && callBack.onCreatePanelMenu(i,menu);
                }

                @Nullable
                @Override
                public View onCreatePanelView(int i) {
                    return callBack != null ? callBack.onCreatePanelView(i) : null;
                }

                @Override
                public void onDetachedFromWindow() {
                    if(callBack!=null) {
                        callBack.onDetachedFromWindow();
                    }
                }

                @Override
                public boolean onMenuItemSelected(int i, @NonNull MenuItem menuItem) {
                    return callBack != null && callBack.onMenuItemSelected(i,menuItem);
                }

                @Override
                public boolean onMenuOpened(int i, @NonNull Menu menu) {
                    return callBack != null && callBack.onMenuOpened(i,menu);
                }

                @Override
                public void onPanelClosed(int i, @NonNull Menu menu) {
                    if(callBack!=null) {
                        callBack.onPanelClosed(i,menu);
                    }
                }

                @Override
                public boolean onPreparePanel(int i, @Nullable View view, @NonNull Menu menu) {
                    return callBack != null && callBack.onPreparePanel(i,view,menu);
                }

                @Override
                public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
                    if(callBack!=null) {
                        callBack.onWindowAttributesChanged(layoutParams);
                    }
                }

                @Override
                public void onWindowFocusChanged(boolean b) {
                    // Focus changes are forwarded without ending tracking.
                    if(callBack!=null) {
                        callBack.onWindowFocusChanged(b);
                    }
                }
            });
        }
    }


    /**
     * This swaps in an empty reference rather than nulling the field, so lastActivityCreated stays
     * non-null. The activity itself is not finished.
     */
    public void stopMonitoring() {
        lastActivityCreated = new WeakReference<>(null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity comparison means destroying an unrelated activity keeps tracking. If the
        // referent was already collected, get() returns null and nothing changes.
        if(lastActivityCreated!=null && lastActivityCreated.get() == activity) {
            stopMonitoring();
        }
    }


    /**
     * This and the remaining lifecycle callbacks are empty; only creation and destruction affect
     * tracking.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
