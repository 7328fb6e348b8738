/*
 * Lists CatBean.listBean entries in a YDialog. Tapping one passes the entry's toString() text and
 * an empty second value to the Choose2Result callback and closes the dialog; the cancel view only
 * closes it.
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
import com.elritra.common.utils.dialog.YDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseLineDialog extends YDialog {
    String selectedValue = "";
    List<CatBean.listBean> list;
    Constans.Choose2Result choose2Result;

    public ChooseLineDialog(Context context, Constans.Choose2Result choose2Result, List<CatBean.listBean> list) {
        super(context, 1);
        this.choose2Result = choose2Result;
        // The field has no initializer, so a list created during super(...) is kept for this
        // addAll; the caller's list must be non-null.
        this.list.addAll(list);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_choose_line;
    }

    @Override
    protected void initView(View contentView) {

        RecyclerView lineRecyclerView = contentView.findViewById(R.id.lineRecyclerView);
        TextView tv_cancl = contentView.findViewById(R.id.tv_cancle);
        // Assigns a new empty ArrayList to list and gives that same object to the adapter.
        OnlyTextAdapter onlyTextAdapter=new OnlyTextAdapter(list = new ArrayList<>(),R.layout.item_only_tv);
        lineRecyclerView.setLayoutManager(new LinearLayoutManager(_context));
        lineRecyclerView.setAdapter(onlyTextAdapter);
        onlyTextAdapter.setList(this.list);
        onlyTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            // choose2Result is called without a null check, so the callback must be supplied.
            choose2Result.ChooseData(adapter.getData().get(position).toString(), "");
            dismiss();
        });



        tv_cancl.setOnClickListener(v -> dismiss());
    }

}
