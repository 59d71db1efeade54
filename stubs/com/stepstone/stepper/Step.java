// Stand-in for android-material-stepper (not served): one page of a StepperLayout.
package com.stepstone.stepper;

public interface Step {
    /** Null lets the user leave the step; an error keeps the step and goes to onError. */
    VerificationError verifyStep();

    void onSelected();

    /**
     * Empty by default here; the library's Step declares onError without a body, so every step
     * must implement it.
     */
    default void onError(VerificationError error) {
    }
}
