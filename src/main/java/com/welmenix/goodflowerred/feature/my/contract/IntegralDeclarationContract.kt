/*
 * Declares the integral-declaration contract, whose single request takes no arguments. The
 * response arrives as BaseResponse<String>, and the view receives an IntegralDeclationBean.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.IntegralDeclationBean

import rx.Observable

interface IntegralDeclarationContract {
    interface model : BaseModel {
        fun getIntegralDeclaration(): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getIntegralDeclaration(response: IntegralDeclationBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getIntegralDeclaration()

    }
}
