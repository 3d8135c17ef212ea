// Replacement for material-stepper's Step (not served): one page of a StepperLayout.
package com.stepstone.stepper;

public interface Step {
    /** Returns null when the step may be left, else the error that keeps the user on it. */
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
