/*
 * Turns on item icons in a PopupMenu through its MenuBuilder; a menu of any other type is left
 * unchanged.
 */
package app.util

import android.annotation.SuppressLint
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu

object MenuHelper {
    /** Popup menus hide item icons unless asked to show them. */
    @SuppressLint("RestrictedApi")
    fun showIcons(popupMenu: PopupMenu) {
        (popupMenu.menu as? MenuBuilder)?.setOptionalIconsVisible(true)
    }
}
