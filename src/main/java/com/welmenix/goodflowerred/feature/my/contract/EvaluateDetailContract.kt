/*
 * Declares the contract for loading one evaluation's detail. The model requests it by oid and
 * userid, and the view receives an EvaluateDetailResponse rather than the model's
 * BaseResponse<String>.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.EvaluateDetailResponse

import rx.Observable

interface EvaluateDetailContract {
    interface model : BaseModel {
        fun getEvaluateDetail(
                oid: String, userid: String
        ): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getEvaluateDetail(baseResponse: EvaluateDetailResponse)
    }

    abstract class presenter : BasePresenter<view, model>() {
        /**
         * Arguments keep the model's order, oid first and then userid.
         */
        abstract fun getEvaluateDetail(oid: String, userid: String)
    }
}
