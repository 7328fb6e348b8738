/*
 * Inflates the common_title_bar layout into this RelativeLayout and exposes its parts. The left
 * icon, title and right text are public fields; the right image is reached only through
 * setRitghtImg.
 */
package com.elritra.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.elritra.common.R;

/**
 * Title row: back icon on the left, the title (app:title in XML, or setTitle) in the middle, an
 * optional text and image on the right.
 */
public class TitleBar extends RelativeLayout {

    public ImageView imgLeft;

    public TextView tvTitle;

    public TextView tvRight;

    private ImageView imgRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root, the layout's views are attached here, so the findViewById calls
        // below expect these four ids in common_title_bar.
        inflate(context, R.layout.common_title_bar, this);
        imgLeft = findViewById(R.id.common_title_left);
        tvTitle = findViewById(R.id.common_title_text);
        tvRight = findViewById(R.id.common_title_right_text);
        imgRight = findViewById(R.id.common_title_right_img);
        // An absent app:title reads as null and leaves the title empty; the TypedArray is recycled
        // once read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        tvTitle.setText(ta.getString(R.styleable.TitleBar_title));
        ta.recycle();
    }

    /**
     * The back icon finishes the activity.
     */
    public void setView(Activity activity) {
        // The back icon has no action until this is called; the listener then holds the activity
        // for as long as the view lives.
        imgLeft.setOnClickListener(v -> activity.finish());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Returns the text now shown, whether it came from XML or from setTitle.
     */
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        // Each right-side setter also makes its view visible, whatever the layout's starting
        // visibility.
        tvRight.setVisibility(VISIBLE);
    }

    public void setRitghtImg(@DrawableRes int resId) {
        imgRight.setImageResource(resId);
        imgRight.setVisibility(VISIBLE);
    }
}
