// Stand-in for SwipeLayout (not served by Maven Central): only what the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A row whose surface (its last child) can be dragged aside to show the view registered for that
 * edge with {@link #addDrag}, which lies under the surface against the edge. Let go past half the
 * edge view (or flung) it opens, otherwise it closes. The listeners hear start open / open /
 * start close / close, every move and the release.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    private enum Status {
        Close, Middle, Open
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> mDragEdges = new LinkedHashMap<>();
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final ViewDragHelper mDragHelper;
    private boolean mClickToClose;
    private int mOffsetX;
    private int mOffsetY;
    private Status mStatus = Status.Close;
    private boolean mDragged;
    private boolean mTapToClose;
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes go only to FrameLayout in this stub. The library also reads its own swipe
        // attributes from them, such as drag edges, show mode and click-to-close, so setting these
        // in XML has no effect here.
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /** Registers {@code child} as the view shown by dragging the surface away from {@code dragEdge}. */
    public void addDrag(DragEdge dragEdge, View child) {
        mDragEdges.put(dragEdge, child);
        if (child.getParent() != this) {
            // Under the surface, so the surface is drawn over it.
            addView(child, 0);
        }
    }

    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /** Slides the surface back over the edge views. */
    public void close() {
        View surface = getSurfaceView();
        if (surface == null || (mOffsetX == 0 && mOffsetY == 0)) {
            return;
        }
        if (mDragHelper.smoothSlideViewTo(surface, getPaddingLeft(), getPaddingTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getSurfaceView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!mDragEdges.containsValue(child)) {
                return child;
            }
        }
        return null;
    }

    /** How far the surface moves to open {@code edge}: the edge view's width or height. */
    private int openDistance(DragEdge edge) {
        View view = mDragEdges.get(edge);
        if (view == null) {
            return 0;
        }
        return edge == DragEdge.Left || edge == DragEdge.Right ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int r = getWidth() - getPaddingRight();
        int b = getHeight() - getPaddingBottom();
        // In this stub the edge views stay fixed against their edge and the surface slides over
        // them. The library's default show mode, PullOut, instead moves the edge view in along
        // with the surface.
        for (Map.Entry<DragEdge, View> entry : mDragEdges.entrySet()) {
            View view = entry.getValue();
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            switch (entry.getKey()) {
                case Left:
                case Top:
                    view.layout(pl, pt, pl + w, pt + h);
                    break;
                case Right:
                    view.layout(r - w, pt, r, pt + h);
                    break;
                case Bottom:
                    view.layout(pl, b - h, pl + w, b);
                    break;
            }
        }
        View surface = getSurfaceView();
        if (surface != null) {
            surface.layout(pl + mOffsetX, pt + mOffsetY, pl + mOffsetX + surface.getMeasuredWidth(),
                    pt + mOffsetY + surface.getMeasuredHeight());
        }
    }

    private Status statusOf(int x, int y) {
        if (x == 0 && y == 0) {
            return Status.Close;
        }
        if ((x < 0 && -x == openDistance(DragEdge.Right)) || (x > 0 && x == openDistance(DragEdge.Left))
                || (y < 0 && -y == openDistance(DragEdge.Bottom)) || (y > 0 && y == openDistance(DragEdge.Top))) {
            return Status.Open;
        }
        return Status.Middle;
    }

    private void onSurfaceMoved(int x, int y) {
        mOffsetX = x;
        mOffsetY = y;
        Status before = mStatus;
        Status now = statusOf(x, y);
        mStatus = now;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            if (before == Status.Close && now != Status.Close) {
                listener.onStartOpen(this);
            } else if (before == Status.Open && now != Status.Open) {
                listener.onStartClose(this);
            }
            listener.onUpdate(this, x, y);
            if (now == Status.Open && before != Status.Open) {
                listener.onOpen(this);
            } else if (now == Status.Close && before != Status.Close) {
                listener.onClose(this);
            }
        }
    }

    private boolean isOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        return surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight()
                && ev.getY() >= surface.getTop() && ev.getY() < surface.getBottom();
    }

    /** A tap on the open surface closes it (with setClickToClose(true)); true if it did. */
    private boolean tapToClose(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTapToClose = mClickToClose && mStatus == Status.Open && isOnSurface(ev);
        } else if (action == MotionEvent.ACTION_UP && mTapToClose && !mDragged) {
            mTapToClose = false;
            close();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragEdges.isEmpty()) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDragged = false;
        }
        if (tapToClose(ev)) {
            return true;
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept) {
            // The helper has taken the surface from the child that had the touch.
            mDragged = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragEdges.isEmpty()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragged = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                tapToClose(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && startsDrag(ev.getX() - mDownX, ev.getY() - mDownY)) {
                    // A drag, not a click: the click in progress on this layout is called off and
                    // the helper takes the surface from where the finger went down.
                    mDragged = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    down.setLocation(mDownX, mDownY);
                    mDragHelper.processTouchEvent(down);
                    down.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged && tapToClose(ev)) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        if (mDragged) {
            mDragHelper.processTouchEvent(ev);
        } else {
            super.onTouchEvent(ev);
        }
        return true;
    }

    /** Whether a finger moved by (dx, dy) is dragging the surface towards one of the edges. */
    private boolean startsDrag(float dx, float dy) {
        int slop = mDragHelper.getTouchSlop();
        boolean horizontal = mDragEdges.containsKey(DragEdge.Left) || mDragEdges.containsKey(DragEdge.Right);
        boolean vertical = mDragEdges.containsKey(DragEdge.Top) || mDragEdges.containsKey(DragEdge.Bottom);
        return (horizontal && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy))
                || (vertical && Math.abs(dy) > slop && Math.abs(dy) > Math.abs(dx));
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && !mDragEdges.isEmpty();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return Math.max(openDistance(DragEdge.Left), openDistance(DragEdge.Right));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return Math.max(openDistance(DragEdge.Top), openDistance(DragEdge.Bottom));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int base = getPaddingLeft();
            if (mOffsetY != 0) {
                return base;
            }
            return Math.max(base - openDistance(DragEdge.Right), Math.min(base + openDistance(DragEdge.Left), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int base = getPaddingTop();
            if (mOffsetX != 0) {
                return base;
            }
            return Math.max(base - openDistance(DragEdge.Bottom), Math.min(base + openDistance(DragEdge.Top), top));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved(left - getPaddingLeft(), top - getPaddingTop());
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            float minVelocity = mDragHelper.getMinVelocity();
            int x = 0;
            int y = 0;
            if (mOffsetX < 0) {
                int d = openDistance(DragEdge.Right);
                x = xvel < -minVelocity || (xvel <= minVelocity && -mOffsetX > d / 2) ? -d : 0;
            } else if (mOffsetX > 0) {
                int d = openDistance(DragEdge.Left);
                x = xvel > minVelocity || (xvel >= -minVelocity && mOffsetX > d / 2) ? d : 0;
            } else if (mOffsetY < 0) {
                int d = openDistance(DragEdge.Bottom);
                y = yvel < -minVelocity || (yvel <= minVelocity && -mOffsetY > d / 2) ? -d : 0;
            } else if (mOffsetY > 0) {
                int d = openDistance(DragEdge.Top);
                y = yvel > minVelocity || (yvel >= -minVelocity && mOffsetY > d / 2) ? d : 0;
            }
            if (mDragHelper.settleCapturedViewAt(getPaddingLeft() + x, getPaddingTop() + y)) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
