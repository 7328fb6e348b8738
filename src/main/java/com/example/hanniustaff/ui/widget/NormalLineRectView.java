/*
 * Builds a labelled input row from widget_line_info_normal_rect, pairing a key label and an
 * editable field with a marker view, tv_xing, that stays shown unless the XML turns it off. Each
 * constructor delegates to init. init inflates the layout, binds the child views and applies the
 * NormalLineView attributes: key text and size, value hint, input type and the marker flag. After
 * construction the row is driven through the getters and setters, which write straight to the
 * bound views.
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

public class NormalLineRectView extends LinearLayout {

    private TextView tvKey;
    private EditText tvValue;

    public NormalLineRectView(Context context) {
        this(context, null);
    }

    public NormalLineRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalLineRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //给该类指定一个布局rootView
        inflate(context, R.layout.widget_line_info_normal_rect, this);
        // tv_xing is kept in a local, so only init can change it; once the view is built, its
        // visibility can't be toggled through this class.
        TextView tv_xing = findViewById(R.id.tv_xing);
        tvKey = findViewById(R.id.tv_key);
        tvValue = findViewById(R.id.tv_value);
        // Shares the NormalLineView styleable with the other line views.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NormalLineView);
        String key = ta.getString(R.styleable.NormalLineView_nlv_key);
        // An absent size reads as 0 and keeps the layout's key text size; only a positive value
        // overrides it, in sp.
        int keyTexSize = ta.getInt(R.styleable.NormalLineView_nlv_key_size, 0);
        String value_hint = ta.getString(R.styleable.NormalLineView_nlv_value_hint);
        int value_enable = ta.getInt(R.styleable.NormalLineView_nlv_edit_type, -1);
        // Defaults to true, so the marker stays visible unless the attribute is set to false.
        boolean nlv_xing = ta.getBoolean(R.styleable.NormalLineView_nlv_has_xing, true);
        if (!TextUtils.isEmpty(key)) {
            tvKey.setText(key);
        }
        if (keyTexSize > 0) {
            tvKey.setTextSize(keyTexSize);
        }
        if (!TextUtils.isEmpty(value_hint)) {
            tvValue.setHint(value_hint);
        }
        // -1 means no input type given. 128 is the password variation without a class; adding the
        // text class (1) gives 129, a text password field, as in the sibling line views.
        if (value_enable != -1) {
            if (value_enable == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                tvValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                tvValue.setInputType(value_enable);
            }
        }
        // GONE rather than INVISIBLE, so the hidden marker takes no space in the row.
        if (!nlv_xing) {
            tv_xing.setVisibility(GONE);
        }
        // Recycled last, after every attribute has been copied out.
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
