/*
 * Feedback form section holding two text fields, one for feedback and one for contact, which are
 * looked up after inflation. Callers read and write the fields directly, and can persist them
 * through FeedbackPrefs. saveInputs stores the trimmed text, restoreInputs loads it back into the
 * fields, and clearInputs empties both the fields and the stored values.
 */
package com.daldato.optimizer.module.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.iot.privacymanager.R;

import ellanix.FeedbackPrefs;

/**
 * The frame view used to create new feedback.
 */
public class NewFeedbackFrameView extends RelativeLayout {
    private EditText feedbackInput;
    private EditText contactInput;

    public NewFeedbackFrameView(Context context) {
        super(context);
    }

    public NewFeedbackFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFeedbackFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The getters and setters below use these fields, so they must not be called before
        // inflation finishes.
        feedbackInput = (EditText) findViewById(R.id.feedback);
        contactInput = (EditText) findViewById(R.id.contact);
    }

    public CharSequence getFeedback() {
        return feedbackInput.getText();
    }

    public CharSequence getContact() {
        return contactInput.getText();
    }

    public void setFeedback(CharSequence feedback) {
        feedbackInput.setText(feedback);
    }

    public void setContact(CharSequence contact) {
        contactInput.setText(contact);
    }

    public void clearInputs() {
        feedbackInput.setText(null);
        contactInput.setText(null);

        Context context = getContext();

        FeedbackPrefs.saveFeedback(context, null);
        FeedbackPrefs.saveContact(context, null);
    }

    public void saveInputs() {
        Context context = getContext();

        // The text is trimmed before storing, so restored text loses leading and trailing
        // whitespace: "  hi " comes back as "hi".
        FeedbackPrefs.saveFeedback(context, getFeedback().toString().trim());
        FeedbackPrefs.saveContact(context, getContact().toString().trim());
    }

    public void restoreInputs() {
        Context context = getContext();

        setFeedback(FeedbackPrefs.loadFeedback(context));
        setContact(FeedbackPrefs.loadContact(context));
    }
}
