/*
 * Declares the profile-editing contract with one model request per change: uploadFile with
 * pic_head, nickname, gender and birthday. Each request is an Observable of BaseResponse<String>,
 * with a matching presenter trigger and a view callback that receives the raw response.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse

import rx.Observable

interface EditUserInfoContract {
    interface model : BaseModel {
        /**
         * uploadFile takes id as its second argument while the three modify methods take it first;
         * all are strings, so a swapped call still compiles.
         */
        fun uploadFile(
                pic_head: String,
                id: String
        ): Observable<BaseResponse<String>>

        fun modifyName(id: String, nickname: String): Observable<BaseResponse<String>>
        /**
         * gender and birthday travel as plain strings, so any formatting is left to the caller.
         */
        fun modifyGender(id: String, gender: String): Observable<BaseResponse<String>>
        fun modifyBirth(id: String, birthday: String): Observable<BaseResponse<String>>

    }

    interface view : BaseView {
        fun uploadFile(baseResponse: BaseResponse<String>)
        fun modifyName(baseResponse: BaseResponse<String>)
        fun modifyGender(baseResponse: BaseResponse<String>)
        fun modifyBirth(baseResponse: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun uploadFile(
                pic_head: String,
                id: String
        )
        abstract fun modifyName(id: String, nickname: String)
        abstract fun modifyGender(id: String, gender: String)
        abstract fun modifyBirth(id: String, birthday: String)
    }
}
