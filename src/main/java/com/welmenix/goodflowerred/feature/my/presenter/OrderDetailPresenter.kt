/*
 * Drives an order detail screen. Each action passes its ids to mModel, subscribes to the returned
 * stream with an RxSubscriber and registers the subscription in mRxManage. Every response arrives
 * as a BaseResponse<String>. On success, BocResponse.getContent turns its data string into a typed
 * bean, which goes to the matching mView callback. On error, only the message reaches
 * mView.showErrorTip. The calls keep no shared state, so two actions can run at once and finish in
 * either order.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.DoOrderBean
import com.welmenix.goodflowerred.entity.response.OrderDetailBean
import com.welmenix.goodflowerred.entity.response.PayResponse
import com.welmenix.goodflowerred.entity.response.WeixinPay
import com.welmenix.goodflowerred.feature.my.contract.OrderDetailContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * mModel, mView, mContext and mRxManage come from OrderDetailContract.presenter and none is
 * assigned here, so they must be set before any action method is called.
 */
class OrderDetailPresenter: OrderDetailContract.presenter() {

    override fun remindDeliver(id: String, userid: String) {
        // The subscription handle goes straight into mRxManage; this presenter keeps no reference
        // of its own to it.
        mRxManage.add(
                mModel.remindDeliver(id, userid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext, false) {

                            override fun _onNext(t: BaseResponse<String>) {
                                // getContent is asked for a DoOrderBean and the result is cast
                                // with no null check, so a null or differently typed result throws
                                // here instead of reaching mView.remindDeliver.
                                mView.remindDeliver(
                                        BocResponse.getInstance()
                                                .getContent(t.data, DoOrderBean::class.java)
                                                as DoOrderBean)
                            }

                            override fun _onError(code: String?, message: String) {
                                // The error code is ignored and only the message is shown, as in
                                // every error handler of this presenter.
                                mView.showErrorTip(message)
                            }
                        }))
    }
    /**
     * Same pattern as remindDeliver: the response data becomes a DoOrderBean for mView.delorder.
     */
    override fun delorder(oid: String, userid: String) {
        mRxManage.add(
                mModel.delorder(oid, userid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext, false) {

                            override fun _onNext(t: BaseResponse<String>) {
                                mView.delorder(
                                        BocResponse.getInstance()
                                                .getContent(t.data, DoOrderBean::class.java)
                                                as DoOrderBean)
                            }

                            override fun _onError(code: String?, message: String) {
                                mView.showErrorTip(message)
                            }
                        }))
    }

    /**
     * confirmGet and cancelOrder repeat the remindDeliver pattern with DoOrderBean; cancelOrder
     * differs only in sending the order id alone, with no user id.
     */
    override fun confirmGet(oid: String, userid: String) {
        mRxManage.add(
                mModel.confirmGet(oid, userid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext, false) {

                            override fun _onNext(t: BaseResponse<String>) {
                                mView.confirmGet(
                                        BocResponse.getInstance()
                                                .getContent(t.data, DoOrderBean::class.java)
                                                as DoOrderBean)
                            }

                            override fun _onError(code: String?, message: String) {
                                mView.showErrorTip(message)
                            }
                        }))
    }

    override fun cancelOrder(id: String) {
        mRxManage.add(
                mModel.cancelOrder(id)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext, false) {
                            override fun _onNext(t: BaseResponse<String>) {
                                mView.cancelOrder(
                                        BocResponse.getInstance()
                                                .getContent(t.data, DoOrderBean::class.java)
                                                as DoOrderBean)
                            }

                            override fun _onError(code: String?, message: String) {
                                mView.showErrorTip(message)
                            }
                        }
                        )
        )
    }

    /**
     * type is sent to the server and also kept by the subscriber below to choose how the reply is
     * read.
     */
    override fun rsaSign(id: String, type: String, uid: String) {
        mRxManage.add(
                mModel.rsaSign(
                        id, type, uid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext, false) {
                            override fun _onNext(t: BaseResponse<String>) {
                                // The captured type, not anything in the response, picks both the
                                // parse target and the callback: "1" yields a PayResponse for
                                // mView.rsaSign, and any other value, for example "2" or an empty
                                // string, yields a WeixinPay for mView.weixinSign.
                                if ("1" == type) {
                                    mView.rsaSign(
                                            BocResponse.getInstance().getContent(t.data, PayResponse::class.java)
                                                    as PayResponse)
                                } else {
                                    mView.weixinSign(
                                            BocResponse.getInstance().getContent(t.data, WeixinPay::class.java)
                                            as WeixinPay)
                                }
                            }

                            override fun _onError(code: String?, message: String) {
                                mView.showErrorTip(message)
                            }
                        }
                        ))
    }

    override fun getOrderDetail(userid: String, id: String) {
        mRxManage.add(mModel.getOrderDetail(userid, id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // The parsed OrderDetailBean goes straight to the view; nothing in this
                        // presenter reloads it after an action, so showing the new state takes
                        // another getOrderDetail call.
                        mView.getOrderDetail(
                                BocResponse.getInstance()
                                        .getContent(t.data, OrderDetailBean::class.java)
                                        as OrderDetailBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }
}
