/*
 * Declares the MVP roles for a paged time-limited buy list: the presenter forwards page and limit
 * as Strings to the model. The view gets either a TimeLimitBuyBean or, through noTimeLimitBuy, a
 * message.
 */
package com.welmenix.goodflowerred.feature.home.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean
import rx.Observable

interface TimeLimitBuyContract {
    interface model : BaseModel {
        /**限时秒杀*/
        fun timeLimitBuy(page: String, limit: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun timeLimitBuy(baseResponse: TimeLimitBuyBean)
        fun noTimeLimitBuy(message: String)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun timeLimitBuy(page: String, limit: String)
    }
}
