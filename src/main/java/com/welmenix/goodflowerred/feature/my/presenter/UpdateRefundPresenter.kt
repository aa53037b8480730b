/*
 * Sends an update to an existing refund. It forwards id, uid, amount and content to mModel,
 * registers the subscription with mRxManage, and passes the raw response or the error message to
 * mView.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.UpdateRefundContract
import com.welmenix.goodflowerred.net.RxSubscriber

class UpdateRefundPresenter : UpdateRefundContract.presenter() {
    override fun updateRefund(id: String, uid: String, mrefund: String, content: String) {
        mRxManage.add(mModel.updateRefund(id,uid,mrefund,content).subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Nothing is decoded here, so the view receives the response exactly as
                        // delivered.
                        mView.updateRefund(t)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }
        ))
    }
}
