/*
 * Loads team and commission figures for an id and hands each to the view as a PartnerIntegralBean.
 * Both methods follow the same path: a model call, an RxSubscriber built with false as its second
 * argument, decoding of t.data through BocResponse, then the view callback. Errors surface only as
 * a tip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.PartnerIntegralBean
import com.welmenix.goodflowerred.feature.my.contract.GetCommssionContract
import com.welmenix.goodflowerred.net.RxSubscriber

class GetCommsionPresenter : GetCommssionContract.presenter() {
    override fun getTeam(id: String) {
        mRxManage.add(mModel.getTeam(id).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {

            override fun _onNext(t: BaseResponse<String>) {
                // The cast is to a non-null type, so a null or differently typed result from
                // getContent throws here instead of reaching the view.
                val allData = BocResponse.getInstance().getContent(t.data, PartnerIntegralBean::class.java) as PartnerIntegralBean
                mView.getTeam(allData)
            }

            override fun _onError(code: String?, message: String) {
                mView.showErrorTip(message)
            }
        }))
    }

    override fun getCommission(id: String) {
        mRxManage.add(mModel.getCommission(id).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {

            override fun _onNext(t: BaseResponse<String>) {
                // Decodes into the same PartnerIntegralBean type that getTeam uses.
                val allData = BocResponse.getInstance().getContent(t.data, PartnerIntegralBean::class.java) as PartnerIntegralBean
                mView.getCommission(allData)
            }

            override fun _onError(code: String?, message: String) {
                mView.showErrorTip(message)
            }
        }))
    }
}
