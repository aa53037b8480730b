/*
 * Declares the commission contract: getCommission and getTeam each take one id and return
 * BaseResponse<String> from the model.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.PartnerIntegralBean

import rx.Observable

interface GetCommssionContract {
    interface model : BaseModel {
        fun getCommission(id: String): Observable<BaseResponse<String>>

        fun getTeam(id: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        /**
         * Both view callbacks receive a PartnerIntegralBean, so the commission and team results
         * share one bean type.
         */
        fun getCommission(response: PartnerIntegralBean)

        fun getTeam(response: PartnerIntegralBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getCommission(id: String)

        abstract fun getTeam(id: String)
    }
}
