/*
 * The three possible outcomes for one requested permission.
 */
package app.permission

enum class GrantResult {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
}
