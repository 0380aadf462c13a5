/*
 * Routes a click to one of three handlers chosen by kind: 0 goes to the rating dialog's dislike
 * handler, 1 to its like handler, and any other value to the player control's track handler. The
 * four Object fields are cast to the types each branch needs only when a click arrives.
 */
package ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalbeto.utils.Analytics;
import com.zalbeto.utils.PrefsUtils;
import com.zalbeto.utils.dialogs.RatingDialog;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.ui.PlayerControlView;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object listenerOwner;
    public final Object host;
    public final Object target;
    public final Object extra;

    /**
     * Builds a kind 1 (like) listener; dialog goes to target and prefsUtils to extra.
     */
    public DialogClickListener(Dialog dialog, Activity activity, PrefsUtils prefsUtils, Analytics analytics) {
        this.kind = 1;
        this.listenerOwner = analytics;
        this.host = activity;
        this.target = dialog;
        this.extra = prefsUtils;
    }

    /**
     * obj3 goes to extra and obj4 to target, so the argument order differs from the
     * field order.
     */
    public DialogClickListener(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.listenerOwner = obj;
        this.host = obj2;
        this.extra = obj3;
        this.target = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A listener whose fields hold the wrong types for its kind is built without error but
        // throws ClassCastException on its first click.
        switch (this.kind) {
            case 0:
                Analytics analytics = (Analytics) this.listenerOwner;
                RatingDialog.Companion.onDislikeClicked(analytics, (Activity) this.host, (Dialog) this.target, (PrefsUtils) this.extra, view);
                return;
            case 1:
                RatingDialog.Companion.onLikeClicked((Analytics) this.listenerOwner, (Activity) this.host, (Dialog) this.target, (PrefsUtils) this.extra, view);
                return;
            default:
                // In this branch target holds the track and extra the track group, following the
                // argument swap in the five-argument constructor.
                PlayerControlView.h_2 track = (PlayerControlView.h_2) this.target;
                PlayerControlView.i_2.a((PlayerControlView.i_2) this.listenerOwner, (Player) this.host, (TrackGroup) this.extra, track, view);
                return;
        }
    }
}
