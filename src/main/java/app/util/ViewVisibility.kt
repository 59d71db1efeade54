/*
 * Forwards to the show and hide extensions from app.ui.
 */
package app.util

import android.view.View
import app.ui.hide
import app.ui.show

object ViewVisibility {
    fun show(view: View) = view.show()
    fun hide(view: View) = view.hide()
}
