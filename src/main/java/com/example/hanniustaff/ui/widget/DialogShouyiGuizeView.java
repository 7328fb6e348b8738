/*
 * Shows a dialog with a close icon and a text area that displays whatever string is passed to
 * setRules. provideLayoutId supplies the layout, and initView binds the views of the view it is
 * handed.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hanniustaff.R;
import com.elritra.common.utils.UiUtils;
import com.elritra.common.utils.dialog.YDialog;

import java.util.HashMap;

/*
 * 收益规则
 * */
public class DialogShouyiGuizeView extends YDialog {
    private TextView tvContent;

    public DialogShouyiGuizeView(Context context) {
        super(context, 2);
    }

    @Override
    protected void initView(View view) {
        ImageView iv_close = view.findViewById(R.id.iv_close);
        tvContent = view.findViewById(com.elritra.common.R.id.tv_content);
        HashMap<String, String> map = new HashMap<>();
        iv_close.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getPaddingLeft() {
        // Left padding of 17 dp, converted to pixels for the current screen density.
        return UiUtils.dp2Px(_context, 17.0F);
    }

    public void setRules(String s) {
        // tvContent is assigned in initView, so setRules works only once initView has run.
        tvContent.setText(s);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_shouyi_guize;
    }
}
