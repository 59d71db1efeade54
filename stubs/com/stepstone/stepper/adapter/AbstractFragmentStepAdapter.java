// Stand-in for android-material-stepper (not served): makes the step fragments of a StepperLayout.
package com.stepstone.stepper.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import com.stepstone.stepper.Step;

/**
 * There is no getViewModel, unlike the library's adapter, so no step can set its title or button
 * labels.
 */
public abstract class AbstractFragmentStepAdapter {
    protected final FragmentManager mFragmentManager;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        mFragmentManager = fm;
        this.context = context;
    }

    /** A new step for the position; it must be a Fragment. */
    public abstract Step createStep(int position);

    public abstract int getCount();

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }
}
