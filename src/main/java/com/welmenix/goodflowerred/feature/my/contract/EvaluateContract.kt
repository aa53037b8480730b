/*
 * Declares the evaluation contract: a photo upload and an addEvaluate submission issued by the
 * model, triggered by the presenter and reported back to the view.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.AddEvaluateResponse
import com.welmenix.goodflowerred.entity.response.UploadResponse

import rx.Observable

interface EvaluateContract {
    interface model : BaseModel {
        /**
         * uploadPhoto is the one request here whose response is already typed,
         * BaseResponse<UploadResponse>, and the view receives that same type unchanged.
         */
        fun uploadPhoto(
            file: String
        ): Observable<BaseResponse<UploadResponse>>

        fun addEvaluate(
            userid: String, oid: String, proinfo: String
        ): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun uploadPhoto(response: BaseResponse<UploadResponse>)
        /**
         * addEvaluate's view callback takes AddEvaluateResponse although the model emits
         * BaseResponse<String>, so the presenter converts between them.
         */
        fun addEvaluate(response: AddEvaluateResponse)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun uploadPhoto(file: String)
        abstract fun addEvaluate(userid: String, oid: String, proinfo: String)
    }
}
