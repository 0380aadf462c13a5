/*
 * Seven screen states for the video player; PlayerStateOrdinalMap numbers six of them.
 */
package app.video.callbacks;

public enum PlayerScreenState {
    SHOW_VIDEO,
    SHOW_COMPANION,
    CLOSE_PLAYER,
    PAUSE_PLAYER,
    IDLE_PLAYER,
    VIDEO_COMPLETED_BEFORE_PAUSE,
    SHOW_COMPANION_AFTER_CLICK;
}
