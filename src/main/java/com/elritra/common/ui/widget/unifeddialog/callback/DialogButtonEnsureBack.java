/*
 * One no-argument callback; Kotlin callers can pass a lambda for it.
 */
package com.elritra.common.ui.widget.unifeddialog.callback;

public interface DialogButtonEnsureBack {
    void buttonSureBalck();
}
