/*
 * Lets the user pick a beat rate on a ruler, hear it as repeating beeps and pass it to the save
 * callback. The ruler listener writes the bpm field and refreshes the value and percent labels.
 * Start reads bpm to schedule beeps on the handler, and Save passes it out. Ruler changes, a new
 * Start and dismissal all clear pending beeps, and dismissal also releases the beeper.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.audio.Beeper
import app.level.BeepMode
import com.valvovel.losebellyfat.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvovel.losebellyfat.views.RulerView

class BpmPickerDialog(
    private val context: Context,
    private val startBpm: Int,
    private val onSaveListener: (Int) -> Unit
) {
    private var dialog: AlertDialog? = null
    private val beeper = Beeper(context)
    private val handler = Handler()
    private val rootView =
        LayoutInflater.from(context).inflate(R.layout.dialogBpm, null) as ViewGroup
    private val bpmValueView =
        rootView.findViewById<TextView>(R.id.bpmValue)
    private val percentView =
        rootView.findViewById<TextView>(R.id.bpmPercent)
    private val rulerView =
        rootView.findViewById<RulerView>(R.id.bpmRuler)
    private val startButton =
        rootView.findViewById<AppCompatButton>(R.id.bpmStart)
    private val saveButton =
        rootView.findViewById<AppCompatButton>(R.id.bpmSave)
    private val closeButton =
        rootView.findViewById<AppCompatImageView>(R.id.bpmClose)

    /**
     * Current rate; starts at startBpm and is rewritten by every ruler change.
     */
    private var bpm = startBpm

    init {
        bpmValueView.text = startBpm.toString()
        startButton.setOnClickListener { onStartClicked(it) }
        saveButton.setOnClickListener { onSaveClicked(it) }
        closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onStartClicked(v: View) {
        // Clears any running beat first so two beat loops never overlap.
        stopBeat()
        // Milliseconds between beeps by integer division: 120 bpm gives 500, 90 bpm gives 666.
        val period = (60_000 / bpm).toLong()
        startBeat(period)
    }

    private fun onSaveClicked(v: View) {
        onSaveListener(bpm)
        dialog?.dismiss()
    }

    private fun onCloseClicked(v: View) {
        dialog?.dismiss()
    }

    // The ruler works in tenths of the beat rate
    private fun updateBpm(bpm: Float) {
        rulerView.setRange(bpm, 0.1f, 20f, 0.1f, RulerView.Mode.BPM)
        rulerView.setOnValueChangeListener { onRulerChanged(it) }
    }

    private fun onRulerChanged(value: Float) {
        // Ruler value is in tenths of the rate, so 12.3 becomes 123.
        bpm = (value * 10).toInt()
        bpmValueView.text = bpm.toString()
        stopBeat()
        // Percent change from the starting rate, truncated toward zero: going from 120 to 123 is
        // 2.5, shown as +2%; negative changes carry their own minus sign from %d.
        val change = ((bpm - startBpm) / startBpm.toFloat() * 100).toInt()
        val percentFormat = if (change > 0) "+%d%%" else "%d%%"
        percentView.text = String.format(percentFormat, change)
    }

    private fun startBeat(period: Long) {
        // The first beep sounds one period after Start, then the runnable reposts itself every
        // period until stopBeat removes it.
        handler.postDelayed(object : Runnable {
            override fun run() {
                beeper.play(BeepMode.BPM_BEEP)
                handler.postDelayed(this, period)
            }
        }, period)
    }

    private fun onDismissed(dialogInterface: DialogInterface) {
        stopBeat()
        beeper.release()
    }

    private fun stopBeat() {
        // A null token removes every callback and message on this handler, including the
        // self-reposting runnable.
        handler.removeCallbacksAndMessages(null)
        beeper.stop()
    }

    fun show() {
        dialog = MaterialAlertDialogBuilder(context)
            .setView(rootView)
            .setOnDismissListener { onDismissed(it) }
            .create()
        dialog?.show()
        // Ruler positions are tenths, so a start of 120 places it at 12.0.
        updateBpm(startBpm / 10f)
    }
}
