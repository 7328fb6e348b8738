/*
 * Declares the MVP contract for the ZGHome page. One map-driven Model call yields an Observable of
 * HttpResult<TodayBean>, which is the same payload type as in TodayTaskContract. The View receives
 * it in setData.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.TodayBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class ZGHomeContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<TodayBean>>
    }

    interface View : IView {
        fun setData(data: TodayBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String, Any>)
    }
}
