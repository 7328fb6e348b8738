/*
 * Builds a key/value row from widget_line_info_noicon: a label paired with an editable field, set
 * up from the NormalLineView XML attributes when the view is created. All three constructors lead
 * into init. init inflates the layout into this LinearLayout, looks up both child views and
 * applies any key text, key size, hint and input type that were given. Callers then read or change
 * the row through the getters and setters.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hanniustaff.R;

/**
 * 封装的带有输入框的左右文本布局
 */
public class NormalLineEtView extends LinearLayout {

    private TextView tvKey;
    private EditText tvValue;

    public NormalLineEtView(Context context) {
        this(context, null);
    }

    public NormalLineEtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalLineEtView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // An absent key size reads as 0 and is ignored, as are negative values; a positive value
        // goes to setTextSize, which treats it as sp.
        int keyTexSize = ta.getInt(R.styleable.NormalLineView_nlv_key_size, 0);
        String value_hint = ta.getString(R.styleable.NormalLineView_nlv_value_hint);
        // -1 is the marker for no edit type given, so the field keeps the input type from the
        // layout.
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
        if (value_enable != -1) {
            // A bare password variation has no input class, so the text class is ORed in to make a
            // text password field; any other value is applied as given.
            if (value_enable == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                tvValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                tvValue.setInputType(value_enable);
            }
        }
        // All attribute values were copied into locals above, so the array can be returned to the
        // system here.
        ta.recycle();
    }

    public TextView getTvKey() {
        return tvKey;
    }

    public void setTvKey(String key) {
        tvKey.setText(key);
    }

    public EditText getTvValue() {
        return tvValue;
    }

    public void setTvValue(String value) {
        tvValue.setText(value);
    }
}
