/*
 * The two ends a show can report; every implementation shown here treats both alike and carries
 * on.
 */
package app.openad

/**
 * Outcome of an interstitial shown by [ActivityHelper.show]: [onAdClosed] after the user closed
 * it, [onAdSkipped] when it could not be shown. Either way the action behind the ad goes on.
 */
interface ActionCallback {
    fun onAdClosed()

    fun onAdSkipped()
}
