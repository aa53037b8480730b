/*
 * Handles a refund screen with two calls, each subscribed through mModel and registered in
 * mRxManage. refundDetail parses the response data into a RefundDetailBean for the view.
 * cancelRefund hands the whole unparsed BaseResponse to mView.cancelRefund. Both calls show only
 * the error message on failure.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.RefundDetailBean
import com.welmenix.goodflowerred.feature.my.contract.RefundDetailContract
import com.welmenix.goodflowerred.net.RxSubscriber

class RefundDetailPresenter: RefundDetailContract.presenter() {

    override fun cancelRefund(id: String) {
        mRxManage.add(
                mModel.cancelRefund(id)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false){
                            // Here code is declared as a non-null String, unlike the String? used
                            // in the order presenters.
                            override fun _onError(code: String, message: String) {
                                mView.showErrorTip(message)
                            }

                            override fun _onNext(t: BaseResponse<String>) {
                                // There is no parsing step, so the view receives the raw response
                                // and must read its fields itself.
                                mView.cancelRefund(t)
                            }
                        })
        )
    }

    override fun refundDetail(id: String) {
        mRxManage.add(
                mModel.refundDetail(id)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false){
                            override fun _onError(code: String, message: String) {
                                mView.showErrorTip(message)
                            }

                            override fun _onNext(t: BaseResponse<String>) {
                                // The RefundDetailBean cast has no null check, so a null parse
                                // result throws instead of reaching mView.refundDetail.
                                mView.refundDetail(
                                        BocResponse.getInstance()
                                                .getContent(t.data, RefundDetailBean::class.java)
                                                as RefundDetailBean)
                            }
                        })
        )
    }

}
