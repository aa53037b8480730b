/*
 * Declares the order-detail contract. The model loads an order and performs cancel,
 * remind-delivery, confirm-receipt, delete and signing requests as Observables of
 * BaseResponse<String>. The view receives typed beans instead of those raw responses, and the
 * presenter mirrors the model's six requests with no return values.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.DoOrderBean
import com.welmenix.goodflowerred.entity.response.OrderDetailBean
import com.welmenix.goodflowerred.entity.response.PayResponse
import com.welmenix.goodflowerred.entity.response.WeixinPay

import rx.Observable

interface OrderDetailContract {
    interface model : BaseModel {

        /**
         * getOrderDetail takes userid before id, while remindDeliver takes id before userid; both
         * are strings, so swapping them compiles.
         */
        fun getOrderDetail(
            userid: String,
            id: String
        ): Observable<BaseResponse<String>>



        /**
         * cancelOrder is the only order action here that takes an id without a userid.
         */
        fun cancelOrder(
            id: String
        ): Observable<BaseResponse<String>>

        fun remindDeliver(
            id: String
            , userid: String
        ): Observable<BaseResponse<String>>
        fun confirmGet(
            oid: String
            , userid: String
        ): Observable<BaseResponse<String>>

        fun delorder(
            oid: String
            , userid: String
        ): Observable<BaseResponse<String>>

        fun rsaSign(
            id: String,
            type: String,
            uid:String
        ): Observable<BaseResponse<String>>
    }

    interface view : BaseView {

        fun getOrderDetail(baseResponse: OrderDetailBean)

        /**
         * All four order actions report back through the same DoOrderBean type.
         */
        fun cancelOrder(baseResponse: DoOrderBean)

        fun remindDeliver(baseResponse: DoOrderBean)
        fun confirmGet(baseResponse: DoOrderBean)
        fun delorder(baseResponse: DoOrderBean)
        fun rsaSign(response: PayResponse)
        /**
         * weixinSign has no matching model or presenter request in this contract; rsaSign with its
         * type argument is the only signing request declared.
         */
        fun weixinSign(response: WeixinPay)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getOrderDetail(userid: String, id: String)

        abstract fun cancelOrder(id: String)

        abstract fun remindDeliver(id: String, userid: String)

        abstract fun confirmGet(oid: String, userid: String)

        abstract fun delorder(oid: String, userid: String)
        abstract fun rsaSign(id: String, type: String,uid:String)
    }
}
