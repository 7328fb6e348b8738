/*
 * Custom dialog contract whose show returns a DialogInter, so calls can chain.
 */
package com.elritra.common.utils.dialog;

/**
 * Description ：自定义对话框项目用
 */
public interface DialogInter {
    DialogInter show();

    /**
     * dismiss()
     */
    void dismiss();
}
