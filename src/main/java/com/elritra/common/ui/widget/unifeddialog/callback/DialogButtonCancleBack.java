/*
 * One no-argument callback; as a Java interface it lets Kotlin callers pass a lambda.
 */
package com.elritra.common.ui.widget.unifeddialog.callback;

public interface DialogButtonCancleBack {
    void buttonCancleBalck();
}
