// Stand-in for ToggleButtonLayout's Toggle (not served): one option of a ToggleButtonLayout.
package com.savvyapps.togglebuttonlayout

class Toggle(val id: Int, val title: CharSequence?)
