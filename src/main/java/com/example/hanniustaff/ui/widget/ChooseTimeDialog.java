/*
 * Lets the user pick a year and month in a YDialog. On confirm it passes the chosen value to the
 * callback, or the current month as yyyy-MM when nothing was picked, and then closes.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.hanniustaff.Constans;
import com.example.hanniustaff.R;
import com.elritra.common.ui.widget.datepicker.date.DatePickerNoDay;
import com.elritra.common.utils.DateUtil;
import com.elritra.common.utils.dialog.YDialog;

public class ChooseTimeDialog extends YDialog {
    /**
     * Stays empty until the picker reports a selection, and while empty, confirm falls back to the
     * current month.
     */
    String selectedDate = "";

    public ChooseTimeDialog(Context context, Constans.Choose2Result choose2Result) {
        super(context, 1);
        this.choose2Result = choose2Result;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_choose_time;
    }

    Constans.Choose2Result choose2Result;

    @Override
    protected void initView(View contentView) {
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        DatePickerNoDay mDatePicker = contentView.findViewById(R.id.datePicker);

        tv_cancel.setOnClickListener(v -> dismiss());
        // Builds the string by plain concatenation, so year 2024 and month 3 give "2024-3" with no
        // zero padding.
        mDatePicker.setOnDateSelectedListener((year, month) -> selectedDate = year + "-" + month);

        tv_confirm.setOnClickListener(v -> {
            if (choose2Result != null) {
                if (TextUtils.isEmpty(selectedDate)) {
                    // Divides milliseconds by 1000, so getDate receives a time in seconds.
                    choose2Result.ChooseData(DateUtil.INSTANCE.getDate(System.currentTimeMillis() / 1000, "yyyy-MM"), "");
                } else {
                    choose2Result.ChooseData(selectedDate, "");
                }
            }
            // Closes even when no callback was given.
            dismiss();
        });


    }

}
