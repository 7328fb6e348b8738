/*
 * Builds a read-only key/value row from the same widget_line_info_noicon layout the editable line
 * view uses, holding both children as plain TextViews. init is reached from every constructor. It
 * inflates the layout, binds tv_key and tv_value and applies the NormalLineView attributes for key
 * text, key size, value hint and input type. Because tvValue is typed TextView here, the getter
 * exposes no EditText methods, although the input type attribute is still applied to it.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hanniustaff.R;

/**
 * 封装的左右文本布局
 */
public class NormalLineTvView extends LinearLayout {

    private TextView tvKey;
    private TextView tvValue;

    public NormalLineTvView(Context context) {
        this(context, null);
    }

    public NormalLineTvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalLineTvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //给该类指定一个布局rootView
        inflate(context, R.layout.widget_line_info_noicon, this);
        tvKey = findViewById(R.id.tv_key);
        tvValue = findViewById(R.id.tv_value);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NormalLineView);
        String key = ta.getString(R.styleable.NormalLineView_nlv_key);
        // An absent size reads as 0 and is ignored; a positive size is applied in sp.
        int keyTexSize = ta.getInt(R.styleable.NormalLineView_nlv_key_size, 0);
        String value_hint = ta.getString(R.styleable.NormalLineView_nlv_value_hint);
        int value_enable = ta.getInt(R.styleable.NormalLineView_nlv_edit_type, -1);
        if (!TextUtils.isEmpty(key)) {
            tvKey.setText(key);
        }
        if (keyTexSize > 0) {
            tvKey.setTextSize(keyTexSize);
        }
        if (!TextUtils.isEmpty(value_hint)) {
            tvValue.setHint(value_hint);
        }
        // When nlv_edit_type is present, it is applied to the value view as well. The bare
        // password variation gets the text class added, and other values go in unchanged.
        if (value_enable != -1) {
            if (value_enable == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                tvValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                tvValue.setInputType(value_enable);
            }
        }
        ta.recycle();
    }

    public TextView getTvKey() {
        return tvKey;
    }

    public void setTvKey(String key) {
        tvKey.setText(key);
    }

    /**
     * Returned as a TextView even if the inflated view is an editable subclass; cast it to use
     * edit methods.
     */
    public TextView getTvValue() {
        return tvValue;
    }

    public void setTvValue(String value) {
        tvValue.setText(value);
    }
}
