/*
 * Fetches help content for a type key and gives the view either a HelpContentBean decoded from the
 * response data or the error message as a tip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.HelpContentBean
import com.welmenix.goodflowerred.feature.my.contract.HelpCenterContract
import com.welmenix.goodflowerred.net.RxSubscriber

class HelpCenterPresenter : HelpCenterContract.presenter() {
    override fun getContent(type: String) {
        mRxManage.add(mModel.getContent(type).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
            override fun _onError(code: String?, message: String) {
                mView.showErrorTip(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                // BocResponse turns the t.data string into the bean. The non-null cast throws if
                // that yields null or another type.
                val allData = BocResponse.getInstance().getContent(t.data, HelpContentBean::class.java) as HelpContentBean
                mView.getContent(allData)
            }
        }))
    }
}
