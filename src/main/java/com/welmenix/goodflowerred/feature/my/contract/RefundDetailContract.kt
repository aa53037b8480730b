/*
 * Contract for the refund detail screen, with two independent id-based requests, each returning an
 * Observable of BaseResponse<String>. For refundDetail, the view gets the response parsed into a
 * RefundDetailBean. For cancelRefund, the view gets the BaseResponse<String> itself, unparsed.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.RefundDetailBean
import rx.Observable

/**
 * 退款详情 契约类
 */
interface RefundDetailContract {


    interface model: BaseModel{
        fun refundDetail(id :String): Observable<BaseResponse<String>>
        fun cancelRefund(id :String): Observable<BaseResponse<String>>
    }

    interface view: BaseView{
        fun refundDetail(response: RefundDetailBean)
        fun cancelRefund(response: BaseResponse<String>)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun refundDetail(id :String)
        abstract fun cancelRefund(id :String)

    }

}
