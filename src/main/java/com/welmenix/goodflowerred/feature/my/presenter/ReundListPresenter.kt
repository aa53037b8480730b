/*
 * Loads one page of refund records for a user. refundList forwards page, limit and uid as strings
 * to mModel, adds the subscription to mRxManage, and decodes the payload before handing it to
 * mView.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.RefundListResponse
import com.welmenix.goodflowerred.feature.my.contract.ReundListContract
import com.welmenix.goodflowerred.net.RxSubscriber

class ReundListPresenter : ReundListContract.presenter() {
    override fun refundList( page: String, limit: String,uid:String) {
        mRxManage.add(mModel.refundList(page,limit,uid).subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext,false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // BocResponse decodes t.data into a RefundListResponse. The non-null cast
                        // throws if getContent returns null or another type.
                        var info  = BocResponse.getInstance().getContent(t.data, RefundListResponse::class.java) as RefundListResponse
                        mView.refundList(info)
                    }
                    override fun _onError(code: String, message: String) {
                        // Failures go to norefundList rather than showErrorTip, so the view
                        // handles a failed list load through its own callback.
                        mView.norefundList(message)
                    }
                }
        ))
    }
}
