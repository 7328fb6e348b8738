// Stand-in for Android-PickerView's OptionsPickerView: a dialog of three linked lists whose chosen indexes go to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Picking an item of a list shows the items under it in the next list and picks their first. */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder b;
    private final int[] chosen = new int[3];
    private final ListView[] lists = new ListView[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * The library shows the options on scrolling wheels in its own panel, with cancel and submit
     * in a title bar. This stub instead builds three new ListViews inside an AlertDialog on every
     * call.
     */
    public void show() {
        LinearLayout row = new LinearLayout(b.context);
        float rowPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize,
                b.context.getResources().getDisplayMetrics()) * b.lineSpacingMultiplier;
        for (int col = 0; col < 3; col++) {
            ListView list = new ListView(b.context);
            list.setDivider(new ColorDrawable(b.dividerColor));
            list.setDividerHeight(1);
            int c = col;
            list.setOnItemClickListener((parent, view, position, id) -> choose(c, position));
            lists[col] = list;
            row.addView(list, new LinearLayout.LayoutParams(0, (int) (rowPx * 5), 1));
        }
        choose(0, 0);
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> b.listener.onOptionsSelect(chosen[0], chosen[1],
                        chosen[2], ((AlertDialog) d).getButton(which)))
                .show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
    }

    /** Picks the item in the column and the first item of each column after it. */
    private void choose(int col, int position) {
        chosen[col] = position;
        for (int c = col; c < 3; c++) {
            if (c > col) chosen[c] = 0;
            lists[c].setAdapter(adapter(c, items(c)));
            lists[c].setSelection(Math.max(0, chosen[c] - 2));
        }
    }

    private List<?> items(int col) {
        List<?> items = col == 0 ? options1
                : col == 1 ? at(options2, chosen[0])
                : at(at(options3, chosen[0]), chosen[1]);
        return items != null ? items : Collections.emptyList();
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    private ArrayAdapter<String> adapter(int col, List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object o : items) texts.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        return new ArrayAdapter<String>(b.context, 0, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView != null ? (TextView) convertView : new TextView(getContext());
                tv.setText(getItem(position));
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
                tv.setMinHeight((int) (tv.getTextSize() * b.lineSpacingMultiplier));
                // Items other than the chosen one are always drawn gray here. The library draws
                // them in the builder's out-of-centre text colour.
                tv.setTextColor(position == chosen[col] ? b.textColorCenter : Color.GRAY);
                return tv;
            }
        };
    }
}
