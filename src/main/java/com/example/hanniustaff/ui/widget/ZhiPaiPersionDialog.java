/*
 * Presents a list of areas for selection and reports the chosen ids on confirm as one
 * comma-separated string through Choose2Result. setData seeds town_ids from the staff's stored ids
 * and records "0" when the stored value is empty. It then appends an extra row with id "0" to the
 * bean's list and hands the list to the adapter, so initView must have run first. Each tap toggles
 * a row's choose flag between "1" and "0" and keeps town_ids in step; confirm joins town_ids in
 * the order they were added.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.hanniustaff.Constans;
import com.example.hanniustaff.R;
import com.example.hanniustaff.mvp.model.bean.PersionManageBean;
import com.example.hanniustaff.ui.adapter.ZhiPaiAdapter;
import com.google.gson.Gson;
import com.elritra.common.ui.widget.recycler.MaxRecyclerView;
import com.elritra.common.utils.LogUtils;
import com.elritra.common.utils.dialog.YDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZhiPaiPersionDialog extends YDialog {

    /**
     * Ids of the chosen areas in the order they were picked; seeded by setData and shared by the
     * tap handler and confirm.
     */
    List<String> town_ids = new ArrayList();
    List<PersionManageBean.listBean> catBeans;
    MaxRecyclerView recyclerView;
    private ZhiPaiAdapter mAdapter;
    Constans.Choose2Result choose2Result;
    String s = "";
    public ZhiPaiPersionDialog(Context context) {
        super(context, 1);
    }

    public ZhiPaiPersionDialog(Context context, List<PersionManageBean.listBean> catBeans) {
        super(context, 1);
        this.catBeans.addAll(catBeans);
    }

    public ZhiPaiPersionDialog(Context context, Constans.Choose2Result choose2Result) {
        super(context, 1);
        this.choose2Result = choose2Result;
    }

    public ZhiPaiPersionDialog(Context context, List<PersionManageBean.listBean> catBeans, Constans.Choose2Result choose2Result) {
        super(context, 1);
        this.catBeans.addAll(catBeans);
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
        tv_dialog_title.setText("请选择区域");
        tv_confirm.setVisibility(View.VISIBLE);

        mAdapter = new ZhiPaiAdapter(catBeans = new ArrayList<>(), R.layout.item_zhipai);
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        recyclerView.setAdapter(mAdapter);
        LogUtils.INSTANCE.d("=====", "" + new Gson().toJson(catBeans));

        // id "0" stands for "all areas" and excludes every other choice
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            PersionManageBean.listBean item = (PersionManageBean.listBean) adapter.getData().get(position);
            // Selection is held as the string "1" on the row; any other value counts as not
            // chosen.
            if (item.getChoose().equals("1")) {
                item.setChoose("0");
                // Removes by index, so only the first matching id is taken out.
                for (int i = 0; i < town_ids.size(); i++) {
                    if (town_ids.get(i).equals(item.getId())) {
                        town_ids.remove(i);
                        break;
                    }
                }
            } else {
                // Example: with "5" and "8" chosen, tapping the "0" row clears both and leaves
                // only "0". With "0" chosen, tapping "5" clears "0" first and leaves only "5".
                if (item.getId().equals("0") || town_ids.contains("0")) {
                    town_ids.clear();
                    // Every row's flag is reset, not just the rows in town_ids, so the display
                    // matches the cleared list.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setChoose("0");
                    }
                }
                item.setChoose("1");
                town_ids.add(item.getId());
            }
            mAdapter.notifyDataSetChanged();

        });
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            if (choose2Result != null) {
                if (town_ids.size() > 0) {
                    String s = "";
                    for (int i = 0; i < town_ids.size(); i++) {
                        // The first id is recognised by the accumulator still being empty; for
                        // example ["5", "8"] becomes "5,8".
                        if (TextUtils.isEmpty(s)) {
                            s = town_ids.get(i);
                        } else {
                            s += "," + town_ids.get(i);
                        }
                    }
                    // The second argument is always empty here.
                    choose2Result.ChooseData(s, "");
                } else {
                    choose2Result.ChooseData("", "");
                }
            }
            dismiss();
        });
    }

    public void setData(PersionManageBean bean, String isOrderPeople) {
        boolean isAll = false;
        // Without staff data town_ids is left as it was, and the appended "0" row starts unchosen.
        if (bean.getStaff() != null) {
            // An empty stored id string is treated as the catch-all: "0" is recorded, and isAll
            // makes the appended row start chosen.
            if (bean.getStaff().getTown_ids().isEmpty()) {
                isAll = true;
                town_ids.add("0");
            } else {
                // A value like "5,8" is split into 5 and 8, and a single id is added whole. The
                // rows' choose flags are not set here, so they come from the list data as
                // delivered.
                if (bean.getStaff().getTown_ids().contains(",")) {
                    String[] split = bean.getStaff().getTown_ids().split(",");
                    town_ids.addAll(Arrays.asList(split));
                } else {
                    town_ids.add(bean.getStaff().getTown_ids());
                }
            }
        }
        // isOrderPeople picks only the label of the appended row; both variants share id "0" and
        // the same other fields. It must be non-null, since equals is called on it.
        if (isOrderPeople.equals("1")) {
            // The row is appended to the bean's own list, so calling setData twice with the same
            // bean adds it twice.
            bean.getList().add(new PersionManageBean.listBean("0", "", "", new ArrayList<>(), "2000", isAll ? "1" : "0", false, "售后区域"));
        } else {
            bean.getList().add(new PersionManageBean.listBean("0", "", "", new ArrayList<>(), "2000", isAll ? "1" : "0", false, "物流订单"));
        }

        mAdapter.setList(bean.getList());
    }
}
