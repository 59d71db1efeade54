// Stand-in for android-material-stepper's StepperLayout (not served): shows one step fragment at a
// time above a bar with back and next / complete buttons, and calls the steps and the listener.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(View completeButton);

        /**
         * Empty by default here; the library declares it without a body, so every listener must
         * implement it.
         */
        default void onError(VerificationError verificationError) {
        }

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    public class OnNextClickedCallback {
        public void goToNextStep() {
            if (mCurrentStepPosition < mAdapter.getCount() - 1) showStep(mCurrentStepPosition + 1);
        }

        public StepperLayout getStepperLayout() { return StepperLayout.this; }
    }

    public class OnCompleteClickedCallback {
        public void complete() {
            mListener.onCompleted(mCompleteButton);
        }

        public StepperLayout getStepperLayout() { return StepperLayout.this; }
    }

    public class OnBackClickedCallback {
        public void goToPrevStep() {
            if (mCurrentStepPosition <= 0) mListener.onReturn();
            else showStep(mCurrentStepPosition - 1);
        }

        public StepperLayout getStepperLayout() { return StepperLayout.this; }
    }

    private static final StepperListener NULL_LISTENER = new StepperListener() {
        @Override public void onCompleted(View completeButton) {}
        @Override public void onStepSelected(int newStepPosition) {}
        @Override public void onReturn() {}
    };

    private final FrameLayout mStepContainer;
    private final Button mBackButton;
    private final Button mNextButton;
    private final Button mCompleteButton;
    private StepperListener mListener = NULL_LISTENER;
    private AbstractFragmentStepAdapter mAdapter;
    private int mCurrentStepPosition = 0;

    public StepperLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to LinearLayout: no stepper type, indicator or button text is read
     * from XML, unlike the library's StepperLayout.
     */
    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStepContainer = new FrameLayout(context);
        // A fixed id (an app id resource) so that fragments restored after recreation find it.
        mStepContainer.setId(getResources().getIdentifier("ms_stepPager", "id", context.getPackageName()));
        addView(mStepContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = addButton(bar, "BACK");
        View space = new View(context);
        bar.addView(space, new LayoutParams(0, 0, 1f));
        mNextButton = addButton(bar, "NEXT");
        mCompleteButton = addButton(bar, "COMPLETE");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBackButton.setOnClickListener(v -> onBackClicked());
        mNextButton.setOnClickListener(v -> proceed());
        mCompleteButton.setOnClickListener(v -> proceed());
    }

    private Button addButton(LinearLayout bar, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        bar.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setListener(StepperListener listener) {
        mListener = listener;
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        mAdapter = adapter;
        showStep(0);
    }

    public AbstractFragmentStepAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentStepPosition() {
        return mCurrentStepPosition;
    }

    private Step findStep(int position) {
        return (Step) mAdapter.getFragmentManager().findFragmentByTag("ms_step:" + position);
    }

    private void showStep(int position) {
        FragmentManager fm = mAdapter.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment existing = (Fragment) findStep(i);
            if (i == position && existing == null) {
                transaction.add(mStepContainer.getId(), (Fragment) mAdapter.createStep(i), "ms_step:" + i);
            } else if (i == position) {
                transaction.show(existing);
            } else if (existing != null) {
                transaction.hide(existing);
            }
        }
        transaction.commitNow();
        mCurrentStepPosition = position;
        boolean last = position == mAdapter.getCount() - 1;
        mBackButton.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
        mNextButton.setVisibility(last ? GONE : VISIBLE);
        mCompleteButton.setVisibility(last ? VISIBLE : GONE);
        findStep(position).onSelected();
        mListener.onStepSelected(position);
    }

    /** What the next / complete button does: verify the step, then let it move on. */
    public void proceed() {
        Step step = findStep(mCurrentStepPosition);
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            mListener.onError(error);
            return;
        }
        boolean last = mCurrentStepPosition == mAdapter.getCount() - 1;
        if (last) {
            OnCompleteClickedCallback callback = new OnCompleteClickedCallback();
            if (step instanceof BlockingStep) ((BlockingStep) step).onCompleteClicked(callback);
            else callback.complete();
        } else {
            OnNextClickedCallback callback = new OnNextClickedCallback();
            if (step instanceof BlockingStep) ((BlockingStep) step).onNextClicked(callback);
            else callback.goToNextStep();
        }
    }

    /** What the back button does. */
    public void onBackClicked() {
        Step step = findStep(mCurrentStepPosition);
        OnBackClickedCallback callback = new OnBackClickedCallback();
        if (step instanceof BlockingStep) ((BlockingStep) step).onBackClicked(callback);
        else callback.goToPrevStep();
    }
}
