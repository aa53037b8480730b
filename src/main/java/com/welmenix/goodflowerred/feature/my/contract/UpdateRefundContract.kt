/*
 * Contract for editing a refund application. updateRefund sends id, uid, mrefund and content as
 * Strings to the model, and the view gets the resulting BaseResponse<String> without parsing.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import rx.Observable

/**
 * 修改退款申请 契约类
 */
interface UpdateRefundContract {
    interface model : BaseModel {
        fun updateRefund(id: String,uid: String,mrefund: String,content: String): Observable<BaseResponse<String>>

    }

    interface view : BaseView {
        fun updateRefund(response: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun updateRefund(id: String,uid: String,mrefund: String,content: String)

    }
}
