/*
 * Contract for loading the user's basic profile. userInfo takes no arguments, the model returns an
 * Observable of BaseResponse<String>, and the view receives it parsed into a UserInfo.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import rx.Observable

/**
 * 用户基本信息的契约类
 */
interface UserInfoContract {

    interface model: BaseModel{
        fun userInfo(): Observable<BaseResponse<String>>
    }

    interface view: BaseView{
        fun userInfo(baseResponse: UserInfo)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun userInfo()
    }
}
