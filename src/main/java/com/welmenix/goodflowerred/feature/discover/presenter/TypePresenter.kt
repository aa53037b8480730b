/*
 * Loads the ecology type list. The response's String data is parsed with BocResponse into a
 * TypeResponse and delivered to the view. The subscription is registered in mRxManage, and errors
 * go to showErrorTip.
 */
package com.welmenix.goodflowerred.feature.discover.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TypeResponse
import com.welmenix.goodflowerred.feature.discover.contract.TypeContract
import com.welmenix.goodflowerred.net.RxSubscriber

class TypePresenter : TypeContract.presenter() {

    override fun ecologyType() {
        mRxManage.add(mModel.ecologyType()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // The data is parsed directly, with no check of secure.
                        val response = BocResponse.getInstance().getContent(t.data, TypeResponse::class.java) as TypeResponse
                        mView.ecologyType(response)
                    }

                    override fun _onError(code: String?, message: String) {
                        // The error code is dropped, and only the message is shown.
                        mView.showErrorTip(message)
                    }
                }));
    }
}
