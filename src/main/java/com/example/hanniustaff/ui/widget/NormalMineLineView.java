/*
 * Builds a menu row from widget_line_mine_info_noicon with an optional leading icon, a key label,
 * a value text and an unread indicator. init is called by every constructor. It binds the four
 * child views, then reads nlv_icon, nlv_key, nlv_is_unread and nlv_value_hint from the
 * NormalLineView styleable. The icon is hidden when no drawable is given. The unread view is only
 * ever made visible here, never hidden, so otherwise its starting state comes from the layout.
 * Callers reach the children through the getters to update them later.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hanniustaff.R;

/**
 * 用于个人中心的自定义布局
 */
public class NormalMineLineView extends LinearLayout {
    ImageView iv_icon;
    private TextView tv_normal_key;
    private TextView tv_normal_value;
    private TextView tv_unread_num;

    public NormalMineLineView(Context context) {
        this(context, null);
    }

    public NormalMineLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalMineLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //给该类指定一个布局rootView
        inflate(context, R.layout.widget_line_mine_info_noicon, this);
        iv_icon = findViewById(R.id.iv_icon);
        tv_normal_key = findViewById(R.id.tv_normal_key);
        tv_unread_num = findViewById(R.id.tv_unread_num);
        tv_normal_value = findViewById(R.id.tv_normal_value);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NormalLineView);
        Drawable mine_value_icon = ta.getDrawable(R.styleable.NormalLineView_nlv_icon);
        String mine_value_key = ta.getString(R.styleable.NormalLineView_nlv_key);
        // Defaults to false, so the unread view is touched only when the XML sets the flag.
        Boolean mine_is_unread = ta.getBoolean(R.styleable.NormalLineView_nlv_is_unread, false);
        String mine_value_hint = ta.getString(R.styleable.NormalLineView_nlv_value_hint);

        if (!TextUtils.isEmpty(mine_value_key)) {
            tv_normal_key.setText(mine_value_key);
        }
        if (mine_is_unread) {
            tv_unread_num.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(mine_value_hint)) {
            tv_normal_value.setHint(mine_value_hint);
        }
        // A missing drawable collapses the icon with GONE, so no empty space is left where it
        // would be.
        if (mine_value_icon != null) {
            iv_icon.setImageDrawable(mine_value_icon);
        } else {
            iv_icon.setVisibility(GONE);
        }
        ta.recycle();
    }

    public TextView getTv_unread_num() {
        return tv_unread_num;
    }

    /**
     * Replaces only the stored reference; the view inside the inflated layout is left as it is,
     * and later getTv_unread_num calls return the passed view.
     */
    public void setTv_unread_num(TextView tv_unread_num) {
        this.tv_unread_num = tv_unread_num;
    }

    public TextView getTv_normal_value() {
        return tv_normal_value;
    }

    /**
     * Sets the value text, which takes the place of the XML hint while it is non-empty.
     */
    public void setTv_normal_value(String value) {
        tv_normal_value.setText(value);
    }


    public TextView getTv_normal_key() {
        return tv_normal_key;
    }

    public ImageView getIv_icon() {
        return iv_icon;
    }
}
