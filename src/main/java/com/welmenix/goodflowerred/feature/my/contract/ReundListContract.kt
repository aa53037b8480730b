/*
 * Contract for the refund list. refundList requests a page using page, limit and uid, all as
 * Strings. The view receives either a parsed RefundListResponse or, through norefundList, a plain
 * String on a separate callback.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.RefundListResponse
import rx.Observable

/**
 *退款列表契约类
 */
interface ReundListContract {
    interface model: BaseModel{
        fun refundList(page: String,limit : String,uid: String): Observable<BaseResponse<String>>
    }
    interface view: BaseView{
        fun refundList(response: RefundListResponse)
        fun norefundList(response: String)
    }
    abstract class presenter : BasePresenter<view, model>() {
        abstract fun refundList(page: String,limit : String,uid: String)
    }
}
