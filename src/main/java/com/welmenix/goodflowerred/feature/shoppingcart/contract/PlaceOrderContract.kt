/*
 * Declares the contract for the order screen: the view, the model behind it and the presenter
 * between them. The presenter's abstract methods mirror the model's one-for-one, with identical
 * arguments. Every model call returns a BaseResponse<String> observable, while the view callbacks
 * take typed beans such as OrderNumBean and PayResponse, so turning one into the other is left to
 * the presenter subclass. Two flows run side by side, one for cart entries keyed by shopids and
 * one for a single product keyed by pid, attrid1, attrid2 and num.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.OrderNumBean
import com.welmenix.goodflowerred.entity.response.PayResponse
import com.welmenix.goodflowerred.entity.response.ShoppingCartOrderBean
import com.welmenix.goodflowerred.entity.response.WeixinPay

import rx.Observable

interface PlaceOrderContract {
    interface model : BaseModel {
        fun rsaSign(id:String,type:String,uid:String): Observable<BaseResponse<String>>

        /**
         * The Buy variants take is_jf and buyer_remarks on top of the PlaceOrder variants'
         * arguments.
         */
        fun shoppingCartBuy(shopids:List<String>,addrid:String,  uid:String,is_jf:Int,buyer_remarks:String): Observable<BaseResponse<String>>
        fun goodsBuy(pid:String,attrid1:String,attrid2:String,num:String,  uid:String,addrid:String,is_jf:Int,buyer_remarks:String): Observable<BaseResponse<String>>
        fun goodsPlaceOrder(pid:String,attrid1:String,attrid2:String,num:String,  uid:String,addrid:String): Observable<BaseResponse<String>>
        fun shoppingCartPlaceOrder(shopids:List<String>,addrid:String,  uid:String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        /**
         * weixinSign has no model or presenter counterpart in this contract.
         */
        fun rsaSign(response : PayResponse)
        fun weixinSign(response : WeixinPay)

        fun shoppingCartBuy(response : OrderNumBean)
        /**
         * Both PlaceOrder callbacks receive ShoppingCartOrderBean, while both Buy callbacks
         * receive OrderNumBean.
         */
        fun goodsPlaceOrder(response : ShoppingCartOrderBean)
        fun shoppingCartPlaceOrder(response : ShoppingCartOrderBean)
        fun goodsBuy(response : OrderNumBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun rsaSign(id:String,type:String,uid:String)
        abstract fun shoppingCartBuy(shopids:List<String>,addrid:String,  uid:String,is_jf:Int,buyer_remarks:String)
        abstract fun goodsBuy(pid:String,attrid1:String,attrid2:String,num:String,  uid:String,addrid:String,is_jf:Int,buyer_remarks:String)
        abstract fun goodsPlaceOrder(pid:String,attrid1:String,attrid2:String,num:String,  uid:String,addrid:String)
        abstract fun shoppingCartPlaceOrder(shopids:List<String>,addrid:String,  uid:String)
    }
}
