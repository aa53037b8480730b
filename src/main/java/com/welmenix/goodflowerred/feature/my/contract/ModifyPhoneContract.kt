/*
 * Declares the phone-change contract with two code requests and two submissions, paired as
 * getCodeByModify with modifyPhone and getCodeByBind with bindPhone. Each returns
 * BaseResponse<String> from the model, and the view receives it unchanged.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse

import rx.Observable

interface ModifyPhoneContract {
    interface model : BaseModel {
        fun getCodeByModify(
            title: String
        ): Observable<BaseResponse<String>>

        /**
         * modifyPhone sends only the code, with no phone number or title, so no link to the
         * getCodeByModify request is expressed in these signatures.
         */
        fun modifyPhone(
            code: String
        ): Observable<BaseResponse<String>>

        fun getCodeByBind(
            title: String
        ): Observable<BaseResponse<String>>

        /**
         * bindPhone takes newphone and bindcode together in one call, both as strings.
         */
        fun bindPhone(
            newphone: String,
            bindcode: String
        ): Observable<BaseResponse<String>>

    }

    interface view : BaseView {
        fun getCodeByModify(baseResponse: BaseResponse<String>)
        fun modifyPhone(baseResponse: BaseResponse<String>)
        fun getCodeByBind(baseResponse: BaseResponse<String>)
        fun bindPhone(baseResponse: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getCodeByModify(title: String)
        abstract fun modifyPhone(code: String)
        abstract fun getCodeByBind(title: String)
        abstract fun bindPhone(newphone: String,
                               bindcode: String)
    }
}
