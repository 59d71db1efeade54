package app.util

import android.view.View
import app.ui.hide
import app.ui.invisible
import app.ui.show

object ViewVisibility {
    fun show(view: View) = view.show()
    fun hide(view: View) = view.hide()
    fun conceal(view: View) = view.invisible()
}
