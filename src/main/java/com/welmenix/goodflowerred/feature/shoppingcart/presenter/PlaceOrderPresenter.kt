/*
 * Sends order requests through mModel and hands each parsed reply to mView. Every method follows
 * one path: it subscribes to the model call with an RxSubscriber and registers the subscription
 * with mRxManage. On success, BocResponse parses the string in the reply's data field into a typed
 * bean, which goes to the matching view method; on failure, the message goes to
 * mView.showErrorTip. goodsPlaceOrder and shoppingCartPlaceOrder yield a ShoppingCartOrderBean,
 * goodsBuy and shoppingCartBuy yield an OrderNumBean, and rsaSign picks its bean type from its
 * type argument. mModel, mView, mContext and mRxManage all come from PlaceOrderContract.presenter.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.OrderNumBean
import com.welmenix.goodflowerred.entity.response.PayResponse
import com.welmenix.goodflowerred.entity.response.ShoppingCartOrderBean
import com.welmenix.goodflowerred.entity.response.WeixinPay
import com.welmenix.goodflowerred.feature.shoppingcart.contract.PlaceOrderContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * Adds no fields beyond those it inherits, so each request method stands alone and shares no state
 * with the others.
 */
class PlaceOrderPresenter : PlaceOrderContract.presenter() {


    /**
     * 商品下单， 返回支付数据
     */
    override fun goodsPlaceOrder(
        pid: String,
        attrid1: String,
        attrid2: String,
        num: String,
        uid: String,
        addrid: String
    ) {
        // Single-product order: the product id, two attribute ids, quantity, user and address go
        // to the model unchanged, and the parsed reply goes to mView.goodsPlaceOrder.
        mRxManage.add(
            mModel.goodsPlaceOrder(
                pid,
                attrid1,
                attrid2,
                num,
                uid,
                addrid
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {
                    // data carries the order as a string; getContent maps it to
                    // ShoppingCartOrderBean and the result is cast to that type before it reaches
                    // the view.
                    val bean = BocResponse.getInstance()
                        .getContent(t.data, ShoppingCartOrderBean::class.java) as ShoppingCartOrderBean
                    mView.goodsPlaceOrder(bean)
                }

                // The code argument is not used; only the message is shown to the user.
                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }
            })
        )
    }


    /**
     * 购物车下单，返回支付数据
     */
    override fun shoppingCartPlaceOrder(shopids: List<String>, addrid: String, uid: String) {
        // Cart variant: shopids lists the cart entries to order together, sharing one address and
        // user, and the reply is handled as in goodsPlaceOrder but delivered to
        // mView.shoppingCartPlaceOrder.
        mRxManage.add(
            mModel.shoppingCartPlaceOrder(
                shopids,
                addrid,
                uid
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {
                    val bean = BocResponse.getInstance()
                        .getContent(t.data, ShoppingCartOrderBean::class.java) as ShoppingCartOrderBean
                    mView.shoppingCartPlaceOrder(bean)
                }

                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }
            })
        )
    }

    /**
     * 支付宝/微信支付:获取支付宝SIGN/微信pay
     */
    override fun rsaSign(id: String, type: String, uid: String) {
        mRxManage.add(
            mModel.rsaSign(
                id,
                type,
                uid
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {
                    // The branch depends only on the type string passed in: exactly "1" parses
                    // data as a PayResponse and calls mView.rsaSign, while any other value, for
                    // example "2", parses it as WeixinPay and calls mView.weixinSign.
                    if ("1" == type) {
                        var bean = BocResponse.getInstance()
                            .getContent(t.data, PayResponse::class.java) as PayResponse
                        mView.rsaSign(bean)
                    } else {
                        var bean = BocResponse.getInstance()
                            .getContent(t.data, WeixinPay::class.java) as WeixinPay
                        mView.weixinSign(bean)
                    }
                }

                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }
            })
        )
    }


    /**
     * 商品购物车下单
     */
    override fun shoppingCartBuy(
        shopids: List<String>,
        addrid: String,
        uid: String,
        is_jf: Int,
        buyer_remarks: String
    ) {
        // Unlike shoppingCartPlaceOrder, this also sends is_jf and buyer_remarks, and it parses
        // the reply as an OrderNumBean instead of a ShoppingCartOrderBean.
        mRxManage.add(
            mModel.shoppingCartBuy(
                shopids,
                addrid,
                uid,
                is_jf,
                buyer_remarks
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {
                    val bean = BocResponse.getInstance()
                        .getContent(t.data, OrderNumBean::class.java) as OrderNumBean
                    mView.shoppingCartBuy(bean)
                }

                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }
            })
        )
    }

    /**
     * 商品下单
     */
    override fun goodsBuy(
        pid: String,
        attrid1: String,
        attrid2: String,
        num: String,
        uid: String,
        addrid: String,
        is_jf: Int,
        buyer_remarks: String
    ) {
        // Single-product counterpart of shoppingCartBuy: it takes the six goodsPlaceOrder
        // arguments plus is_jf and buyer_remarks, and the reply becomes an OrderNumBean for
        // mView.goodsBuy.
        mRxManage.add(
            mModel.goodsBuy(
                pid,
                attrid1,
                attrid2,
                num,
                uid,
                addrid,
                is_jf,
                buyer_remarks
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {

                    val bean = BocResponse.getInstance()
                        .getContent(t.data, OrderNumBean::class.java) as OrderNumBean
                    mView.goodsBuy(bean)
                }

                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }

            })
        )
    }


}
