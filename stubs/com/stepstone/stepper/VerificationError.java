// Stand-in for android-material-stepper (not served): why a step cannot be left.
package com.stepstone.stepper;

public class VerificationError {
    private final String mErrorMessage;

    public VerificationError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
