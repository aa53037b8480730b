/*
 * Loads a page of online entries through the model. The string payload of each response is turned
 * into an OnLineBean and passed to the view. The subscription is registered with mRxManage. Errors
 * reach the view through noOnLine.
 */
package com.welmenix.goodflowerred.feature.discover.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.OnLineBean
import com.welmenix.goodflowerred.feature.discover.contract.OnLineContract
import com.welmenix.goodflowerred.net.RxSubscriber

class OnLinePresenter : OnLineContract.presenter() {

    override fun getOnLine(type: String, page: String, limit: String) {
        // Registering the subscription with mRxManage lets it be handled together with the
        // presenter's other subscriptions.
        mRxManage.add(mModel.getOnLine(type, page, limit)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // When secure is 1, the data string is parsed as an OnLineBean. Any other
                        // value, for example 0, gives the view an empty OnLineBean, so it is still
                        // called back.
                        if (t.secure == 1) {
                            val responseBaen = BocResponse.getInstance().getContent(t.data, OnLineBean::class.java) as OnLineBean
                            mView.getOnLine(responseBaen)

                        } else {
                            val responseBaen = OnLineBean()
                            mView.getOnLine(responseBaen)
                        }


                    }

                    // The code argument is ignored, and only the message reaches the view.
                    override fun _onError(code: String?, message: String) {
                        mView.noOnLine(message)
                    }
                }));
    }


}
