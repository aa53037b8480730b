/*
 * Declares the forgotten-password contract: getCode requests a code for title, and forgetPwd sends
 * title, smscode and pwd. Both results reach the view as BaseResponse<String>.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse

import rx.Observable

interface ForgetPwdContract {
    interface model : BaseModel {
        fun getCode(title: String): Observable<BaseResponse<String>>

        /**
         * forgetPwd takes the same title as getCode along with smscode, but nothing in these
         * signatures ties the two calls together.
         */
        fun forgetPwd(title: String, smscode: String, pwd: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getCode(baseResponse: BaseResponse<String>)

        fun forgetPwd(baseResponse: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getCode(title: String)

        abstract fun forgetPwd(title: String, smscode: String, pwd: String)

    }
}
