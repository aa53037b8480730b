/*
 * Contract for submitting a refund application. Eight String fields go from the presenter to the
 * model, and the view receives the unparsed BaseResponse<String>.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import rx.Observable

/**
 * 申请 退款 契约类
 */
interface RefundContract {
    interface model : BaseModel {
        /**
         * Parameter order must match the presenter's applyRefund. All eight parameters are
         * Strings, so swapping two of them still compiles.
         */
        fun applyRefund( uid: String,id: String,pid: String,attrid1: String,attrid2: String,ctype: String,mrefund: String,content: String): Observable<BaseResponse<String>>

    }

    interface view : BaseView {
        fun applyRefund(response: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun applyRefund( uid: String,id: String,pid: String,attrid1: String,attrid2: String,ctype: String,mrefund: String,content: String)

    }
}
