/*
 * Forwards a dialog click to the language dialog, picking the handler by kind.
 */
package ui.dialogs;

import android.content.DialogInterface;

import com.zalbeto.utils.dialogs.SelectLanguageDialog;

public final class SelectLanguageClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SelectLanguageDialog dialog;

    public SelectLanguageClickListener(SelectLanguageDialog selectLanguageDialog, int kind) {
        this.kind = kind;
        this.dialog = selectLanguageDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 goes to the negative-button handler; every other kind treats the click as a
        // language choice and passes which through unchanged.
        switch (this.kind) {
            case 0:
                SelectLanguageDialog.onNegativeClicked(this.dialog, dialogInterface, which);
                return;
            default:
                SelectLanguageDialog.onLanguageSelected(this.dialog, dialogInterface, which);
                return;
        }
    }
}
