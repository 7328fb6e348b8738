package com.example.hanniustaff.ui.adapter

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CaiGouBean
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean

/**
 * The orders whose packs I scanned (已分拣/已装车/已签收/已扫码/已送达): CaiGouAdapter's row over TaIndexListBean.
 */
class SortedAdapter(data: MutableList<TaIndexListBean>?, layoutResId: Int = R.layout.item_sorted) :
    PackRowAdapter<TaIndexListBean>(data, layoutResId, {
        CaiGouBean(it.number, it.order_num, it.receiver_name, it.town, it.pack_get, listOf(), "")
    })
