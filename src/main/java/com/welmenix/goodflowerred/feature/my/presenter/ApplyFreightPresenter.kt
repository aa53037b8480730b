/*
 * Presenter for the freight application screen: it sends the order id, user id, courier and
 * shipment number to mModel.applyFreight and passes the full response to the view on success.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import com.welmenix.goodflowerred.feature.my.contract.ApplyFreightContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * 申请运费
 */
class ApplyFreightPresenter: ApplyFreightContract.presenter(){
    override fun applyFreight(id: String, uid: String, kd: String, fhdh: String) {
        mRxManage.add(mModel.applyFreight(id,uid,kd,fhdh)
                .subscribe( object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        BocResponse.getInstance().getContent(t.data, UserInfo::class.java)
                        mView.applyFreight(t)
                    }

                    // Any failure only shows the message as an error tip, and the view's
                    // applyFreight callback is not called.
                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

}
