/*
 * A prompt dialog with a title, a message, and cancel and confirm buttons, built on ThreeYDialog.
 * The constructors store the texts and callbacks and call setStyle(2). initView finds the four
 * text views in the given view and fills them from the stored fields. Each button runs its
 * callback if one is set and then dismisses the dialog.
 */
package com.elritra.common.ui.widget.unifeddialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elritra.common.R;
import com.elritra.common.ui.widget.unifeddialog.callback.DialogButtonCancleBack;
import com.elritra.common.ui.widget.unifeddialog.callback.DialogButtonEnsureBack;

/**
 * 通用提示弹框
 */
public class UniversalDialog extends ThreeYDialog {

    private TextView tvDialogTitle;

    private TextView tvDialogContent;

    private TextView tvDialogCancle;

    private TextView tvDialogEnsure;//确定

    /**
     * Read in initView, so both are set in the constructors before the views are bound.
     */
    String title, content;

    DialogButtonEnsureBack dialogButtonEnsureBack;
    /**
     * Stays null with the four-argument constructor, so cancel then only closes the dialog.
     */
    DialogButtonCancleBack dialogButtonCancleBack;

    public UniversalDialog(Context context, String title, String content, DialogButtonEnsureBack dialogButtonEnsureBack) {
        super(context);

        this.title = title;
        this.content = content;
        this.dialogButtonEnsureBack = dialogButtonEnsureBack;
        setStyle(2);

    }

    public UniversalDialog(Context context, String title, String content, DialogButtonEnsureBack dialogButtonEnsureBack, DialogButtonCancleBack dialogButtonCancleBack) {
        super(context);

        this.title = title;
        this.content = content;
        this.dialogButtonEnsureBack = dialogButtonEnsureBack;
        this.dialogButtonCancleBack = dialogButtonCancleBack;
        setStyle(2);

    }

    @Override
    protected void initView(View dialogView) {

        tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
        tvDialogContent = dialogView.findViewById(R.id.tv_dialog_content);
        tvDialogCancle = dialogView.findViewById(R.id.tv_dialog_cancle);
        tvDialogEnsure = dialogView.findViewById(R.id.tv_dialog_ensure);

        // TextUtils.isEmpty is true for both null and "", and then the title view is removed from
        // the layout with GONE.
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }


        // Empty or null content leaves whatever text the layout gives the content view.
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
        }


        // The callback runs before dismiss, so it sees the dialog still showing.
        tvDialogCancle.setOnClickListener(v -> {
            if (dialogButtonCancleBack != null) {
                dialogButtonCancleBack.buttonCancleBalck();
            }
            dismiss();
        });
        tvDialogEnsure.setOnClickListener(v -> {
            if (dialogButtonEnsureBack != null) {
                dialogButtonEnsureBack.buttonSureBalck();
            }
            dismiss();
        });


    }

    @Override
    public int provideLayoutId() {
        // Layout that must contain the four view ids looked up in initView.
        return R.layout.univesal_dialog;
    }


}
