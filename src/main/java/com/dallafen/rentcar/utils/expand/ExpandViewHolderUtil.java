/*
 * Keeps at most one list row expanded. An ExpandStateManager stores the adapter position of the
 * open row. toggle flips the tapped holder and closes the previously open row if its holder is
 * still laid out. bind reapplies the stored state without animation whenever the adapter binds a
 * holder, because holders are reused for other positions. The static helpers animate the expand
 * view's layout height between 0 and its measured height over 300 ms, then leave the height at
 * WRAP_CONTENT so later content changes can resize the row.
 */
package com.dallafen.rentcar.utils.expand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expandable rows of a list where at most one row is open at a time.
 */
public class ExpandViewHolderUtil {

    /**
     * A row holder with a part that opens and closes.
     */
    public interface Expandable {
        View getExpandView();

        // the arrow that turns with the row; the adapter rotates it
        View getArrowView();
    }

    /**
     * Remembers the open row: toggle opens the tapped row (closing the one open before) or closes
     * it; bind restores the state when a holder is bound again.
     */
    public static class ExpandStateManager<VH extends RecyclerView.ViewHolder & Expandable> {

        /**
         * -1 means no row is open; it holds an adapter position, so it does not follow a row that
         * moves to another position.
         */
        private int openPosition = -1;

        /**
         * A recycled holder may still show the state of the position it had before, so both cases
         * are set explicitly, without animation.
         */
        public void bind(VH holder, int position) {
            if (position == openPosition) {
                open(holder.getExpandView(), false);
            } else {
                close(holder.getExpandView(), false);
            }
        }

        @SuppressWarnings("unchecked")
        public void toggle(VH holder) {
            // Read at tap time, so a holder bound earlier still toggles the row it currently
            // shows.
            int position = holder.getAdapterPosition();
            if (openPosition == position) {
                openPosition = -1;
                close(holder.getExpandView(), true);
            } else {
                // Kept before openPosition is overwritten so the old row can be found and closed
                // after the new one starts opening.
                int previous = openPosition;
                openPosition = position;
                open(holder.getExpandView(), true);
                // Closed only when the old holder is laid out; if it has scrolled off, the lookup
                // gives null, and bind closes it when it returns because openPosition no longer
                // matches.
                if (previous != -1 && holder.itemView.getParent() instanceof RecyclerView) {
                    VH old = (VH) ((RecyclerView) holder.itemView.getParent()).findViewHolderForAdapterPosition(previous);
                    if (old != null) {
                        close(old.getExpandView(), true);
                    }
                }
            }
        }
    }

    private static void open(final View view, boolean animate) {
        // Made visible before any height change, so the growing height is drawn.
        view.setVisibility(View.VISIBLE);
        if (!animate) {
            setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        // Measured at the parent's exact width with unspecified height to get the full height as
        // the target; e.g. a parent 1080 px wide and content wrapping to 240 px animates from 0 to
        // 240.
        int width = ((View) view.getParent()).getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = heightAnimator(view, 0, view.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    private static void close(final View view, boolean animate) {
        if (!animate) {
            view.setVisibility(View.GONE);
            return;
        }
        // Starts from the current laid-out height and shrinks to 0.
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Height returns to WRAP_CONTENT while the view is GONE, so a later open without
                // animation shows the whole row.
                setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    private static ValueAnimator heightAnimator(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight(view, (Integer) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    /**
     * Reassigning the layout params requests a new layout with the new height; the view must
     * already have layout params.
     */
    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
