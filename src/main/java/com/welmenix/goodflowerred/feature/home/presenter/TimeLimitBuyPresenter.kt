/*
 * Loads one page of time-limited purchase items. The model request's subscription is kept in
 * mRxManage. On success the response's data string is parsed into a TimeLimitBuyBean through
 * BocResponse and handed to mView.timeLimitBuy.
 */
package com.welmenix.goodflowerred.feature.home.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean
import com.welmenix.goodflowerred.feature.home.contract.TimeLimitBuyContract
import com.welmenix.goodflowerred.net.RxSubscriber

class TimeLimitBuyPresenter :TimeLimitBuyContract.presenter(){
    override fun timeLimitBuy(page: String, limit: String) {
        mRxManage.add(mModel.timeLimitBuy(page, limit)
            .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {
                    val bean = BocResponse.getInstance().getContent<TimeLimitBuyBean>(
                        t.data,
                        TimeLimitBuyBean::class.java
                    )
                    mView.timeLimitBuy(bean)

                }
                // A failure goes to noTimeLimitBuy instead of showErrorTip, so the view handles
                // this case on its own.
                override fun _onError(code: String?, message: String) {
                    mView.noTimeLimitBuy(message)
                }

            })
        )

    }
}
