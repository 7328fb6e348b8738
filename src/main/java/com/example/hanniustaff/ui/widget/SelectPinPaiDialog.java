/*
 * Presents a list of brands for multiple selection and returns the chosen ids and names as
 * comma-separated strings. setData fills the adapter, seeds brand_ids and brand_name from earlier
 * comma-separated choices and marks the matching rows selected, so it must be called after
 * initView has created the adapter. Each tap toggles one row and adds or removes its id and name
 * together. Confirm joins both lists, passes them to the Choose2Result callback and dismisses. The
 * selection lists live as long as the dialog, so calling setData again appends to them rather than
 * replacing them.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.hanniustaff.Constans;
import com.example.hanniustaff.R;
import com.example.hanniustaff.mvp.model.bean.SelectPinPaiBean;
import com.example.hanniustaff.ui.adapter.SelectPinPaiAdapter;
import com.google.gson.Gson;
import com.elritra.common.ui.widget.recycler.MaxRecyclerView;
import com.elritra.common.utils.LogUtils;
import com.elritra.common.utils.dialog.YDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectPinPaiDialog extends YDialog {

    /**
     * brand_ids and brand_name are parallel lists. Entry i of one belongs to entry i of the other,
     * and every add or remove must touch both.
     */
    List<String> brand_ids = new ArrayList();
    List<String> brand_name = new ArrayList();
    List<SelectPinPaiBean.listBean> catBeans;
    MaxRecyclerView recyclerView;
    private SelectPinPaiAdapter mAdapter;
    Constans.Choose2Result choose2Result;
    String s = "";
    public SelectPinPaiDialog(Context context) {
        super(context, 1);
    }

    /**
     * Only this constructor keeps a callback; without one, confirm just closes the dialog.
     */
    public SelectPinPaiDialog(Context context, Constans.Choose2Result choose2Result) {
        super(context, 1);
        this.choose2Result = choose2Result;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_zhipai_view;
    }

    @Override
    protected void initView(View view) {
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        recyclerView = view.findViewById(com.elritra.common.R.id.recyclerView);
        tv_dialog_title.setText("请选择品牌");
        tv_confirm.setVisibility(View.VISIBLE);

        mAdapter = new SelectPinPaiAdapter(catBeans = new ArrayList<>(), R.layout.item_zhipai);
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        recyclerView.setAdapter(mAdapter);
        LogUtils.INSTANCE.d("=====", "" + new Gson().toJson(catBeans));

        // toggle selection, keeping ids and names in matching positions
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // A row's selected state comes from its isSelect flag; setData sets it for the ids
            // chosen before.
            SelectPinPaiBean.listBean item = (SelectPinPaiBean.listBean) adapter.getData().get(position);
            LogUtils.INSTANCE.d("======", "" + new Gson().toJson(item));
            if (item.isSelect()) {
                item.setSelect(false);
                // i is an int, so remove(i) removes by index from both lists, keeping them
                // aligned; only the first matching id is taken out.
                for (int i = 0; i < brand_ids.size(); i++) {
                    if (brand_ids.get(i).equals(item.getId())) {
                        brand_ids.remove(i);
                        brand_name.remove(i);
                        break;
                    }
                }
            } else {
                item.setSelect(true);
                // Appended at the end of both lists, so ids in the result follow the order in
                // which rows were picked, after any seeded ones.
                brand_ids.add(item.getId());
                brand_name.add(item.getName());
            }
            mAdapter.notifyDataSetChanged();

        });
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            if (choose2Result != null) {
                // Example: ids [3, 7] with names [A, B] become "3,7" and "A,B"; with nothing
                // selected, two empty strings are reported.
                if (brand_ids.size() > 0) {
                    String s = "";
                    String s_name = "";
                    for (int i = 0; i < brand_ids.size(); i++) {
                        // The first entry is recognised by s still being empty, not by i being 0.
                        if (TextUtils.isEmpty(s)) {
                            s = brand_ids.get(i);
                            // This reads brand_name by the same index, so brand_name must hold at
                            // least as many entries as brand_ids.
                            s_name = brand_name.get(i);
                        } else {
                            s += "," + brand_ids.get(i);
                            s_name += "," + brand_name.get(i);
                        }
                    }
                    choose2Result.ChooseData(s, s_name);
                } else {
                    choose2Result.ChooseData("", "");
                }
            }
            dismiss();
        });
    }

    public void setData(List<SelectPinPaiBean.listBean> list, String ids, String names) {
        // The loop below sets isSelect on the items of the caller's list directly.
        mAdapter.setList(list);
        if (!TextUtils.isEmpty(ids)) {
            // A value with no comma is added whole; otherwise it is split on commas, so "3,7"
            // gives 3 and 7. split drops trailing empty strings, so "3,7," also gives two entries.
            if (ids.contains(",")) {
                String[] split = ids.split(",");
                brand_ids.addAll(Arrays.asList(split));
            } else {
                brand_ids.add(ids);
            }
        }
        // Names are split on their own, apart from the ids; their counts line up only if the
        // caller passed matching strings.
        if (!TextUtils.isEmpty(names)) {
            if (names.contains(",")) {
                String[] split = names.split(",");
                brand_name.addAll(Arrays.asList(split));
            } else {
                brand_name.add(names);
            }
        }
        for (SelectPinPaiBean.listBean item : list) {
            // Every row is set explicitly, so a row whose id was not passed is cleared even if it
            // arrived selected.
            item.setSelect(brand_ids.contains(item.getId()));
        }
    }
}
