package com.daldato.optimizer.module.feedback;

import android.os.Bundle;

import ellanix.CompatActivity;
import ellanix.FeedbackFragment;

/**
 * The activity to start new feedback topic.
 */
public class FeedbackNewTopicActivity extends CompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // onSaveInstanceState below skips the superclass, so no fragment is restored, and adding a
        // fresh one on each create does not duplicate it.
        FeedbackFragment fragment = new FeedbackFragment();

        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    /**
     * All content will be redrawn instead of restored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
