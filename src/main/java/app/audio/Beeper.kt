/*
 * Plays one tone per BeepMode on the music stream at full volume through a single ToneGenerator
 * the instance owns.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import app.level.BeepMode

/** Short sounds: a beep for the bpm beat, a longer tone for the whistle. */
class Beeper(context: Context) {
    /**
     * Nullable so that release can drop it; after release, play and stop do nothing.
     */
    private var toneGenerator: ToneGenerator? = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)

    fun play(mode: BeepMode) {
        when (mode) {
            // The second argument is the tone length in milliseconds: 100 for the beat, 300 for
            // the whistle.
            BeepMode.BPM_BEEP -> toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 100)
            BeepMode.WHISTLE_SINGLE -> toneGenerator?.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 300)
        }
    }

    fun stop() {
        toneGenerator?.stopTone()
    }

    fun release() {
        toneGenerator?.release()
        toneGenerator = null
    }
}
