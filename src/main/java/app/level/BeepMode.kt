/*
 * Two beep modes, each holding a private integer code.
 */
package app.level

enum class BeepMode(private val code: Int) {
    WHISTLE_SINGLE(code = 10),
    BPM_BEEP(code = 20);

    companion object
}
