/*
 * Shows a looping two-circle loading animation: red grows and fades in, then red and blue take
 * turns shrinking out and growing in, one second per step. Each step starts the next from its end
 * callback, so only the flags decide whether the chain goes on: animating stops a second chain
 * from starting, and hidden, set on detach or when the view is not visible, ends the chain at the
 * next step.
 */
package com.daldato.optimizer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import ellanix.ResourceIds;

public class DxLoadingView extends FrameLayout {
    private View redCircle;
    private View blueCircle;
    /**
     * Stays true from the start of showCircles until swapCircles sees hidden, so the start calls
     * from inflation, attaching and visibility changes share one chain.
     */
    private boolean animating = false;
    private boolean hidden = false;
    /**
     * Slow at both ends and fast in the middle: input 0.3 to 0.7 maps linearly from 0.1 to 0.9, so
     * 0.5 gives 0.5; below 0.3 it rises at 0.4 per unit, capped at 0.1 from input 0.25; above 0.7
     * it rises from 0.9, capped at 1 from input 0.95.
     */
    private Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            if (Math.abs(input - 0.5) <= 0.2) {
                return 0.1f + 2 * (input - 0.3f);
            } else if (input < 0.3) {
                return Math.min(0.4f * input, 0.1f);
            } else {
                return Math.min(0.4f * (input - 0.7f) + 0.9f, 1);
            }
        }
    };

    public DxLoadingView(Context context) {
        super(context);
        inflateView(context);
    }

    public DxLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public DxLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflate(context, ResourceIds.layout.dx_loading_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The circles are looked up after the constructor's inflate has added them, and they must
        // be set before showCircles builds its animators.
        redCircle = findViewById(ResourceIds.id.red_circle);
        blueCircle = findViewById(ResourceIds.id.blue_circle);

        this.showCircles();
    }

    private void showCircles() {
        if (animating) {
            return;
        }

        animating = true;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(redCircle, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(redCircle, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(redCircle, "alpha", 0f, 1f)
        );
        set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Blue appears only after red has fully grown in, and the loop then starts with
                // red going out and blue coming in.
                blueCircle.setVisibility(View.VISIBLE);
                swapCircles(true);
            }
        });
        set.setDuration(1000).start();
    }

    private void swapCircles(final boolean fromRedToBlue) {
        // Checked only at the start of a step, so a running step still plays its full second after
        // hiding; clearing animating lets showCircles start again later.
        if (hidden) {
            this.animating = false;
            return;
        }

        AnimatorSet set = new AnimatorSet();
        if (fromRedToBlue) {
            set.playTogether(
                    ObjectAnimator.ofFloat(redCircle, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(redCircle, "scaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(redCircle, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(blueCircle, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(blueCircle, "scaleY", 0f, 1f),
                    ObjectAnimator.ofFloat(blueCircle, "alpha", 0f, 1f)
            );
        } else {
            set.playTogether(
                    ObjectAnimator.ofFloat(redCircle, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(redCircle, "scaleY", 0f, 1f),
                    ObjectAnimator.ofFloat(redCircle, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(blueCircle, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(blueCircle, "scaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(blueCircle, "alpha", 1f, 0f)
            );
        }
        set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                swapCircles(!fromRedToBlue);
            }
        });
        set.setDuration(1000).start();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE both stop the loop; becoming visible restarts it unless a chain is
        // still running.
        if (visibility != View.VISIBLE) {
            hidden = true;
        } else {
            hidden = false;
            this.showCircles();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hidden = false;
        showCircles();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hidden = true;
    }
}
