/*
 * Loads team integral data for an id and passes it to mView.getTeamIntegral, parsed from the
 * response data into a TeamIntegralBran. The subscription is registered in mRxManage, and failures
 * show only the message through showErrorTip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TeamIntegralBran
import com.welmenix.goodflowerred.feature.my.contract.PartnerIntegralContract
import com.welmenix.goodflowerred.net.RxSubscriber

class PartnerIntegralPresenter : PartnerIntegralContract.presenter() {

    override fun getTeamIntegral(id: String) {
        mRxManage.add(mModel.getTeamIntegral(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.getTeamIntegral(
                                BocResponse.getInstance().getContent(
                                        t.data, TeamIntegralBran::class.java) as TeamIntegralBran)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))

    }
}
