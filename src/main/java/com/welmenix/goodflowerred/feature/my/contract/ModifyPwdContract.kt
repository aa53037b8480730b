/*
 * Declares the password-change contract: a single modifyPwd request that carries platform,
 * oldpassword, password, passwordconf and id as strings and returns BaseResponse<String> to the
 * view.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse

import rx.Observable

interface ModifyPwdContract {
    interface model : BaseModel {
        /**
         * password and passwordconf are both sent, and nothing in this contract compares them.
         */
        fun modifyPwd(
                platform: String,
                oldpassword: String,
                password: String,
                passwordconf: String,
                id: String
        ): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun modifyPwd(baseResponse: BaseResponse<String>)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun modifyPwd(platform: String, oldpassword: String,
                               password: String,
                               passwordconf: String, id: String)
    }
}
