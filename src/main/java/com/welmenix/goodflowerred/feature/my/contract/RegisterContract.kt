/*
 * Registration contract. The presenter forwards register, getIntegralinfo and getCode to the
 * model, and each returns an Observable of BaseResponse<String>. Only register's result reaches
 * the view parsed, as a RegisterResponse; the other two arrive as the raw response. Unlike the
 * sibling contracts, the nested types here are capitalised as Model and View.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.RegisterResponse
import rx.Observable

/**
 * 注册 契约类
 */
interface RegisterContract {

    interface Model : BaseModel {
        fun register(title: String, pwd: String,smscode: String): Observable<BaseResponse<String>>
        fun getIntegralinfo(id: String): Observable<BaseResponse<String>>
        fun getCode(title: String, type : String): Observable<BaseResponse<String>>
    }

    interface View : BaseView {
        fun register(baseResponse: RegisterResponse)
        fun getIntegralinfo(baseResponse: BaseResponse<String>)
        fun getCode(baseResponse: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<View, Model>() {
        abstract fun register(title: String, pwd: String,smscode: String)
        abstract fun getIntegralinfo(id: String)
        abstract fun getCode(title: String, type: String)
    }
}
