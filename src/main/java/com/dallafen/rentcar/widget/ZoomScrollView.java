/*
 * A NestedScrollView that stretches a chosen child when the user drags down while already at the
 * top, and calls a refresh callback after a long enough pull. dispatchTouchEvent tracks the pull
 * in pullOffset (−1 means no pull), grows the content by half the offset, and shows the refresh
 * view beyond two thirds of refreshHeight. During a pull, onInterceptTouchEvent and onTouchEvent
 * keep both the children and normal scrolling out of the gesture. On release, pullHandler shrinks
 * the offset in 10 ms steps and fires onRefresh on the way back. The content's parent must be a
 * LinearLayout, since its layout params are cast to that type.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dallafen.rentcar.R;

public class ZoomScrollView extends NestedScrollView {
    private int contentViewId; //内容view的ID
    private int refreshViewId; //刷新View的ID
    private int refreshHeight; //刷新View的高度
    private View contentView; //内容view
    private View refreshView; //刷新view
    private float lastTouchY; //最后一次touch的位置
    private boolean intercepting; //是否在拦截事件
    /**
     * 0 up to refreshHeight is the current drag distance in px.
     */
    private int pullOffset = -1; // 下拉位移
    /**
     * The stretch is added on top of this height from the content's first layout.
     */
    private int baseHeight = 0; // 基本高度
    private boolean baseHeightReady; //基本高度是否准备好
    private ScrollViewListener scrollListener = null; //拉升需要处理的事件
    /**
     * Each message runs one spring-back step and posts the next after 10 ms until pullOffset
     * reaches 0, which resets it to −1. The offset drops by exactly 25 and the refresh window is
     * 25 wide, so a descent that starts at or above the threshold lands in the window once. With
     * refreshHeight 300 the threshold is 200: a release at 300 steps through 275, 250, 225 and
     * 200, fires onRefresh at 200 without stepping, then continues from 200 down to 0.
     */
    private Handler pullHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 回弹时结束拦截
            if (intercepting) {
                intercepting = false;
            }

            // Integer division: a refreshHeight of 100 gives 100/3*2 = 66.
            if (pullOffset < refreshHeight / 3 * 2) {
                refreshView.setVisibility(GONE);
            }

            // Releasing within 25px above the threshold, after it was reached, calls onRefresh once
            // and then springs back as usual.
            if (pullOffset < refreshHeight / 3 * 2 + 25 && pullOffset >= refreshHeight / 3 * 2 && state == State.Refresh) {
                //刷新
                if (scrollListener != null) {
                    scrollListener.onRefresh();
                }
                state = State.Finish;
                pullHandler.sendEmptyMessageDelayed(1, 10);
            } else {
                pullOffset -= 25;
                if (pullOffset < 0) {
                    pullOffset = 0;
                }

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                lp.height = baseHeight + pullOffset / 2;
                contentView.setLayoutParams(lp);

                if (pullOffset != 0) {
                    pullHandler.sendEmptyMessageDelayed(1, 10);
                } else {
                    // Resetting to −1 lets a new pull start at the top and lets onTouchEvent
                    // scroll again.
                    pullOffset = -1;
                }
            }
        }
    };
    /**
     * Set to Refresh once the drag reaches the threshold and to Finish after onRefresh; it is set
     * to Init only in readAttributes.
     */
    private State state; //当前View状态

    //构造函数
    public ZoomScrollView(Context context) {
        super(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Attributes are read by index into the ZoomScrollView styleable: 0 is the content view
        // id, 1 the pull limit in px and 2 the refresh view id.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZoomScrollView);
        contentViewId = typedArray.getResourceId(0, -1);
        refreshHeight = typedArray.getDimensionPixelOffset(1, 0);
        refreshViewId = typedArray.getResourceId(2, -1);
        state = State.Init;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no content view or a zero refreshHeight, the view behaves as a plain
        // NestedScrollView.
        if (contentView == null || refreshHeight == 0) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float dy = currentY - lastTouchY;
                float adY = Math.abs(dy);
                lastTouchY = currentY;
                if (pullOffset >= 0 && adY > 0) {
                    // The += on an int truncates the float delta, so slow drags of under a pixel
                    // per event add nothing.
                    pullOffset += dy;
                    intercepting = true;

                    // Clamping to 0..refreshHeight caps the content's growth at refreshHeight / 2.
                    if (pullOffset < 0) {
                        pullOffset = 0;
                    } else if (pullOffset > refreshHeight) {
                        pullOffset = refreshHeight;
                    }

                    // 按下拉位移调整内容高度
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    lp.height = baseHeight + pullOffset / 2;
                    contentView.setLayoutParams(lp);

                    // Dragging back to 0 ends the pull, so later moves go back to normal
                    // scrolling.
                    if (pullOffset == 0) {
                        pullOffset = -1;
                        intercepting = false;
                    }

                    // State stays Refresh even if the finger moves back below the threshold before
                    // release.
                    if (pullOffset >= refreshHeight / 3 * 2) {
                        //刷新显示出来
                        refreshView.setVisibility(VISIBLE);
                        state = State.Refresh;
                    } else {
                        refreshView.setVisibility(GONE);
                    }
                    // Returning false keeps the move away from super, so the view does not scroll
                    // while stretching.
                    return false;
                } else {
                    // 在顶部向下拉时开始下拉
                    if (getScrollY() == 0 && adY > 0 && dy > 0 && getScrollY() == 0) {
                        pullOffset = 0;
                        lastTouchY = currentY;
                        return true;
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an active pull starts the spring-back.
                if (pullOffset != -1) {
                    //恢复
                    pullHandler.sendEmptyMessageDelayed(1, 10);
                }
                return super.dispatchTouchEvent(ev);

            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //获取contentview
        contentView = findViewById(contentViewId);
        // 首次布局后记录基本高度
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Only the first layout pass records the height, so later size changes of
                        // the content do not move baseHeight.
                        if (!baseHeightReady) {
                            baseHeightReady = true;
                            baseHeight = contentView.getHeight();
                        }
                    }
                });
        //获取刷新的view
        refreshView = findViewById(refreshViewId);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a pull is active, events are taken away from the children; the first spring-back
        // step clears the flag.
        if (intercepting) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any pull state, including the spring-back, refuses the event, so NestedScrollView does
        // not scroll during it.
        if (pullOffset != -1) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置拉升监听
     *
     * @param scrollViewListener 监听器
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    private enum State {
        Init,
        Refresh,
        Finish
    }

    //拉升监听
    public interface ScrollViewListener {

        //滑动
        void onScrolled(ZoomScrollView scrollView, int x, int y, int oldx, int oldy);

        //刷新
        void onRefresh();
    }
}
