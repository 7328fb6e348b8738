/*
 * Fetches data for the MineZhangHuContract view, and createModel returns a new MineZhangHuModel on
 * each call.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.MineZhangHuContract
import com.example.hanniustaff.mvp.model.MineZhangHuModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class MIneZhangHuPresenter : BasePresenter<MineZhangHuContract.Model, MineZhangHuContract.View>(),
    MineZhangHuContract.Presenter {
    override fun createModel(): MineZhangHuContract.Model {
        return MineZhangHuModel()
    }
    /**
     * Passes false as the ss flag whatever page the map holds, and forwards only the result's data
     * to setData.
     */
    override fun getData(requestDataMap: Map<String,Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel, mView, false, {
            mView?.setData(it.data)
        })
    }

}
