/*
 * Shows a two-button dialog whose texts, colours and callbacks are gathered by the nested Builder
 * into one SimpleDialogParam and handed to the fragment by create(). onActivityCreated removes the
 * window title and clears the window background. onCreateView inflates the layout, and
 * onViewCreated then paints a rounded background and binds each text, colour and click handler
 * from that param. Each button runs its optional callback and then closes the dialog.
 */
package com.elritra.common.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.elritra.common.R
import com.elritra.common.ui.widget.dp2px

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

/**
 * The public no-argument constructor lets the fragment manager re-create a shown dialog (rotation,
 * process death); the builder's texts and callbacks are not kept, so it comes back with the
 * defaults of SimpleDialogParam and a tap only closes it.
 */
class SimpleDialog : DialogFragment() {

    /**
     * newInstance replaces this with the Builder's object; an instance the system re-creates keeps
     * this fresh one.
     */
    private var param = SimpleDialogParam()

    class Builder {

        // newInstance stores this same object by reference, so calling create() twice gives both
        // dialogs one shared param, and later Builder calls change both.
        private val parameter = SimpleDialogParam()

        // A null cornerRadius keeps the stored radius; onViewCreated passes the value through
        // dp2px before applying it.
        fun backgroundColor(color: Int, cornerRadius: Float? = null) = apply {
            this.parameter.backgroundColor = color
            if (cornerRadius != null) {
                this.parameter.cornerRadius = cornerRadius
            }
        }

        fun dividerColor(color: Int) = apply {
            this.parameter.dividerColor = color
        }

        // A null color keeps the stored title colour. A blank text makes onViewCreated hide the
        // title view.
        fun title(text: String, color: Int? = null) = apply {
            this.parameter.title = text
            if (color != null) {
                this.parameter.titleColor = color
            }
        }

        fun message(text: String, color: Int? = null) = apply {
            this.parameter.message = text
            if (color != null) {
                this.parameter.messageColor = color
            }
        }

        // Only non-null arguments replace stored values, so confirm() with no arguments changes
        // nothing, and a second call overrides only the parts it is given.
        fun confirm(text: String? = null, color: Int? = null, callback: (() -> Unit)? = null) = apply {
            if (text != null) {
                this.parameter.confirmText = text
            }
            if (color != null) {
                this.parameter.confirmColor = color
            }
            if (callback != null) {
                this.parameter.confirmCallback = callback
            }
        }

        // Same merge rule as confirm: each null argument leaves the earlier value in place.
        fun cancel(text: String? = null, color: Int? = null, callback: (() -> Unit)? = null) = apply {
            if (text != null) {
                this.parameter.cancelText = text
            }
            if (color != null) {
                this.parameter.cancelColor = color
            }
            if (callback != null) {
                this.parameter.cancelCallback = callback
            }
        }

        fun create(): SimpleDialog = newInstance(parameter)
    }

    companion object {

        /**
         * param is assigned only here; onViewCreated reads it.
         */
        private fun newInstance(param: SimpleDialogParam) = SimpleDialog().apply {
            this.param = param
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.let {
            it.window?.run {
                // requestFeature() must be called before adding content
                requestFeature(Window.FEATURE_NO_TITLE)
                // The transparent window lets the rounded GradientDrawable set in onViewCreated
                // show its corners instead of a square window frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_simple_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val background = GradientDrawable().apply {
            setColor(param.backgroundColor)
        }

        // With no context the radius is never set, and the background keeps square corners.
        context?.let {
            background.cornerRadius = dp2px(it, param.cornerRadius)
        }

        view.backgroundDrawable = background

        // isNullOrBlank treats null, empty and whitespace-only titles alike; a title such as "  "
        // is set to GONE, so it also takes no layout space.
        if (param.title.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.title).run {
                text = param.title

                textColor = param.titleColor
            }
        }

        // Unlike the title, the message view is always shown, even when its text is empty.
        requireView().findViewById<TextView>(R.id.message).run {
            text = param.message

            textColor = param.messageColor
        }

        // Both dividers take the same single colour.
        listOf(
            requireView().findViewById<View>(R.id.divider1),
            requireView().findViewById<View>(R.id.divider2)
        ).forEach { it.backgroundColor = param.dividerColor }

        requireView().findViewById<TextView>(R.id.confirm).run {
            text = param.confirmText

            textColor = param.confirmColor

            // The callback runs first and the dialog then closes, even when no callback was set.
            // dismissAllowingStateLoss avoids an exception if the host's state has already been
            // saved.
            setOnClickListener {
                param.confirmCallback?.invoke()

                dismissAllowingStateLoss()
            }
        }

        requireView().findViewById<TextView>(R.id.cancel).run {
            text = param.cancelText

            textColor = param.cancelColor

            // Same order as confirm: the optional callback runs, then the dialog closes.
            setOnClickListener {
                param.cancelCallback?.invoke()

                dismissAllowingStateLoss()
            }
        }
    }
}
