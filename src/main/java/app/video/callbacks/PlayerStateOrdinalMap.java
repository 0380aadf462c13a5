/*
 * Maps each PlayerScreenState ordinal to a small case number, filled once when the class
 * initialises. SHOW_VIDEO through IDLE_PLAYER get 1 to 5 and SHOW_COMPANION_AFTER_CLICK gets 6.
 * VIDEO_COMPLETED_BEFORE_PAUSE is never assigned and keeps the array default 0.
 */
package app.video.callbacks;

public abstract class PlayerStateOrdinalMap {
    public static final int[] PLAYER_STATE_CASES = new int[PlayerScreenState.values().length];

    static {
        // Each entry sits in its own try, so a constant that cannot be resolved at run time leaves
        // only its own slot at 0.
        try {
            PLAYER_STATE_CASES[PlayerScreenState.SHOW_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PLAYER_STATE_CASES[PlayerScreenState.SHOW_COMPANION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PLAYER_STATE_CASES[PlayerScreenState.CLOSE_PLAYER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PLAYER_STATE_CASES[PlayerScreenState.PAUSE_PLAYER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PLAYER_STATE_CASES[PlayerScreenState.IDLE_PLAYER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PLAYER_STATE_CASES[PlayerScreenState.SHOW_COMPANION_AFTER_CLICK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
