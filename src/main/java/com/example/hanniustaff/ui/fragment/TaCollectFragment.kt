package com.example.hanniustaff.ui.fragment

import android.os.Bundle

/**
 * 他的收藏 tab of a customer's shop page: the goods the customer collected, paged.
 */
class TaCollectFragment : TaZuJiFragment() {

    companion object {
        fun getInstance(id: String): TaCollectFragment {
            val fragment = TaCollectFragment()
            fragment.arguments = Bundle()
            fragment.mem_id = id
            return fragment
        }
    }

    override fun lazyLoad() {
        mPresenter?.getCollectData(request("index/collectmore"))
    }
}
