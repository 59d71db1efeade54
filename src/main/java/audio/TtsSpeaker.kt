/*
 * Speaks timer text through one shared TextToSpeech engine and reads the voice preference on every
 * call, not once.
 */
package audio

import android.content.Context
import android.speech.tts.TextToSpeech
import app.format.AppPreferences

/**
 * Voice announcements of the timer through Android's TextToSpeech. Utterance 0 starts a new
 * announcement (drops what is queued), any other id is queued after it. Silent while the voice
 * setting is off.
 */
class TtsSpeaker private constructor(context: Context) : TextToSpeech.OnInitListener {
    /**
     * The application context keeps the singleton from holding on to whichever screen first asked
     * for it.
     */
    private val tts = TextToSpeech(context.applicationContext, this)

    override fun onInit(status: Int) {}

    fun speak(text: String, utteranceId: Int) {
        if (!AppPreferences.isTtsEnabled) return
        val mode = if (utteranceId == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
        tts.speak(text, mode, null, utteranceId.toString())
    }

    fun stop() {
        tts.stop()
    }

    companion object {
        private var instance: TtsSpeaker? = null

        /**
         * Synchronized so that concurrent first calls build only one engine; a context passed in
         * on a later call is ignored.
         */
        @Synchronized
        fun getInstance(context: Context): TtsSpeaker =
            instance ?: TtsSpeaker(context).also { instance = it }
    }
}
