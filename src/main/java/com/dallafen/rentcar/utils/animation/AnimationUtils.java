/*
 * Builds a ValueAnimator that drives a view's layout height, for example to expand or collapse it.
 */
package com.dallafen.rentcar.utils.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Property animations of views.
 */
public class AnimationUtils {

    /**
     * Animates the view's height from start to end pixels; duration and interpolator are left to
     * the caller (or the set it plays in).
     */
    public static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each update writes the animated value into the view's current layout params and
                // sets them back, which requests a new layout, so the view must already have
                // layout params.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
