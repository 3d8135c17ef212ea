// Replacement for material-stepper's StepperLayout (not served): pages of steps with Back / Next / Complete buttons; Next and Complete first ask the current step to verify itself.
package com.stepstone.stepper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

public class StepperLayout extends LinearLayout {
    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private final ViewPager pager;
    private final Button backButton;
    private final Button nextButton;
    private final Button completeButton;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(android.view.MotionEvent ev) { return false; }
        };
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        backButton = new Button(context);
        backButton.setText(android.R.string.cancel);
        nextButton = new Button(context);
        nextButton.setText(">");
        completeButton = new Button(context);
        completeButton.setText(android.R.string.ok);
        buttons.addView(backButton);
        buttons.addView(nextButton);
        buttons.addView(completeButton);
        addView(buttons);
        backButton.setOnClickListener(v -> onBackClicked());
        nextButton.setOnClickListener(v -> { if (verifyCurrentStep()) setCurrentStepPosition(currentStepPosition + 1); });
        completeButton.setOnClickListener(v -> { if (verifyCurrentStep() && listener != null) listener.onCompleted(v); });
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        setCurrentStepPosition(0);
    }

    public AbstractFragmentStepAdapter getAdapter() { return adapter; }

    public void setListener(StepperListener listener) { this.listener = listener; }

    public int getCurrentStepPosition() { return currentStepPosition; }

    public void setCurrentStepPosition(int position) {
        currentStepPosition = position;
        pager.setCurrentItem(position, false);
        boolean last = adapter == null || position >= adapter.getCount() - 1;
        nextButton.setVisibility(last ? GONE : VISIBLE);
        completeButton.setVisibility(last ? VISIBLE : GONE);
        Step step = adapter == null ? null : adapter.findStep(position);
        if (step != null) step.onSelected();
        if (listener != null) listener.onStepSelected(position);
    }

    public void setCompleteButtonEnabled(boolean enabled) { completeButton.setEnabled(enabled); }

    public void setCompleteButtonColor(int color) { completeButton.setTextColor(ColorStateList.valueOf(color)); }

    private void onBackClicked() {
        if (currentStepPosition > 0) setCurrentStepPosition(currentStepPosition - 1);
        else if (listener != null) listener.onReturn();
    }

    private boolean verifyCurrentStep() {
        Step step = adapter == null ? null : adapter.findStep(currentStepPosition);
        VerificationError error = step == null ? null : step.verifyStep();
        if (error == null) return true;
        step.onError(error);
        if (listener != null) listener.onError(error);
        return false;
    }
}
