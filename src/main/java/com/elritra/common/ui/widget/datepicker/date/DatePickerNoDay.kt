/*
 * Two NumberPicker wheels side by side, year then month. A change on either wheel reports both
 * current values to the single listener.
 */
package com.elritra.common.ui.widget.datepicker.date

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Year and month wheels, starting at the current month. Each turn of a wheel reports the shown
 * year and the 1-based month.
 */
class DatePickerNoDay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int)
    }

    private var listener: OnDateSelectedListener? = null

    private val now = Calendar.getInstance()

    /**
     * Years run from 2000 to the year at construction and start there; later years can't be
     * picked.
     */
    private val yearWheel = wheel(2000, now.get(Calendar.YEAR), now.get(Calendar.YEAR))

    /**
     * Calendar.MONTH counts from 0, so March (2) shows as 3; all twelve months stay selectable.
     */
    private val monthWheel = wheel(1, 12, now.get(Calendar.MONTH) + 1)

    private fun wheel(min: Int, max: Int, current: Int): NumberPicker = NumberPicker(context).apply {
        minValue = min
        maxValue = max
        value = current
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        // The listener reads both wheels. It runs only on user changes after construction, when
        // monthWheel already exists.
        setOnValueChangedListener { _, _, _ -> listener?.onDateSelected(yearWheel.value, monthWheel.value) }
        // A zero width with weight 1 splits the row evenly; the year is added first, so it sits on
        // the left.
        this@DatePickerNoDay.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }
}
