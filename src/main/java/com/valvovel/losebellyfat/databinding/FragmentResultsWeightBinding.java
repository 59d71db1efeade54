/*
 * Collects the chart, the empty view, both buttons and five text views of the weight results card
 * by id in one loop, checking each one. It then hands the found views to the constructor by
 * position.
 */
package com.valvovel.losebellyfat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import com.valvovel.losebellyfat.R;

/**
 * Binds the weight results card (layout Y); bind only, the fragment inflates the layout.
 */
public final class FragmentResultsWeightBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final LineChart chartViewWeight;

    @NonNull
    public final View emptyViewWeightChart;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final TextView textThree, textFour, textFive, textSix, textSeven;

    /**
     * views must arrive in the order of the ids array in bind: index 0 is the chart, 2 the button,
     * 3 the image button, and 4 to 8 are textThree to textSeven.
     */
    private FragmentResultsWeightBinding(@NonNull CardView rootView, @NonNull View[] views) {
        this.root = rootView;
        this.chartViewWeight = (LineChart) views[0];
        this.emptyViewWeightChart = views[1];
        this.button = (AppCompatButton) views[2];
        this.imageButton = (AppCompatImageButton) views[3];
        this.textThree = (TextView) views[4];
        this.textFour = (TextView) views[5];
        this.textFive = (TextView) views[6];
        this.textSix = (TextView) views[7];
        this.textSeven = (TextView) views[8];
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentResultsWeightBinding bind(@NonNull View rootView) {
        // Adding or moving an id here shifts every later index, so the constructor's casts would
        // then pick the wrong views or throw ClassCastException.
        int[] ids = {R.id.chartViewWeight, R.id.emptyViewWeightChart, R.id.button, R.id.imageButton, R.id.textThree,
                R.id.textFour, R.id.textFive, R.id.textSix, R.id.textSeven};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first missing id stops the loop, and its resource name goes into the exception.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root itself must be a CardView, or this cast throws.
        return new FragmentResultsWeightBinding((CardView) rootView, views);
    }
}
