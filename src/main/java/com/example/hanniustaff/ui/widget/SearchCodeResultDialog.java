/*
 * Lets the user pick one package from a scan result shown in a two-column grid and reports that
 * pick on confirm. initView builds the adapter on a fresh empty list, so setData(ScanResultBean)
 * must come after initView; it passes the order number and the bean's all_pack list to the
 * adapter. Tapping a cell makes it the only selected one and records its id in seelct_id. The
 * confirm button hands that id to the Choose2Result callback before dismissing.
 */
package com.example.hanniustaff.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.hanniustaff.Constans;
import com.example.hanniustaff.R;
import com.example.hanniustaff.mvp.model.bean.ScanResultBean;
import com.example.hanniustaff.ui.adapter.SearchCodeResultAdapter;
import com.elritra.common.ui.widget.recycler.MaxRecyclerView;
import com.elritra.common.utils.UiUtils;
import com.elritra.common.utils.dialog.YDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchCodeResultDialog extends YDialog {

    List<ScanResultBean.AllPackBean> catBeans;
    MaxRecyclerView recyclerView;
    private SearchCodeResultAdapter mAdapter;
    /**
     * Starts empty, so confirming without tapping any cell reports an empty id.
     */
    String seelct_id = "";
    Constans.Choose2Result choose2Result;
    public SearchCodeResultDialog(Context context) {
        super(context, 1);
    }

    /**
     * Only this constructor stores a callback; with the other one, confirm just dismisses.
     */
    public SearchCodeResultDialog(Context context, Constans.Choose2Result choose2Result) {
        super(context, 2);
        this.choose2Result = choose2Result;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_search_result;
    }

    @Override
    protected void initView(View view) {
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        recyclerView = view.findViewById(com.elritra.common.R.id.recyclerView);
        tv_dialog_title.setText("选择包裹");
        mAdapter = new SearchCodeResultAdapter(catBeans = new ArrayList<>(), R.layout.item_search_code_result);
        recyclerView.setLayoutManager(new GridLayoutManager(_context, 2));
        recyclerView.setAdapter(mAdapter);
        // single selection: clear all, then mark the tapped package
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ScanResultBean.AllPackBean item = (ScanResultBean.AllPackBean) adapter.getData().get(position);
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect(false);
            }
            item.setSelect(true);
            // The id is kept apart from the row flags, so it survives a later setData until
            // another cell is tapped.
            seelct_id = item.getId();
            // A full refresh is needed because every cell's flag may have changed, not only the
            // tapped one's.
            mAdapter.notifyDataSetChanged();
        });
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            if (choose2Result != null) {
                // The second argument is always empty here; only the id is reported.
                choose2Result.ChooseData(seelct_id, "");
            }
            dismiss();
        });
    }

    @Override
    protected int getPaddingLeft() {
        return UiUtils.dp2Px(_context, 22.0F);
    }

    public void setData() {

    }

    public void setData(ScanResultBean resultBean) {
        // resultBean must be non-null; its order number and all_pack list go straight to the
        // adapter.
        mAdapter.setOrderNum(resultBean.getOrder_num());
        mAdapter.setList(resultBean.getAll_pack());
    }
}
