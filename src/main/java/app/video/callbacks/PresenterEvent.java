/*
 * Events fed to the VAST player presenter's state machine by the callbacks in this package.
 */
package app.video.callbacks;

public enum PresenterEvent {
    VIDEO_COMPLETED,
    VIDEO_SKIPPED,
    CLOSE_BUTTON_CLICKED,
    CLICKED,
    ERROR,
    RESUME;
}
