/*
 * Draws a scrollable scale of ticks and turns horizontal drags into a stepped value. setRange
 * fixes min, max, step and label mode and places the scale without notifying the listener.
 * Dragging moves a fractional position; the value is that position rounded to a whole cell, and
 * the listener hears only when that value changes. onDraw renders only the cells on screen around
 * the centre line.
 */
package com.valvovel.losebellyfat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A horizontal ruler the user drags to pick a value between a min and a max in steps of
 * {@code step}; the value under the centre line is reported to the listener in the unit of the mode.
 */
public class RulerView extends View {

    public enum Mode { METRIC, FEET_INCHES, POUNDS, STONES_POUNDS, BPM }

    /**
     * setRange maps a Scale to the Mode of the same name, so each Scale constant must keep a
     * namesake in Mode or valueOf throws.
     */
    public enum Scale { METRIC, POUNDS, STONES_POUNDS }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /**
     * One step is 10 dp wide on screen, for example 30 px at density 3.
     */
    private final float cellWidth;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float min;
    private float max;
    /**
     * step must be positive, because cells() and setRange divide by it.
     */
    private float step = 1f;
    private Mode mode = Mode.METRIC;
    /** Position of the centre line in cells from min; the value is min + round(position) * step. */
    private float position;
    private float value;
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cellWidth = 10 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centrePaint.setColor(Color.RED);
        centrePaint.setStrokeWidth(2 * density);
    }

    public void setRange(float value, float min, float max, float step, Mode mode) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.mode = mode;
        // Example: value 172.34 with min 100, max 250 and step 0.1 gives position 723.4, clamped
        // to 0..1500. value becomes cell 723, which is 172.3.
        position = Math.max(0f, Math.min(cells(), (value - min) / step));
        this.value = valueAt(Math.round(position));
        invalidate();
    }

    public void setRange(float value, float min, float max, float step, Scale scale) {
        setRange(value, min, max, step, Mode.valueOf(scale.name()));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public float getValue() {
        return value;
    }

    private int cells() {
        return Math.round((max - min) / step);
    }

    private float valueAt(int cell) {
        // Rounded to hundredths so 0.1 steps give 170.3 rather than 170.29999
        return Math.round((min + cell * step) * 100f) / 100f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops parents such as a pager or scroll view from intercepting the rest of the
                // gesture.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the scale left, so larger values come under the centre line
                position = Math.max(0f, Math.min(cells(), position + (lastX - event.getX()) / cellWidth));
                lastX = event.getX();
                // At 30 px per cell, a 60 px drag to the left adds 2 to position. The listener
                // fires only if the rounded cell changed, not on every move.
                float newValue = valueAt(Math.round(position));
                if (newValue != value) {
                    value = newValue;
                    if (listener != null) listener.onValueChange(value);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the scale snaps to the whole cell already shown as value, so no
                // listener call is needed.
                position = Math.round(position);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        float height = getHeight();
        // Only cells within half the view width of the centre are drawn: at 1080 px wide with 30
        // px cells that is 18 cells on each side, clipped to 0..cells().
        int first = Math.max(0, (int) Math.floor(position - centre / cellWidth));
        int last = Math.min(cells(), (int) Math.ceil(position + centre / cellWidth));
        for (int cell = first; cell <= last; cell++) {
            float x = centre + (cell - position) * cellWidth;
            // Cells are counted from min, so long ticks and labels fall on every tenth step from
            // min, not on round values unless min is one.
            float tick = cell % 10 == 0 ? height / 2 : cell % 5 == 0 ? height / 3 : height / 5;
            canvas.drawLine(x, 0, x, tick, tickPaint);
            if (cell % 10 == 0) {
                canvas.drawText(label(valueAt(cell)), x, tick + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 0.6f, centrePaint);
    }

    private String label(float v) {
        switch (mode) {
            case FEET_INCHES:
                // Decimal feet are split into feet and rounded inches, so 5.75 becomes 5' 9".
                int feet = (int) Math.floor(v);
                return String.format(Locale.US, "%d' %d\"", feet, Math.round((v - feet) * 12));
            case BPM:
                // BPM labels show the value times ten, so 12.5 is drawn as 125.
                return String.valueOf(Math.round(v * 10));
            default:
                // Whole values lose their decimals and others keep one, so 70 shows as 70 and 62.5
                // as 62.5.
                return v == Math.floor(v) ? String.valueOf((int) v) : String.format(Locale.US, "%.1f", v);
        }
    }
}
