/*
 * Shows a one-column list of CatBean.listBean items in a YDialog and reports the tapped item's
 * name and id to a Choose2Result callback, then closes. Items come from the list passed to the
 * constructor, which is copied into catBeans, or later from setData, which replaces the adapter's
 * list. initView creates the adapter, so setData must only be called after initView has run.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hanniustaff.Constans;
import com.example.hanniustaff.R;
import com.example.hanniustaff.mvp.model.bean.CatBean;
import com.example.hanniustaff.ui.adapter.OnlyTextAdapter;
import com.google.gson.Gson;
import com.elritra.common.utils.LogUtils;
import com.elritra.common.utils.dialog.YDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseFanKuiTypeDialog extends YDialog {
    RecyclerView recyclerView;
    String selectedValue = "";
    private OnlyTextAdapter mAdapter;

    /**
     * Starts with no items; call setData once the view exists to fill the list.
     */
    public ChooseFanKuiTypeDialog(Context context, Constans.Choose2Result choose2Result) {
        super(context, 1);
        this.choose2Result = choose2Result;
    }

    /**
     * A null list makes addAll throw NullPointerException.
     */
    public ChooseFanKuiTypeDialog(Context context, List<CatBean.listBean> list, Constans.Choose2Result choose2Result) {
        super(context, 1);
        this.choose2Result = choose2Result;
        catBeans.addAll(list);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_choose_fankui_type;
    }

    /**
     * Created in initView, which YDialog runs inside super(...), before field initializers would
     * run; the second constructor then fills it.
     */
    List<CatBean.listBean> catBeans;
    Constans.Choose2Result choose2Result;

    @Override
    protected void initView(View contentView) {
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        recyclerView = contentView.findViewById(com.elritra.common.R.id.recyclerView);

        // Assigns a fresh empty ArrayList to catBeans and hands that same object to the adapter.
        mAdapter = new OnlyTextAdapter(catBeans = new ArrayList<>(), R.layout.item_only_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        recyclerView.setAdapter(mAdapter);
        LogUtils.INSTANCE.d("=====", "" + new Gson().toJson(catBeans));
        // Casts the tapped element to CatBean.listBean and passes its name, then its id;
        // choose2Result is called without a null check, so it must be set.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CatBean.listBean bean = (CatBean.listBean) adapter.getData().get(position);
            choose2Result.ChooseData(bean.getName(), bean.getId());
            dismiss();
        });
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Uses mAdapter, which initView creates, and logs the list as JSON before and after setList.
     */
    public void setData(List<CatBean.listBean> list) {
        LogUtils.INSTANCE.d("=====", "setData:" + new Gson().toJson(list));
        mAdapter.setList(list);
        LogUtils.INSTANCE.d("=====", "setData:" + new Gson().toJson(mAdapter.getData()));

    }
}
