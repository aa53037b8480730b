/*
 * Declares the address-book MVP contract. The model issues list, add, edit, set-default and delete
 * requests as RxJava Observables of BaseResponse<String>. The view receives their results, and the
 * presenter is bound to both through BasePresenter<view, model>. Presenter methods mirror the
 * model's names and arguments but return nothing, so results reach the screen only through the
 * view callbacks.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.AddressBean

import rx.Observable

interface AddressManagerContract {
    interface model : BaseModel {

        fun addressList(): Observable<BaseResponse<String>>

        fun addAddress(
                username: String,
                tel: String,
                province: String,
                city: String,
                addr: String
        ): Observable<BaseResponse<String>>
        /**
         * editAddress repeats the five addAddress fields in the same order and appends id and
         * is_default, all as strings, so a swapped argument still compiles.
         */
        fun editAddress(
                username: String,
                tel: String,
                province: String,
                city: String,
                addr: String,
                id: String, is_default: String
        ): Observable<BaseResponse<String>>

        fun setDefault(id: String, is_default: String): Observable<BaseResponse<String>>

        fun deleteAddress(id: String): Observable<BaseResponse<String>>

    }

    interface view : BaseView {

        /**
         * Unlike the other callbacks, addressList hands the view an AddressBean rather than the
         * model's BaseResponse<String>, so the presenter implementation owns that conversion.
         */
        fun addressList(baseResponse: AddressBean)

        fun addAddress(baseResponse: BaseResponse<String>)

        fun editAddress(baseResponse: BaseResponse<String>)

        /**
         * noAddress carries only a message string, not a response object.
         */
        fun noAddress(message: String)

        fun setDefault(baseResponse: BaseResponse<String>)

        fun deleteAddress(baseResponse: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {

        abstract fun addressList()

        abstract fun addAddress(
                username: String,
                tel: String,
                province: String,
                city: String,
                addr: String
        )
        abstract fun editAddress(
                username: String,
                tel: String,
                province: String,
                city: String,
                addr: String,
                id: String, is_default: String
        )

        abstract fun setDefault(id: String, is_default: String)

        abstract fun deleteAddress(id: String)

    }
}
