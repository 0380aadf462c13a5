/*
 * A mutable slot for CreationExtras. RetainedViewModel owns one, so whatever is stored here lives
 * exactly as long as that view model.
 */
package app.manager;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Keeps the activity's view-model creation extras across configuration changes (it lives in the
 * retained view model). The activity fills it in onCreate and clears it in onDestroy.
 */
public final class ExtrasHolder {
    public CreationExtras creationExtras;
}
