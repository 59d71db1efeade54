/*
 * Binds the calendar layout to typed view references. inflate builds the tree from
 * R.layout.calendar and hands its root to bind. bind looks up each required child by id in a fixed
 * order, then passes them all to the private constructor. bind throws at the first child it cannot
 * find, so every field of a returned binding points at a view of that one tree and none is null.
 * The root must be a LinearLayout, because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valvovel.losebellyfat.views.RowViewInformation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class CalendarScreenBinding implements ViewBinding {
    /**
     * Top-level view of the inflated tree, returned by getRoot().
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialCalendarView calendar;

    /**
     * Same object as root: bind fills it by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout content;

    /**
     * The seven rows share one type. If two arguments are swapped in bind's constructor call, the
     * code still compiles but binds the rows out of order.
     */
    @NonNull
    public final RowViewInformation row1;

    @NonNull
    public final RowViewInformation row2;

    @NonNull
    public final RowViewInformation row3;

    @NonNull
    public final RowViewInformation row4;

    @NonNull
    public final RowViewInformation row5;

    @NonNull
    public final RowViewInformation row6;

    @NonNull
    public final RowViewInformation row7;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so all arguments are
     * non-null here.
     */
    private CalendarScreenBinding(
            @NonNull LinearLayout root, 
            @NonNull FrameLayout frame,
            @NonNull AppBarLayout appBar, 
            @NonNull MaterialCalendarView calendar, 
            @NonNull LinearLayout content,
            @NonNull RowViewInformation row1, 
            @NonNull RowViewInformation row2, 
            @NonNull RowViewInformation row3, 
            @NonNull RowViewInformation row4, 
            @NonNull RowViewInformation row5, 
            @NonNull RowViewInformation row6, 
            @NonNull RowViewInformation row7,
            @NonNull NestedScrollView scrollView, 
            @NonNull ConstraintLayout summaryLayout, 
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.frame = frame;
        this.appBar = appBar;
        this.calendar = calendar;
        this.content = content;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.scrollView = scrollView;
        this.summaryLayout = summaryLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CalendarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarScreenBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root and not
        // parent. parent still supplies layout params, and the addView below does the attaching.
        // parent is only dereferenced when attachToParent is true, so a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw below with id still set. Lookups run in the order written, so only the first
        // absent view is reported. For example, if row3 and toolbar are both missing, the message
        // names row3.
        missingId: {
            id = R.id.frame;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself, and returns null when nothing matches.
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.calendar;
            MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this throws ClassCastException, but only after
            // frame, appBar and calendar have been found.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.row1;
            RowViewInformation row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row2;
            RowViewInformation row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.row3;
            RowViewInformation row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.row4;
            RowViewInformation row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.row5;
            RowViewInformation row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.row6;
            RowViewInformation row6 = ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            id = R.id.row7;
            RowViewInformation row7 = ViewBindings.findChildViewById(rootView, id);
            if (row7 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.summaryLayout;
            ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. rootView fills both root
            // and content.
            return new CalendarScreenBinding((LinearLayout) rootView, frame, appBar, calendar,
                content, row1, row2, row3, row4, row5, row6, row7, scrollView, summaryLayout,
                toolbar);
        }
        // Reached only through a break. getResourceName turns the int id into a name of the form
        // package:id/entry, so a missing row3 ends the message with ":id/row3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
