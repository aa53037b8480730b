/*
 * Serves an order list screen with the same order actions as the detail presenter, plus paged list
 * loading. Each action sends its ids through mModel, parses the data of the BaseResponse into a
 * typed bean with BocResponse and passes that bean to a view callback. On failure, only the error
 * message is shown. List loading is the one call that keeps state: listRequest holds the newest
 * list subscription, so the next request can cancel it. Its errors go to mView.noOrderList instead
 * of showErrorTip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.DoOrderBean
import com.welmenix.goodflowerred.entity.response.OrderListBean
import com.welmenix.goodflowerred.entity.response.PayResponse
import com.welmenix.goodflowerred.entity.response.WeixinPay
import com.welmenix.goodflowerred.feature.my.contract.OrderListContract
import com.welmenix.goodflowerred.net.RxSubscriber
import rx.Subscription

class OrderListPresenter: OrderListContract.presenter() {

    override fun remindDeliver(id: String, userid: String) {
        mRxManage.add(
                mModel.remindDeliver(id, userid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext) {

                            override fun _onNext(t: BaseResponse<String>) {
                                // The DoOrderBean cast has no null check, so a null parse result
                                // throws instead of reaching the view; the same holds for every
                                // cast in this presenter.
                                mView.remindDeliver(
                                        BocResponse.getInstance()
                                                .getContent(t.data, DoOrderBean::class.java)
                                                as DoOrderBean)
                            }

                            override fun _onError(code: String?, message: String) {
                                // Only the message is shown; the code argument is not used.
                                mView.showErrorTip(message)
                            }
                        }))
    }
    override fun delorder(oid: String, userid: String) {
        mRxManage.add(
                mModel.delorder(oid, userid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext) {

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

    override fun confirmGet(oid: String, userid: String) {
        mRxManage.add(
                mModel.confirmGet(oid, userid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext) {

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
                                mContext) {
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

    override fun rsaSign(id: String, type: String, uid: String) {
        mRxManage.add(
                mModel.rsaSign(
                        id, type, uid)
                        .subscribe(object : RxSubscriber<BaseResponse<String>>(
                                mContext, false) {
                            override fun _onNext(t: BaseResponse<String>) {
                                // A type of "1" parses the data as a PayResponse for
                                // mView.rsaSign. Any other value, such as "2", parses it as a
                                // WeixinPay for mView.weixinSign.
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

    /** The list request still on its way, which the next one drops, so no older page lands after it. */
    private var listRequest: Subscription? = null

    override fun getOrderList(status: String, userid: String, page: String, limit: String) {
        // Cancelling the earlier subscription first means that if page "1" is still loading when
        // page "2" is requested, only the page "2" result reaches mView.getOrderList. On the first
        // call listRequest is null and nothing is cancelled.
        listRequest?.unsubscribe()
        // The new subscription is stored in listRequest before it is registered, so the next call
        // can find it and cancel it.
        listRequest = mModel.getOrderList(status, userid, page, limit)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Each successful load hands the whole parsed OrderListBean to the view;
                        // merging pages, if any, happens outside this presenter.
                        mView.getOrderList(
                                BocResponse.getInstance()
                                        .getContent(t.data, OrderListBean::class.java)
                                        as OrderListBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        // A failed load reports the server message through noOrderList, and the
                        // error code is ignored.
                        mView.noOrderList(message)
                    }
                })
        // The list subscription is also registered with mRxManage, like every other call here.
        mRxManage.add(listRequest)
    }
}
