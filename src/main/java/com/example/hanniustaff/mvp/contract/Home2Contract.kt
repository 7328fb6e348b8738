/*
 * Declares two map-based requests: getData returns CommonBean and getProvince returns
 * ProvinceBean. Presenter mirrors both with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.elritra.common.bean.ProvinceBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class Home2Contract {
	interface Model : IModel {
		/**
		 * Takes a request map, unlike the String token in
		 * HomeContract.
		 */
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun getProvince(requestDataMap: Map<String, Any>): Observable<HttpResult<ProvinceBean>>
    }

    interface View : IView {
	    /**
	     * setProvinceData is the View's only callback and takes ProvinceBean; no callback here
	     * accepts the CommonBean from getData.
	     */
	    fun setProvinceData(data: ProvinceBean)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun getProvince(requestDataMap: Map<String, Any>)
    }

}
