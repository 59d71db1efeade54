/*
 * Answers, per permission, the questions that decide rationale and result handling.
 */
package app.permission

interface ShouldShowRationale {
    fun isPermanentlyDenied(permission: Permission): Boolean
    fun isRationaleRequired(permission: Permission): Boolean
}
