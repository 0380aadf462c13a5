/*
 * Two global integers, exposed to Java callers as static fields, that screens read and update
 * directly.
 */
package app.statussaver

/**
 * Counters shared by the grids and viewers: [clickCount] counts save clicks (it decides which
 * saves go through the interstitial), [selectedFilter] is the Saved tab's filter (0 all,
 * 1 photos, 2 videos).
 */
object ClickCounter {
    @JvmField
    var clickCount: Int = 0

    @JvmField
    var selectedFilter: Int = 0
}
