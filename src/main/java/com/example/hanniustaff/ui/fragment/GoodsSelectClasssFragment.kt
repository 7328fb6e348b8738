/*
 * Loads the whole category tree once from category/index, fills the left list with first-level
 * categories and selects the first of them. Left taps go through select, which moves the single
 * selected mark and swaps the right list's data. A tap inside a right group resolves the category
 * from the group and index, then finishes the host activity with it.
 */
package com.example.hanniustaff.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.GoodsSelectClassContract
import com.example.hanniustaff.mvp.model.bean.Category
import com.example.hanniustaff.mvp.model.bean.GoodsSelectClassBean
import com.example.hanniustaff.mvp.model.bean.categoryBean
import com.example.hanniustaff.mvp.presenter.GoodsSelectClassPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.GoodsSelectClasssLeftAdapter
import com.example.hanniustaff.ui.adapter.GoodsSelectClasssRightAdapter
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_goods_select_class.*

/**
 * 选择分类: first-level categories on the left, the chosen one's groups and their categories on the right. A tap on a
 * category returns its "name" and "id" with RESULT_OK to the screen that asked (request code 124).
 */
class GoodsSelectClasssFragment : BaseMvpFragment<GoodsSelectClassContract.View, GoodsSelectClassContract.Presenter>(),
    GoodsSelectClassContract.View {

    companion object {
        fun getInstance(title: String): GoodsSelectClasssFragment {
            val fragment = GoodsSelectClasssFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    var leftList: MutableList<categoryBean> = ArrayList()
    var rightList: MutableList<Category> = ArrayList()
    private val leftAdapter by lazy { GoodsSelectClasssLeftAdapter(leftList) }
    private val rightAdapter by lazy { GoodsSelectClasssRightAdapter(rightList) }

    override fun attachLayoutRes(): Int = R.layout.fragment_goods_select_class

    override fun createPresenter(): GoodsSelectClassContract.Presenter = GoodsSelectClassPresenter()

    override fun initView(view: View) {
        super.initView(view)
        leftRecyclerView.layoutManager = LinearLayoutManager(context)
        leftRecyclerView.adapter = leftAdapter
        rightRecyclerView.layoutManager = LinearLayoutManager(context)
        rightRecyclerView.adapter = rightAdapter
        leftAdapter.setOnItemClickListener { _, _, position -> select(position) }
        rightAdapter.setOnChildPositionListener(object : GoodsSelectClasssRightAdapter.OnChildClickListener {
            // position picks the group in the right list and index the category within it; for
            // example, (1, 0) returns the first category of the second group, with its id as a
            // String.
            override fun success(index: Int, position: Int) {
                val category = rightAdapter.data[position].category[index]
                requireActivity().setResult(Activity.RESULT_OK,
                    Intent().putExtra("name", category.name).putExtra("id", category.id.toString()))
                requireActivity().finish()
            }
        })
    }

    override fun lazyLoad() {
        // One request carrying only the token; there is no page parameter.
        mPresenter?.getData(RequestUtils.requestDataMap(mutableListOf("access_token"),
            mutableListOf(RequestUtils.AccessToken("category/index"))))
    }

    /** marks the first-level category at [position] and shows its groups */
    private fun select(position: Int) {
        // Example: tapping position 2 sets isSelect only on the third bean, redraws every left row
        // so the old mark clears, and shows that bean's groups on the right.
        leftAdapter.data.forEachIndexed { i, bean -> bean.isSelect = i == position }
        leftAdapter.notifyDataSetChanged()
        rightAdapter.setList(leftAdapter.data[position].category)
    }

    override fun setData(data: GoodsSelectClassBean) {
        leftAdapter.setList(data.list)
        // Opening on the first category keeps the right side filled whenever categories exist; an
        // empty reply leaves the right side as it was.
        if (data.list.isNotEmpty()) select(0)
    }
}
