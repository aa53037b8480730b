/*
 * Loads the online type list. The data string of each response is converted with BocResponse into
 * a TypeResponse for the view. The subscription is kept in mRxManage, and failures are shown
 * through the view's generic showErrorTip.
 */
package com.welmenix.goodflowerred.feature.discover.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TypeResponse
import com.welmenix.goodflowerred.feature.discover.contract.OnLineTypeContract
import com.welmenix.goodflowerred.net.RxSubscriber

class OnLineTypePresenter : OnLineTypeContract.presenter() {

    override fun onLineType() {
        mRxManage.add(mModel.onLineType()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // The data is parsed without checking secure, unlike the paged presenters.
                        val response = BocResponse.getInstance().getContent(t.data, TypeResponse::class.java) as TypeResponse
                        mView.onLineType(response)
                    }

                    // There is no dedicated failure callback here, so the message goes to
                    // showErrorTip.
                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }));
    }
}
