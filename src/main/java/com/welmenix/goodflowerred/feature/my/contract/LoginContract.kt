/*
 * Declares the login contract with password login, code login via loginDynamic, and a code
 * request. It uses the capitalised Model, View and Presenter names, unlike the other contracts
 * here.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo

import rx.Observable

interface LoginContract {

    interface Model : BaseModel {

        /**
         * login and loginDynamic both carry the permission flag as a Boolean, the only non-string
         * parameter in these contracts.
         */
        fun login(title: String, pwd: String, permission: Boolean): Observable<BaseResponse<String>>
        fun loginDynamic(title: String, smscode: String, permission: Boolean): Observable<BaseResponse<String>>
        fun loginGetCode(title: String): Observable<BaseResponse<String>>
    }

    interface View : BaseView {

        fun login(baseResponse: UserInfo)
        fun loginDynamic(baseResponse: UserInfo)
        /**
         * loginGetCode passes the raw BaseResponse<String> to the view, while both login paths
         * deliver a UserInfo.
         */
        fun loginGetCode(baseResponse: BaseResponse<String>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {

        abstract fun login(title: String, pwd: String, permission: Boolean)
        abstract fun loginDynamic(title: String, smscode: String, permission: Boolean)
        abstract fun loginGetCode(title: String)

    }

}
