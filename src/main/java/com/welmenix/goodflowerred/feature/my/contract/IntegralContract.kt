/*
 * Declares the contract for fetching integral data by uid: the model returns BaseResponse<String>,
 * the presenter triggers the request, and the view receives an IntegralBean.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.IntegralBean

import rx.Observable

interface IntegralContract {
    interface model : BaseModel {
        fun getIntegral(uid: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getIntegral(baseResponse: IntegralBean)

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getIntegral(uid: String)
    }
}
