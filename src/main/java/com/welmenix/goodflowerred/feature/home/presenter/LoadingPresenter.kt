/*
 * Fetches LoadingBean data once per loading() call: the model's Observable is subscribed with
 * mContext and false and kept in mRxManage, its data goes through getContent to mView.loading, and
 * failures go to showErrorTip.
 */
package com.welmenix.goodflowerred.feature.home.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.LoadingBean
import com.welmenix.goodflowerred.feature.home.contract.LoadingContract
import com.welmenix.goodflowerred.net.RxSubscriber

class LoadingPresenter : LoadingContract.presenter() {

    override fun loading() {
        mRxManage.add(mModel.loading()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val o = BocResponse.getInstance().getContent(t.data, LoadingBean::class.java)
                        // The cast throws if getContent returns null or another type, so
                        // mView.loading only ever gets a LoadingBean.
                        mView.loading(o as LoadingBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }


}
