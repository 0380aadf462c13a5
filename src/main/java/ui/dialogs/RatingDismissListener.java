/*
 * Hands each dismissal of its dialog straight to the rating dialog's dismissal handler and keeps
 * no state of its own.
 */
package ui.dialogs;

import android.content.DialogInterface;

import com.zalbeto.utils.dialogs.RatingDialog;

public final class RatingDismissListener implements DialogInterface.OnDismissListener {

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        RatingDialog.Companion.onRatingDialogDismissed(dialogInterface);
    }
}
