/*
 * Sends a house order through the model and hands the outcome to the view; the request's
 * subscription is kept in mRxManage, and a success passes the raw BaseResponse straight to
 * mView.orderHouse.
 */
package com.welmenix.goodflowerred.feature.home.presenter

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.home.contract.OrderHouseContract
import com.welmenix.goodflowerred.net.RxSubscriber

class OrderHousePresenter :OrderHouseContract.presenter(){
    override fun orderHouse(pid: String, rname: String, tel: String, content: String) {
        mRxManage.add(mModel.orderHouse(pid, rname, tel, content)
            .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                override fun _onNext(t: BaseResponse<String>) {
                    mView.orderHouse(t)
                }
                // The error code is dropped, so the view only gets the message, as a general error
                // tip.
                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }

            })
        )

    }
}
