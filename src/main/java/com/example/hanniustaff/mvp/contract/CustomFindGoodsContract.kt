/*
 * Declares six map-based requests. Four of them return CustomFindGoodsBean and two of them,
 * postAddFind and postRecommendGoods, return CommonBean. The View has two setters for the shared
 * bean type plus a no-argument success. Presenter mirrors each model method by name and parameter
 * with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class CustomFindGoodsContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>>
        fun getFindData(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>>
        fun getFindDetials(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>>
        /**
         * Both posts return CommonBean, while success() takes nothing, so no message or payload
         * from either post reaches the view through that callback.
         */
        fun postAddFind(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun postRecommendGoods(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun getDetials(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>>
    }

    interface View : IView {
	    /**
	     * setData and setDetails both take CustomFindGoodsBean; the type alone does not say which
	     * of the four requests returning that bean feeds which setter.
	     */
	    fun setData(data: CustomFindGoodsBean)
        fun setDetails(data: CustomFindGoodsBean)
        fun success()
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun getFindData(requestDataMap: Map<String, Any>)
        fun getFindDetials(requestDataMap: Map<String, Any>)
        fun postAddFind(requestDataMap: Map<String, Any>)
        fun postRecommendGoods(requestDataMap: Map<String, Any>)
        fun getDetials(requestDataMap: Map<String, Any>)
    }

}
