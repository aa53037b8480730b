/*
 * Looks up integral data for a uid and hands the view an IntegralBean decoded from the response
 * data. Errors go to the view as a tip. The RxSubscriber gets false as its second argument, as in
 * the team and commission loads.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.IntegralBean
import com.welmenix.goodflowerred.feature.my.contract.IntegralContract
import com.welmenix.goodflowerred.net.RxSubscriber

class IntegralPresenter : IntegralContract.presenter() {
    override fun getIntegral(uid: String) {
        mRxManage.add(mModel.getIntegral(uid).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
            override fun _onError(code: String?, message: String) {
                mView.showErrorTip(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                val allData = BocResponse.getInstance().getContent(t.data, IntegralBean::class.java) as IntegralBean
                mView.getIntegral(allData)
            }
        }))
    }
}
