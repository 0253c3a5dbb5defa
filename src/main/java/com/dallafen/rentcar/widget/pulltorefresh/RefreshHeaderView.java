/*
 * Pull-to-refresh header that drives a status text and three icons from the RefreshHeader
 * callbacks. reset shows the arrow. onPull rotates the arrow and swaps the text when a drag
 * crosses the threshold. refreshing replaces the arrow with the loading icon, and complete
 * replaces the loading icon with the success icon. The animations are loaded once in the
 * constructor and reused for every later change.
 */
package com.dallafen.rentcar.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallafen.rentcar.R;

public class RefreshHeaderView extends FrameLayout implements RefreshHeader {

    private TextView statusText;
    private View arrowIcon;
    private View loadingIcon;
    private View successIcon;

    private Animation rotateUpAnim;
    private Animation rotateDownAnim;
    private Animation rotateInfiniteAnim;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each view loads its own Animation instances here, so every threshold crossing restarts
        // the same objects.
        rotateUpAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnim = AnimationUtils.loadAnimation(context,
                R.anim.rotate_down);
        rotateInfiniteAnim = AnimationUtils.loadAnimation(context,
                R.anim.rotate_infinite);

        // The layout must be inflated into this view before the findViewById lookups below, or
        // they find nothing.
        inflate(context, R.layout.header_refresh, this);
        statusText = (TextView) findViewById(R.id.text);
        arrowIcon = findViewById(R.id.arrowIcon);
        successIcon = findViewById(R.id.successIcon);
        loadingIcon = findViewById(R.id.loadingIcon);
    }

    @Override
    public void reset() {
        statusText.setText(getResources().getText(R.string.qq_header_reset));
        successIcon.setVisibility(INVISIBLE);
        arrowIcon.setVisibility(VISIBLE);
        // Removes any rotation left on the arrow by onPull, so a new pull starts from the
        // unrotated arrow.
        arrowIcon.clearAnimation();
        loadingIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void onPull(float last, float curr, float threshold,
                       boolean overLimit, State state) {
        // Handles a drag that crosses the threshold going up. For example, last 90, curr 110 and
        // threshold 100 switch to the pull text and the down rotation, but only while overLimit is
        // true and the state is PULL.
        if (last < threshold && curr >= threshold) {
            if (overLimit && state == State.PULL) {
                statusText.setText(getResources().getText(
                        R.string.qq_header_pull));
                arrowIcon.clearAnimation();
                arrowIcon.startAnimation(rotateDownAnim);
            }
        } else if (last > threshold && curr <= threshold) {
            if (overLimit && state == State.PULL) {
                statusText.setText(getResources().getText(
                        R.string.qq_header_pull_over));
                arrowIcon.clearAnimation();
                arrowIcon.startAnimation(rotateUpAnim);
            }
        }
    }

    /**
     * Release has no visual effect here; the visible change comes later from refreshing.
     */
    @Override
    public void onRelease() {
    }

    @Override
    public void refreshing() {
        arrowIcon.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        statusText.setText(getResources().getText(
                R.string.qq_header_refreshing));
        // The arrow is already hidden, so this only stops a rotation still running from onPull.
        arrowIcon.clearAnimation();
    }

    @Override
    public void complete() {
        loadingIcon.setVisibility(INVISIBLE);
        // The arrow stays hidden from refreshing until reset makes it visible again.
        successIcon.setVisibility(VISIBLE);
        statusText.setText(getResources().getText(R.string.qq_header_completed));
    }

}
