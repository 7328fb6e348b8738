/*
 * Asks for a product item number in a YDialog. Confirm trims the text; if it is empty, a toast is
 * shown and the dialog stays open, otherwise the text goes to the callback, if one is set, and the
 * dialog closes. The cancel text and the close icon both only close the dialog.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hanniustaff.Constans;
import com.example.hanniustaff.R;
import com.elritra.common.utils.CustomToast;
import com.elritra.common.utils.UiUtils;
import com.elritra.common.utils.dialog.YDialog;

public class DialogInputGoodsView extends YDialog {
    Constans.Choose2Result choose2Result;

    public DialogInputGoodsView(Context context, Constans.Choose2Result choose2Result) {
        super(context, 2);
        this.choose2Result = choose2Result;
    }

    @Override
    protected void initView(View contentView) {
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        EditText et_content = contentView.findViewById(R.id.et_content);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty.
            String content = et_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                new CustomToast(_context, "请输入产品货号").show();
                // Returning here skips dismiss, so the user can correct the input.
                return;
            }
            if (choose2Result != null) {
                choose2Result.ChooseData(content, "");
            }
            dismiss();
        });
        tv_cancle.setOnClickListener(v -> dismiss());
        iv_close.setOnClickListener(v -> dismiss());
    }

    /**
     * Returns 37 dp converted to pixels for the current display density.
     */
    @Override
    protected int getPaddingLeft() {
        return UiUtils.dp2Px(_context, 37);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_input_goods;
    }

}
