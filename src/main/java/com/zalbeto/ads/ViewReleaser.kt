/*
 * Removes a view from a parent ViewGroup; a null view or a view without a parent is left alone, so
 * a second call does nothing.
 */
package com.zalbeto.ads

import android.view.View
import android.view.ViewGroup

/**
 * Releases an ad view from the screen before its SDK object is torn down: the view is detached
 * from its parent, if it has one, so no layout keeps drawing a released ad.
 */
object ViewReleaser {
    @JvmStatic
    fun release(view: View?) {
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }
}
