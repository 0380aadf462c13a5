// Stand-in for BidMachine's bundled media3 PlayerControlView (not served): only its track-selection adapter (i_2) and track entry (h_2) are used, with no player UI.
package io.bidmachine.media3.ui;

import android.view.View;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackGroup;

public class PlayerControlView {
    public int progressUpdates;
    public View clickedView;

    /** Its control-button click lambda: records the clicked view. */
    public static void b(PlayerControlView view, View clicked) {
        view.clickedView = clicked;
    }

    /** Settings-menu click listeners: each records the clicked view. */
    public static class a_2 {
        public View clickedView;

        public static void b(a_2 target, View clicked) {
            target.clickedView = clicked;
        }
    }

    public static class d_2 {
        public View clickedView;

        public static void a(d_2 target, View clicked) {
            target.clickedView = clicked;
        }
    }

    public static class g_2 {
        public View clickedView;

        public static void b(g_2 target, View clicked) {
            target.clickedView = clicked;
        }
    }

    /** Its progress-update lambda (app.runnables.TaskRunnable kind 24). */
    public static void a(PlayerControlView view) {
        view.progressUpdates++;
    }


    /** A track entry of the settings list: its group and index. */
    public static final class h_2 {
        public final TrackGroup trackGroup;
        public final int trackIndex;

        public h_2(TrackGroup trackGroup, int trackIndex) {
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }
    }

    /** The track-selection adapter: remembers the last track picked. */
    public static class i_2 {
        public Player player;
        public TrackGroup selectedGroup;
        public h_2 selectedTrack;

        /** The click on a track row: selects that track of the group for the player. */
        public static void a(i_2 adapter, Player player, TrackGroup trackGroup, h_2 track, View view) {
            adapter.player = player;
            adapter.selectedGroup = trackGroup;
            adapter.selectedTrack = track;
        }
    }
}
