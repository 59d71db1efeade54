/*
 * A ViewPager whose swiping can be switched off. The flag gates both touch paths and leaves page
 * changes made in code untouched.
 */
package com.valvovel.losebellyfat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The main screen's pager; with paging disabled it ignores swipes and changes page only by code. */
public class BottomNavViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public BottomNavViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, the && short-circuits, so the pager neither steals touches from its
        // pages nor starts a drag of its own.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
