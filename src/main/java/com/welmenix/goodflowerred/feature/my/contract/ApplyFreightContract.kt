/*
 * Declares the contract for a single freight request. The model sends id, uid, kd and fhdh as
 * strings and returns an Observable, the presenter takes the same four arguments, and the view
 * receives the BaseResponse<String> unchanged.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse

import rx.Observable

interface ApplyFreightContract {
    interface model : BaseModel {
        fun applyFreight(
            id: String,
            uid: String,
            kd: String,
            fhdh: String
        ): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun applyFreight(baseResponse: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun applyFreight(
            id: String,
            uid: String,
            kd: String,
            fhdh: String
        )

    }
}
