package app.permission

interface ShouldShowRationale {
    fun shouldShowRationale(permission: Permission): Boolean
    fun isRationaleRequired(permission: Permission): Boolean
}
