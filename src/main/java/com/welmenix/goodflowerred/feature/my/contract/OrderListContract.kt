/*
 * MVP contract for the order list screen. Each presenter request calls the model method with the
 * same name, which returns an RxJava Observable of BaseResponse<String>. The view then receives a
 * parsed bean through its callback of the same name. All arguments, including page and limit, are
 * passed as Strings. BasePresenter is generic over view and model, and the presenter uses both.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.DoOrderBean
import com.welmenix.goodflowerred.entity.response.OrderListBean
import com.welmenix.goodflowerred.entity.response.PayResponse
import com.welmenix.goodflowerred.entity.response.WeixinPay
import rx.Observable

/**
 * 订单列表 契约类
 */
interface OrderListContract {


    interface model: BaseModel{

        fun rsaSign(id: String,type: String,uid : String): Observable<BaseResponse<String>>
        fun getOrderList(status: String,userid:String,page:String,limit:String): Observable<BaseResponse<String>>
        fun confirmGet(oid: String,userid:String): Observable<BaseResponse<String>>
        fun cancelOrder(id: String): Observable<BaseResponse<String>>
        fun remindDeliver(id: String,userid:String): Observable<BaseResponse<String>>
        fun delorder(oid: String,userid:String): Observable<BaseResponse<String>>
    }

    interface view: BaseView{
        fun getOrderList(baseResponse: OrderListBean)
        /**
         * Takes a plain String rather than an OrderListBean, so the view has a separate path for a
         * list result that carries no bean.
         */
        fun noOrderList(baseResponse: String)
        fun confirmGet(baseResponse: DoOrderBean)
        fun cancelOrder(baseResponse: DoOrderBean)
        fun remindDeliver(baseResponse: DoOrderBean)
        fun delorder(baseResponse: DoOrderBean)

        /**
         * The model's single rsaSign call has two view callbacks, this one and weixinSign, and
         * each takes its own payment bean.
         */
        fun rsaSign(response: PayResponse)

        fun weixinSign(response: WeixinPay)
    }

    abstract class presenter : BasePresenter<view, model>() {

        abstract fun rsaSign(id: String,type: String,uid : String)

        abstract fun getOrderList(status: String,userid:String,page:String,limit:String)

        abstract fun confirmGet(oid: String,userid:String)

        abstract fun cancelOrder(id: String)

        abstract fun remindDeliver(id: String, userid: String)

        abstract fun delorder(oid: String,userid:String)
    }

}
