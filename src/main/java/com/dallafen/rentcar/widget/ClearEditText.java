/*
 * Adds a clear button to an EditText: the right compound drawable shows only while the field has
 * focus and holds text, and lifting a finger over it empties the field. The constructor chain ends
 * in initView, which captures the icon and registers the view as its own focus and text listener.
 * onFocusChange records focus in the focused field that onTextChanged reads, and both go through
 * setClearIconVisible, which swaps only the right drawable.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.DensityUtil;

public class ClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    private Drawable clearIcon;//清除按钮图片
    private Context context;
    private boolean focused;
    private boolean initialized = false;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Index 2 of getCompoundDrawables is the right-hand drawable; it stays in clearIcon even
        // after it is hidden below.
        clearIcon = getCompoundDrawables()[2];//若没有在xml中给EditText设置drawableRight，则使用默认图片
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.dl_gb);
        }

        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws each drawable at its current bounds, here a 15dp square.
        clearIcon.setBounds(0, 0, DensityUtil.dp2px(this.context, 15),
                DensityUtil.dp2px(this.context, 15));// 设置绘制区域
        setClearIconVisible(false);// 默认隐藏清除按钮
        setOnFocusChangeListener(this);//焦点切换监听
        addTextChangedListener(this);//文本改变监听
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //监听文本改变前，暂时未用
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //监听文本改变时
        if (focused) {
            // Text changes while unfocused leave the icon alone, since onFocusChange hides it on
            // losing focus.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //监听文本改变后，暂时未用
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //监听焦点切换，进入该控件时，有输入则显示清除按钮，否则不显示
        this.focused = hasFocus;

        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 手指触摸清除按钮时，清空输入框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // getTotalPaddingRight includes the drawable and its padding, so this range is the
                // strip the icon occupies; a touch on the text falls outside it.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));

                if (isInnerWidth) {
                    // Clearing fires onTextChanged with length 0, which hides the icon again while
                    // focused.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /*
    * 设置清除按钮显示或隐藏
    * */
    protected void setClearIconVisible(boolean visible) {
        Drawable rightDrawable;
        rightDrawable = visible ? clearIcon : null;
        // Passes the other three drawables back unchanged so only the right slot changes.
        this.setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }
}
