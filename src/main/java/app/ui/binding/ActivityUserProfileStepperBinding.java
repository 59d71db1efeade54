/*
 * Inflates the stepper layout with no parent and wraps its FrameLayout root together with the
 * required stepperLayout child. There is no bind and no overload that takes a parent: inflate does
 * the lookup itself and throws NullPointerException naming the resource if the child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stepstone.stepper.StepperLayout;
import com.valvovel.losebellyfat.R;

/** The onboarding wizard's layout: a StepperLayout under a FrameLayout root. */
public final class ActivityUserProfileStepperBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final StepperLayout stepperLayout;

    private ActivityUserProfileStepperBinding(@NonNull FrameLayout rootView, @NonNull StepperLayout stepperLayout) {
        this.rootView = rootView;
        this.stepperLayout = stepperLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserProfileStepperBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attach false: the view is neither attached nor given layout params by
        // a container.
        View root = inflater.inflate(R.layout.activity_user_profile_stepper, null, false);
        StepperLayout stepperLayout = ViewBindings.findChildViewById(root, R.id.stepperLayout);
        if (stepperLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                + root.getResources().getResourceName(R.id.stepperLayout));
        }
        // The cast throws ClassCastException unless the layout's root is a FrameLayout.
        return new ActivityUserProfileStepperBinding((FrameLayout) root, stepperLayout);
    }
}
