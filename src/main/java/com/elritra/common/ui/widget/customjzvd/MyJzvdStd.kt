/*
 * JzvdStd with just the code and XML constructors; it changes no behaviour.
 */
package com.elritra.common.ui.widget.customjzvd

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

class MyJzvdStd : JzvdStd {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
