// Stand-in for MPAndroidChart (not served): an axis with its grid, labels, limit lines and range.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mGridColor = Color.GRAY;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected Float mCustomMin = null;
    protected Float mCustomMax = null;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getGridColor() { return mGridColor; }
    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }
    public float getGranularity() { return mGranularity; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }

    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public void setAxisMinimum(float min) { mCustomMin = min; }
    public void setAxisMaximum(float max) { mCustomMax = max; }
    public void resetAxisMinimum() { mCustomMin = null; }
    public void resetAxisMaximum() { mCustomMax = null; }
    public boolean isAxisMinCustom() { return mCustomMin != null; }
    public boolean isAxisMaxCustom() { return mCustomMax != null; }
    /**
     * Without a custom minimum this gives 0, unlike MPAndroidChart, which returns the minimum it
     * worked out from the data.
     */
    public float getAxisMinimum() { return mCustomMin == null ? 0f : mCustomMin; }
    public float getAxisMaximum() { return mCustomMax == null ? 0f : mCustomMax; }
}
