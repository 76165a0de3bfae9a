/*
 * Feedback form section with two buttons that act as spinners for age and gender. A click opens a
 * ChoiceDialog listing localized names, and the chosen index is stored and shown as the button's
 * text. Each index maps by position to the fixed ageValues or genderValues array, and -1 means
 * nothing chosen. The indices can be saved to FeedbackPrefs, restored from it or reset.
 */
package com.daldato.optimizer.module.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.iot.privacymanager.R;

import ellanix.ChoiceDialog;
import ellanix.FeedbackPrefs;

import java.util.Locale;

public class FeedbackSpinnerFrameView extends LinearLayout implements View.OnClickListener {
    /**
     * Returned by getAge for the chosen index; it must match the feedback_age_array resource in
     * length and order.
     */
    private static final int[] ageValues = {
            12, 16, 22, 30, 40, 50, 60
    };

    private static final int[] genderValues = {
            1, -1
    };

    private String[] ageNames;
    private String[] genderNames;

    private Button ageSpinner;
    private Button genderSpinner;

    /**
     * -1 means no choice; any other value indexes both the names array and the values array.
     */
    private int ageIndex = -1;
    private int genderIndex = -1;

    public FeedbackSpinnerFrameView(Context context) {
        super(context);
    }

    public FeedbackSpinnerFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The arrays are loaded before the buttons are wired, so a length mismatch fails inflation
        // before any dialog can open.
        loadSpinnerOptions();

        ageSpinner = (Button) findViewById(R.id.age_spinner);
        ageSpinner.setOnClickListener(this);

        genderSpinner = (Button) findViewById(R.id.gender_spinner);
        genderSpinner.setOnClickListener(this);
    }

    private void loadSpinnerOptions() {
        ageNames = getResources().getStringArray(R.array.feedback_age_array);
        genderNames = getResources().getStringArray(R.array.feedback_gender_array);

        // Checked at runtime because the name arrays come from localized resources while the
        // values are fixed; with unequal lengths, getAge could return a value for the wrong label
        // or index past the end.
        if (ageNames.length != ageValues.length) {
            throw new RuntimeException("Bad state! Age name array and value array has different size. Locale: " + Locale.getDefault());
        }

        if (genderNames.length != genderValues.length) {
            throw new RuntimeException("Bad state! Gender name array and value array has different size. Locale: " + Locale.getDefault());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.age_spinner) {
            showAgeDialog();

        } else if (i == R.id.gender_spinner) {
            showGenderDialog();
        }
    }

    private void showAgeDialog() {
        final ChoiceDialog dialog = new ChoiceDialog(getContext());
        dialog.setTitle(R.string.feedback_age_spinner);
        dialog.setItems(ageNames).setCheckedItem(ageIndex);
        dialog.setOnChoiceListener(new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                setAge(index);
            }
        });
        dialog.show();
    }

    private void showGenderDialog() {
        final ChoiceDialog dialog = new ChoiceDialog(getContext());
        dialog.setTitle(R.string.feedback_gender_spinner);
        dialog.setItems(genderNames).setCheckedItem(genderIndex);
        dialog.setOnChoiceListener(new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                setGender(index);
            }
        });
        dialog.show();
    }

    public boolean isAgeSelected() {
        return ageIndex != -1;
    }

    /**
     * Valid only when isAgeSelected is true; with index -1 the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getAge() {
        return ageValues[ageIndex];
    }

    private void setAge(int index) {
        ageIndex = index;

        if (ageIndex == -1) {
            ageSpinner.setText(R.string.feedback_age_spinner);
        } else {
            ageSpinner.setText(ageNames[ageIndex]);
        }
    }

    public boolean isGenderSelected() {
        return genderIndex != -1;
    }

    /**
     * Same precondition as getAge: call it only when isGenderSelected is true.
     */
    public int getGender() {
        return genderValues[genderIndex];
    }

    private void setGender(int index) {
        genderIndex = index;

        if (genderIndex == -1) {
            genderSpinner.setText(R.string.feedback_gender_spinner);
        } else {
            genderSpinner.setText(genderNames[genderIndex]);
        }
    }

    /**
     * Clears the indices and the stored prefs but does not call setAge or setGender, so the button
     * text keeps showing the old choice.
     */
    public void resetSelection() {
        ageIndex = -1;
        genderIndex = -1;

        Context context = getContext();

        FeedbackPrefs.saveAge(context, -1);
        FeedbackPrefs.saveGender(context, -1);
    }

    public void saveSelection() {
        Context context = getContext();

        FeedbackPrefs.saveAge(context, ageIndex);
        FeedbackPrefs.saveGender(context, genderIndex);
    }

    /**
     * Goes through setAge and setGender so the button labels match the loaded indices; a stored
     * index outside the arrays would throw there.
     */
    public void restoreSelection() {
        Context context = getContext();

        setAge(FeedbackPrefs.loadAge(context, -1));
        setGender(FeedbackPrefs.loadGender(context, -1));
    }
}
