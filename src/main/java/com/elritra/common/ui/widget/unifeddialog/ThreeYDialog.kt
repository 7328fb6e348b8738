package com.elritra.common.ui.widget.unifeddialog

import android.content.Context
import com.elritra.common.utils.dialog.YDialog

/**
 * A YDialog built at show(), so subclasses may set their fields and style (setStyle) after
 * super(context).
 */
abstract class ThreeYDialog(context: Context) : YDialog(context, 2, false)
