// Stand-in for MPAndroidChart's LineChart (not served): holds the data and draws the lines, the
// left axis grid and labels, the limit lines and, after a tap, the marker at the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis, legend and description are kept only for their getters and are never drawn
     * by this stub, whereas MPAndroidChart draws each of them when enabled.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    /**
     * The scale and double-tap flags are only stored; this stub never zooms, while in
     * MPAndroidChart they enable pinch and double-tap zoom.
     */
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    /**
     * The grid background and border flags are never read when drawing here, while MPAndroidChart
     * paints them when enabled.
     */
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    /**
     * Unused: this stub draws no value labels at all, whereas MPAndroidChart draws them while the
     * visible entries stay below this count.
     */
    private int mMaxVisibleCount = 100;
    private float mExtraBottomOffset = 0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public LineData getData() { return mData; }
    public MarkerView getMarker() { return mMarker; }
    public Description getDescription() { return mDescription; }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setDescription(Description description) { mDescription = description; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public void setMarker(MarkerView marker) { mMarker = marker; }

    /** The stand-in draws the whole chart at once (no animation). */
    public void animateY(int durationMillis) { invalidate(); }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float left() { return getPaddingLeft() + (mAxisLeft.isDrawLabelsEnabled() ? dp(36f) : dp(8f)); }
    private float right() { return getWidth() - getPaddingRight() - dp(8f); }
    private float top() { return getPaddingTop() + dp(8f); }
    private float bottom() { return getHeight() - getPaddingBottom() - dp(8f) - dp(mExtraBottomOffset); }

    private float yMin() { return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin(); }
    private float yMax() { return mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax(); }

    private float toPixelX(float x) {
        float range = mData.getXMax() - mData.getXMin();
        if (range == 0f) return (left() + right()) / 2f;
        return left() + (x - mData.getXMin()) / range * (right() - left());
    }

    private float toPixelY(float y) {
        float min = yMin(), max = yMax();
        if (max == min) { min -= 1f; max += 1f; }
        return bottom() - (y - min) / (max - min) * (bottom() - top());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getEntryCount() == 0 || event.getAction() != MotionEvent.ACTION_UP) {
            return mData != null;
        }
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                float distance = Math.abs(toPixelX(e.getX()) - event.getX());
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        mHighlight = mHighlight != null && nearest != null && mHighlight.getX() == nearest.getX() ? null : nearest;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (!mNoDataText.isEmpty()) {
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(dp(12f));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        drawYAxis(canvas);
        // Only the X axis line is drawn; its labels and grid lines are not, unlike in
        // MPAndroidChart.
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(dp(1f));
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom() : top();
            canvas.drawLine(left(), y, right(), y, mPaint);
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) drawLimitLine(canvas, line);
        for (LineDataSet set : mData.getDataSets()) drawDataSet(canvas, set);
        if (mHighlight != null && mMarker != null) {
            Entry entry = findEntry(mHighlight);
            if (entry != null) {
                mMarker.refreshContent(entry, mHighlight);
                mMarker.draw(canvas, toPixelX(entry.getX()), toPixelY(entry.getY()));
            }
        }
    }

    private Entry findEntry(Highlight h) {
        for (Entry e : mData.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    private void drawYAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) return;
        float min = yMin(), max = yMax();
        int steps = 5;
        float step = (max - min) / steps;
        if (mAxisLeft.isGranularityEnabled() && step < mAxisLeft.getGranularity()) {
            step = mAxisLeft.getGranularity();
        }
        if (step <= 0f) step = 1f;
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = (float) Math.ceil(min / step) * step; v <= max; v += step) {
            float y = toPixelY(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(left(), y, right(), y, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(String.valueOf(Math.round(v * 10f) / 10f), left() - dp(4f), y, mPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(left(), top(), left(), bottom(), mPaint);
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine line) {
        float y = toPixelY(line.getLimit());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(line.getLineColor());
        mPaint.setStrokeWidth(dp(line.getLineWidth()));
        float[] dash = line.getDash();
        if (dash != null) {
            mPaint.setPathEffect(new DashPathEffect(new float[] {dp(dash[0]), dp(dash[1])}, dash[2]));
        }
        Path path = new Path();
        path.moveTo(left(), y);
        path.lineTo(right(), y);
        canvas.drawPath(path, mPaint);
        mPaint.setPathEffect(null);
        if (line.getLabel() != null && !line.getLabel().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(line.getTextColor());
            mPaint.setTextSize(dp(line.getTextSize()));
            boolean rightSide = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean above = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
            mPaint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float textY = above ? y - dp(4f) : y + dp(line.getTextSize()) + dp(4f);
            canvas.drawText(line.getLabel(), rightSide ? right() : left(), textY, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Path path = new Path();
        // Entries are always joined by straight segments in this stub, while MPAndroidChart also
        // draws a set's cubic and stepped modes.
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            else path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(toPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom());
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), bottom());
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            // The fill alpha is fixed at 85 here and ignores the set's own fill alpha, which
            // MPAndroidChart uses.
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mPaint);
        if (!set.isDrawCirclesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getValues()) {
            float x = toPixelX(e.getX()), y = toPixelY(e.getY());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, mPaint);
            }
        }
    }
}
