/*
 * Lays out a RefreshHeaderView directly above the content child and shifts both down by offset
 * pixels. setOffset changes offset and requests a layout; animateOffsetTo moves it there over 300
 * ms. State goes from RESET to PULL while dragging, to LOADING on a release past the header height
 * or on startLoading, to COMPLETE after finishRefresh, and back to RESET through backToReset or
 * resetWithNeedMove. onInterceptTouchEvent takes a downward drag from the content only when the
 * content cannot scroll up, and onTouchEvent then follows the finger at half speed. Touches are
 * ignored while LOADING or COMPLETE.
 */
package com.dallafen.rentcar.widget.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container. A RefreshHeaderView sits above the content; pulling the content
 * down past the header's height and letting go starts a refresh, which calls
 * RefreshListener.onBack. The owner ends it with finishRefresh (or cancelRefresh/refreshFailed).
 * A pull starts only while the content (or the target view) is scrolled to its top and the
 * layout is enabled.
 */
public class RefreshLayout extends ViewGroup {

    /**
     * Called when a refresh starts, by a pull or by startLoading/autoRefresh.
     */
    public interface RefreshListener {
        void onBack();
    }

    /**
     * The header moves half as far as the finger: a 100 px drag adds 50 px of offset.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_MILLIS = 300;
    /**
     * How long the completed header stays before it slides away.
     */
    private static final long COMPLETE_SHOW_MILLIS = 500;

    private final RefreshHeaderView header;
    private final int touchSlop;
    /**
     * When null, content() decides whether a pull may start.
     */
    private View target;
    private RefreshListener listener;
    private State state = State.RESET;

    /**
     * How far the content is moved down, in pixels.
     */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;
    /**
     * Set when startLoading runs before the header has been measured, so that onMeasure can open
     * the header fully once its height is known.
     */
    private boolean showHeaderOnMeasure;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new RefreshHeaderView(context);
        addView(header);
        header.reset();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The scrolling view whose top decides when a pull may start; by default the content child.
     */
    public void setTargetView(RecyclerView target) {
        this.target = target;
    }

    public boolean isResetState() {
        return state == State.RESET;
    }

    /**
     * Shows the refreshing header and calls the listener once the current work of the main
     * thread is done, so a listener set right after this call is the one called.
     */
    public void startLoading() {
        // Starting again while loading does nothing, so onBack runs at most once per refresh.
        if (state == State.LOADING) {
            return;
        }
        state = State.LOADING;
        header.refreshing();
        // Before the first measure the header height is 0 and the animation goes nowhere; the flag
        // lets onMeasure set offset later.
        showHeaderOnMeasure = header.getMeasuredHeight() == 0;
        animateOffsetTo(header.getMeasuredHeight(), null);
        post(new Runnable() {
            @Override
            public void run() {
                // State is checked again here because the refresh may have been ended or reset
                // before this runs.
                if (state == State.LOADING && listener != null) {
                    listener.onBack();
                }
            }
        });
    }

    public void autoRefresh(boolean animate) {
        startLoading();
    }

    /**
     * Shows "completed" for a moment, then hides the header.
     */
    public void finishRefresh() {
        if (state != State.LOADING) {
            return;
        }
        state = State.COMPLETE;
        header.complete();
        // The delayed step acts only if state is still COMPLETE: a cancelRefresh during the pause
        // sets RESET, and this runnable then does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == State.COMPLETE) {
                    backToReset();
                }
            }
        }, COMPLETE_SHOW_MILLIS);
    }

    /**
     * Hides the header at once, without the "completed" state.
     */
    public void cancelRefresh() {
        backToReset();
    }

    public void refreshFailed() {
        backToReset();
    }

    /**
     * Back to rest; with needMove a new refresh starts right away.
     */
    public void resetWithNeedMove(boolean needMove) {
        // Stops any running animation so it cannot move the header after the jump to 0.
        if (animator != null) {
            animator.cancel();
        }
        state = State.RESET;
        header.reset();
        setOffset(0);
        if (needMove) {
            startLoading();
        }
    }

    private void backToReset() {
        state = State.RESET;
        animateOffsetTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation also reaches onAnimationEnd. If startLoading interrupted
                // the slide back, state is LOADING and the header is left alone.
                if (state == State.RESET) {
                    header.reset();
                }
            }
        });
    }

    private View content() {
        // The header is added in the constructor, before any inflated child, and the first other
        // child is taken as the content.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        View view = target != null ? target : content();
        return view != null && view.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the content can still scroll up, every event goes to it, so a pull starts only
        // from the top.
        if (!isEnabled() || state == State.LOADING || state == State.COMPLETE || canContentScrollUp()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement beyond the touch slop starts a pull. lastY is reset here
                // so the slop distance is not added to the offset.
                if (event.getY() - downY > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || state == State.LOADING || state == State.COMPLETE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                int last = offset;
                // Offset never goes below 0: dragging back up past the start only closes the
                // header.
                int next = Math.max(0, (int) (offset + (y - lastY) * DRAG_RATE));
                lastY = y;
                dragging = true;
                state = State.PULL;
                setOffset(next);
                header.onPull(last, next, header.getMeasuredHeight(), true, state);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                header.onRelease();
                // A release at or past the header height refreshes: with a 150 px header, a 320 px
                // drag gives offset 160 and starts loading. Shorter pulls slide back.
                if (state == State.PULL && offset >= header.getMeasuredHeight()) {
                    state = State.RESET;
                    startLoading();
                } else {
                    backToReset();
                }
                return true;
            default:
                return true;
        }
    }

    private void animateOffsetTo(int to, Animator.AnimatorListener end) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted animation continues from where it
        // stopped.
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            animator.addListener(end);
        }
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // Offset takes effect only in onLayout, so every change needs a new layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The header gets the full width and picks its own height; that height is the pull
        // distance that triggers a refresh.
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (showHeaderOnMeasure && header.getMeasuredHeight() > 0) {
            showHeaderOnMeasure = false;
            if (state == State.LOADING) {
                if (animator != null) {
                    animator.cancel();
                }
                // Jumps straight to the open position, because the earlier animation was heading
                // to 0.
                offset = header.getMeasuredHeight();
            }
        }
        View content = content();
        if (content != null) {
            // Content fills the padded area exactly, so moving it down by offset pushes its lower
            // part past the bottom edge.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        // The header's bottom edge meets the content's top, so at offset 0 the header lies just
        // above the visible area.
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }
}
