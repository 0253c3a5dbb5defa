/*
 * Draws a horizontal two-thumb slider for picking a span from a fixed list of fourteen
 * rental-duration labels. onSizeChanged derives the track from the view height, and updateRects
 * turns the labels passed to setSelectedRange into thumb x positions and rectangles. onDraw then
 * paints the track, the two end labels, the selected bar and both thumbs from those rectangles.
 * onTouchEvent picks a thumb on ACTION_DOWN and moves it on each ACTION_MOVE, keeping the left x
 * at or below the right x and both inside the padding. After each move it rebuilds the rectangles,
 * redraws and passes the labels under the thumbs to the listener.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.LogUtils;

/**
 * 双向 的dragView
 */
public class TimeATDragView extends View {

    /**
     * Read again on ACTION_MOVE when both thumbs sit on the same x, where the sign of currentX -
     * downX decides which thumb moves.
     */
    private int downX;//down事件触发X位置

    /**
     * All three rectangles are rebuilt from leftSeekBallX and rightSeekBallX whenever those
     * change, so they are never edited in place.
     */
    private RectF rangeRect;//已经选择范围
    private RectF leftBallRect;//左侧的球所在的范围矩形
    private RectF rightBallRect;//右侧的球所在的范围矩形

    /**
     * Set to half the view height in onSizeChanged; the track runs from padding to viewWidth -
     * padding.
     */
    private int padding;//左右两侧留白距离

    private int viewHeight;//高度
    private int viewWidth;//宽度

    private int doubleHeight;//两线条间的距离
    private float lineRadius;//尾部IOS风格弧度

    /**
     * Base y for the two end labels, 60% of the view height, so they sit below the thumbs, which
     * end at half the height.
     */
    private int textY;

    private DragFinishedListener dragFinishedListener;//对外监听接口

    private int ballSize;//球的大小

    private Paint textPaint;//文字画笔
    private Paint rangePaint;//已选择范围的画笔
    private Paint bgPaint;//背景画笔
    private Paint ballPaint;//球的画笔
    private Paint accentPaint;//分隔点画笔
    private Paint shadowPaint;//阴影画笔

    @ColorInt
    private int accentColor;//主题颜色
    @ColorInt
    private int bgColor;//背景颜色
    @ColorInt
    private int ballColor;//球的颜色
    @ColorInt
    private int shadowColor;//阴影颜色
    @ColorInt
    private int textColor;//文字颜色

    private int textSize;//文字大小

    private Bitmap ballBitmap;// 滑块的图片

    private Rect textBounds;//文字范围矩形

    /**
     * movingType holds one of these three values; DEFAULT_MOVING means no thumb is grabbed, and
     * ACTION_MOVE then changes nothing.
     */
    private final int LEFT_BALL_MOVING = 99;
    private final int RIGHT_BALL_MOVING = 98;
    private final int DEFAULT_MOVING = 100;

    /**
     * Thumb centres in view pixels; dragging keeps padding <= leftSeekBallX <= rightSeekBallX <=
     * viewWidth - padding.
     */
    private int leftSeekBallX;
    private int rightSeekBallX;

    private int movingType;

    /**
     * Label i belongs to track x = padding + i * unitWidth(13), so the order here is the order
     * along the track.
     */
    private String[] durationLabels = {
            "8小时",
            "24小时",
            "28小时",
            "32小时",
            "2天",
            "3天",
            "5天",
            "7天",
            "14天",
            "21天",
            "28天",
            "30天",
            "45天",
            "45天以上"};

    /**
     * True from ACTION_DOWN until the first ACTION_MOVE that moves a thumb; only used when both
     * thumbs share one x.
     */
    private boolean pendingPress;

    /**
     * Kept so that updateRects can re-apply them after every size change, not only when
     * setSelectedRange is called.
     */
    private String selectedStart = "";
    private String selectedEnd = "";

    /**
     * The labels under the left and right thumbs, recomputed from the thumb x positions.
     */
    private String startLabel = "";
    private String endLabel = "";

    /**
     * Integer division of the track width. With viewWidth 1080 and viewHeight 100, padding is 50,
     * the track is 980 and unitWidth(13) is 75, dropping the remainder of 5.
     */
    private int unitWidth(int stepNum) {
        return (viewWidth - padding * 2) / stepNum;
    }

    /**
     * Moves the thumbs to the steps whose labels equal s and e, then rebuilds the rectangles and
     * redraws.
     */
    public void setSelectedRange(String s, String e) {
        selectedStart = s;
        selectedEnd = e;
        updateRects();
        invalidate();
    }

    private void updateRects() {
        // Thirteen steps between fourteen labels; in the example above step 13 lands at x = 13 *
        // 75 + 50 = 1025.
        int unit = unitWidth(durationLabels.length - 1);
        // A label that matches no entry, such as the initial empty string, leaves that thumb's x
        // unchanged.
        for (int i = 0; i < durationLabels.length; i++) {
            if (durationLabels[i].equals(selectedStart)) {
                leftSeekBallX = i * unit + padding;
            }
            if (durationLabels[i].equals(selectedEnd)) {
                rightSeekBallX = i * unit + padding;
            }
        }
        // The bar spans from 2/9 to 1/3 of the height, and each thumb rectangle is the bitmap
        // width centred on its x over the top half of the view, so ballBitmap must already be
        // decoded.
        rangeRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
        leftBallRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        rightBallRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        LogUtils.d("jc", "reset");
        LogUtils.d("jc", "DEF_PADDING" + padding);
        LogUtils.d("jc", "unitWidth" + unit);
        LogUtils.d("jc", "leftSeekBallX" + leftSeekBallX);
        LogUtils.d("jc", "rightSeekBallX" + rightSeekBallX);
    }

    /*
     * 初始化画笔
     */
    private Paint createPaint(int color, int textSize, Paint.Style style, int strokeWidth) {
        // Shared setup for all paints; textSize and strokeWidth of 0 are passed for paints that
        // draw neither text nor strokes.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeWidth(strokeWidth);//画笔宽度
        paint.setDither(true);//防抖动
        paint.setTextSize(textSize);//文字大小
        paint.setStyle(style);// 设置画笔的风格
        paint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒样式，为结尾圆形样式
        paint.setStrokeJoin(Paint.Join.ROUND);// 设置拐角样式，为圆滑效果
        return paint;
    }

    private void initPaints() {
        // setShadowLayer on shapes other than text is only drawn in software rendering on older
        // platform versions, so the whole view uses a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        movingType = DEFAULT_MOVING;

        textPaint = createPaint(textColor, textSize, Paint.Style.FILL, 0);
        bgPaint = createPaint(bgColor, 0, Paint.Style.FILL, 0);
        ballPaint = createPaint(ballColor, 0, Paint.Style.FILL, 0);
        accentPaint = createPaint(accentColor, 0, Paint.Style.FILL, 0);
        shadowPaint = createPaint(shadowColor, 0, Paint.Style.FILL, 0);
        // Blur radius 5 with a 2-pixel offset right and down, in the same colour as the paint.
        shadowPaint.setShadowLayer(5.0f, 2.0f, 2.0f, shadowColor);// shadowRadius shadowDx shadowDy

    }

    public TimeATDragView(Context context) {
        this(context, null);
    }

    public TimeATDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeATDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        // Values come from the layout attributes, then from defStyleAttr, then from the
        // def_dragview style.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ATDragView, defStyleAttr, R.style.def_dragview);
        //获取属性个数
        int count = ta.getIndexCount();
        //解析属性
        for (int i = 0; i < count; i++) {
            // getIndexCount lists only attributes that have a value, so a colour missing from the
            // layout and from both styles keeps the field's zero value, not the fallback passed to
            // getColor.
            int index = ta.getIndex(i);
            switch (index) {
                case 0://背景颜色
                    bgColor = ta.getColor(index, Color.parseColor("#efefef"));
                    break;
                case 1://主题颜色
                    accentColor = ta.getColor(index, Color.RED);
                    break;
                case 2://球的颜色
                    ballColor = ta.getColor(index, Color.BLACK);
                    break;
                case 3://阴影颜色
                    shadowColor = ta.getColor(index, Color.BLACK);
                    break;
                case 4://文字颜色
                    textColor = ta.getColor(index, Color.BLACK);
                    break;
                case 5://文字大小
                    textSize = ta.getDimensionPixelSize(index, 0);
                    break;
                default:
                    break;
            }
        }
        //滑块的图片
        ballBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hdxzxg);
        //文字范围框
        textBounds = new Rect();
        //回收
        ta.recycle();
        //初始化画笔
        initPaints();

    }


    private void drawBackground(Canvas canvas) {
        bgPaint.setColor(bgColor);
        // The same vertical band as the selected bar, across the full width, with corner radius
        // viewHeight / 18.
        RectF rectF = new RectF(0, viewHeight / 9 * 2, viewWidth, viewHeight / 3);
        canvas.drawRoundRect(rectF, viewHeight / 18, viewHeight / 18, bgPaint);
    }

    /**
     * 获取点击到的球
     *
     * @param x
     * @return
     */
    private int getTouchedBall(int x) {
        // A touch counts only within 50 pixels of a thumb centre; otherwise DEFAULT_MOVING is
        // returned and the gesture moves nothing.
        int rtnType = DEFAULT_MOVING;
        // With both thumbs at 500, a touch at 520 picks the right thumb and one at 480 the left.
        if (leftSeekBallX == rightSeekBallX) {
            if (Math.abs(leftSeekBallX - x) < 50 || Math.abs(rightSeekBallX - x) < 50) {
                if (leftSeekBallX <= x) {
                    rtnType = RIGHT_BALL_MOVING;
                } else {
                    rtnType = LEFT_BALL_MOVING;
                }
            } else {
                rtnType = DEFAULT_MOVING;
            }
        } else {
            if (Math.abs(leftSeekBallX - x) < 50 || Math.abs(rightSeekBallX - x) < 50) {
                // The nearer thumb wins and a tie goes to the left one: with thumbs at 200 and
                // 400, x = 240 gives 40 - 160 < 0, so left, and x = 360 gives 160 - 40 > 0, so
                // right.
                if (Math.abs(leftSeekBallX - x) - Math.abs(rightSeekBallX - x) > 0) {
                    rtnType = RIGHT_BALL_MOVING;
                } else {
                    rtnType = LEFT_BALL_MOVING;
                }
            } else {
                rtnType = DEFAULT_MOVING;
            }
        }


        return rtnType;
    }

    private void drawEdgeLabels(Canvas canvas) {
        // One step over the whole track, so padding + unit is the right end of the track.
        int unit = unitWidth(1);

        String myStart = "8小时";
        textPaint.getTextBounds(myStart, 0, myStart.length(), textBounds);
        // Subtracting half the measured width centres the text on the track end; the baseline is
        // pushed three quarters of the text height below textY.
        canvas.drawText(myStart, padding - textBounds.width() / 2, textY + textBounds.height() * 3 / 4, textPaint);
        String myEnd = "45天以上";
        textPaint.getTextBounds(myEnd, 0, myEnd.length(), textBounds);
        // The last label is centred on the right end of the track in the same way.
        canvas.drawText(myEnd, padding + unit - textBounds.width() / 2, textY + textBounds.height() * 3 / 4, textPaint);
    }

    private void drawRange(Canvas canvas) {
        // A fresh paint with a fixed colour is made on every draw, so accentColor does not affect
        // the bar.
        rangePaint = new Paint();
        rangePaint.setColor(Color.parseColor("#e12c2b"));
        canvas.drawRect(rangeRect, rangePaint);
    }

    private void drawRightBall(Canvas canvas) {
        //右侧的球
        canvas.drawBitmap(ballBitmap, null, rightBallRect, ballPaint);
        // Division truncates, so a thumb between steps gets the step to its left: with padding 50
        // and unit 75, x = 199 gives 149 / 75 = 1, the second label.
        endLabel = durationLabels[(rightSeekBallX - padding) / unitWidth(durationLabels.length - 1)];
    }

    private void drawLeftBall(Canvas canvas) {
        // 左侧的球
        canvas.drawBitmap(ballBitmap, null, leftBallRect, ballPaint);
        // startLabel and endLabel are refreshed here, during drawing, and on each drag move before
        // the listener is called.
        startLabel = durationLabels[(leftSeekBallX - padding) / unitWidth(durationLabels.length - 1)];
    }

    public int getLeftSeekBallX() {
        return leftSeekBallX;
    }

    public int getRightSeekBallX() {
        return rightSeekBallX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: each later shape covers the earlier ones, so when the thumbs coincide the
        // right thumb is drawn on top.
        super.onDraw(canvas);
        //绘制图层
        drawBackground(canvas);
        //绘制图标边界
        drawEdgeLabels(canvas);
        //绘制选择区间
        drawRange(canvas);
        //绘制左侧球
        drawLeftBall(canvas);
        //绘制右侧球
        drawRightBall(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //宽高
        viewHeight = h;
        viewWidth = w;

        //留白距离
        padding = viewHeight / 2;
        lineRadius = viewHeight / 20;
        //两条线之间的间距
        doubleHeight = viewHeight * 2;
        ballSize = (int) (viewHeight * 0.22222222f + 2.5f);
        // The edge labels hang just below the thumbs, whose rectangles end at half the height.
        textY = (int) (viewHeight * 0.6f);

        // Every size change puts the balls back at both ends of the track, then snaps them to the
        // range set with setSelectedRange, if any.
        leftSeekBallX = padding;
        // viewWidth - padding is the right end of the track, the same x that updateRects gives to
        // the last label.
        rightSeekBallX = viewWidth - padding;
        updateRects();
        //选择范围
        rangeRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
        leftBallRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
        rightBallRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int currentX;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a new gesture: pendingPress is re-armed and the grabbed thumb
                // is chosen from the down x.
                pendingPress = true;
                downX = (int) (event.getX());
                movingType = getTouchedBall(downX);
                LogUtils.i("jc", "currentMovingType:" + movingType);
                if (LEFT_BALL_MOVING == movingType) {
                    // The grabbed thumb jumps straight to the finger, clamped only at its own end
                    // of the track.
                    leftSeekBallX = (downX < padding ? padding : downX);
                } else if (RIGHT_BALL_MOVING == movingType) {
                    rightSeekBallX = (downX > viewWidth - padding ? viewWidth - padding : downX);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing drops the grab, so any later ACTION_MOVE is ignored until a new
                // ACTION_DOWN.
                movingType = DEFAULT_MOVING;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = (int) (event.getX());

                //当不为DEFAULT状态时，才能移动seekBar
                if (movingType != DEFAULT_MOVING) {
                    LogUtils.i("jc", "move");
                    // When the thumbs coincide, getTouchedBall cannot tell which one the user
                    // meant, so the first move decides it: moving right drags the right thumb and
                    // moving left drags the left one. Later moves then clamp the chosen thumb
                    // between padding and the other thumb.
                    if (leftSeekBallX == rightSeekBallX) {
                        //首次移动
                        if (pendingPress) {
                            //首次移动的方向
                            if ((currentX - downX) > 0) {
                                movingType = RIGHT_BALL_MOVING;
                                rightSeekBallX = currentX > viewWidth - padding ? viewWidth - padding : currentX;
                                pendingPress = false;
                            } else {
                                movingType = LEFT_BALL_MOVING;
                                leftSeekBallX = currentX < padding ? padding : currentX;
                                pendingPress = false;
                            }
                        } else {
                            if (LEFT_BALL_MOVING == movingType) {
                                //左侧的滑块的移动范围只能在padding-rightSeekBallX之间
                                if (currentX <= rightSeekBallX && currentX >= padding) {
                                    leftSeekBallX = currentX;
                                } else if (currentX > rightSeekBallX) {
                                    leftSeekBallX = rightSeekBallX;
                                } else if (currentX < padding) {
                                    leftSeekBallX = padding;
                                }
                            }

                            if (RIGHT_BALL_MOVING == movingType) {
                                //右侧的滑块的移动范围只能在（leftSeekBallX）-（width - padding）之间
                                if (currentX >= leftSeekBallX && currentX <= viewWidth - padding) {
                                    rightSeekBallX = currentX;
                                } else if (currentX < leftSeekBallX) {
                                    rightSeekBallX = leftSeekBallX;
                                } else if (currentX > viewWidth - padding) {
                                    rightSeekBallX = viewWidth - padding;
                                }
                            }
                        }
                    } else {
                        // Normal case: the grabbed thumb follows the finger but cannot cross the
                        // other thumb or leave the track.
                        if (LEFT_BALL_MOVING == movingType) {
                            //左侧的滑块的移动范围只能在padding到右侧滑块之间
                            if (currentX >= padding) {
                                leftSeekBallX = currentX > rightSeekBallX ? rightSeekBallX : currentX;
                                pendingPress = false;
                            } else if (currentX < padding) {
                                leftSeekBallX = padding;
                                pendingPress = false;
                            }
                        } else if (RIGHT_BALL_MOVING == movingType) {
                            //右侧的滑块的移动范围只能在（leftSeekBallX）-（width - padding）之间
                            if (currentX <= viewWidth - padding) {
                                rightSeekBallX = currentX < leftSeekBallX ? leftSeekBallX : currentX;
                                pendingPress = false;
                            } else if (currentX > viewWidth - padding) {
                                rightSeekBallX = viewWidth - padding;
                                pendingPress = false;
                            }
                        }
                    }

                    // Rebuilt here so the next onDraw shows the new positions.
                    rightBallRect = new RectF(rightSeekBallX - ballBitmap.getWidth() / 2, 0, rightSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
                    leftBallRect = new RectF(leftSeekBallX - ballBitmap.getWidth() / 2, 0, leftSeekBallX + ballBitmap.getWidth() / 2, viewHeight / 2);
                    rangeRect = new RectF(leftSeekBallX, viewHeight * 2 / 9, rightSeekBallX, viewHeight / 3);
                    LogUtils.d("jc", "invalidate");
                    invalidate();
                    if (dragFinishedListener != null) {
                        LogUtils.d("jc", "draglistener");
                        // The labels are refreshed here from the new positions, since invalidate
                        // only schedules onDraw. The listener is called on every move event, not
                        // only when the finger lifts.
                        startLabel = durationLabels[(leftSeekBallX - padding) / unitWidth(durationLabels.length - 1)];
                        endLabel = durationLabels[(rightSeekBallX - padding) / unitWidth(durationLabels.length - 1)];
                        dragFinishedListener.onDragFinished(startLabel, endLabel);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the MOVE and UP events of
        // the gesture coming to this view.
        return true;
    }


    /**
     * 拖动选择完成
     */
    public interface DragFinishedListener {
        /**
         * start and end are entries of durationLabels.
         */
        void onDragFinished(String start, String end);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops the callbacks.
     */
    public void setDragFinishedListener(DragFinishedListener dragFinishedListener) {
        this.dragFinishedListener = dragFinishedListener;
    }

}
