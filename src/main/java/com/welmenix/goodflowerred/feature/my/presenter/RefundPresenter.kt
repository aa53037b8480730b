/*
 * Submits a refund application and reports the outcome to the view. applyRefund passes its eight
 * string arguments to mModel.applyRefund in the same order and adds the resulting subscription to
 * mRxManage. An RxSubscriber then sends the result to mView.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import com.welmenix.goodflowerred.feature.my.contract.RefundContract
import com.welmenix.goodflowerred.net.RxSubscriber

class RefundPresenter : RefundContract.presenter() {
    override fun applyRefund(uid: String, id: String, pid: String, attrid1: String, attrid2: String, ctype: String, mrefund: String, content: String) {
        mRxManage.add(mModel.applyRefund(uid, id, pid, attrid1, attrid2, ctype, mrefund, content).subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        var info  = BocResponse.getInstance().getContent(t.data, UserInfo::class.java) as UserInfo
                        // The view gets the unchanged BaseResponse, so any decoding of the payload
                        // is left to the view.
                        mView.applyRefund(t)
                    }
                    override fun _onError(code: String, message: String) {
                        // On failure only the message reaches the view, and the code is not passed
                        // on.
                        mView.showErrorTip(message)
                    }
                }
        ))
    }
}
