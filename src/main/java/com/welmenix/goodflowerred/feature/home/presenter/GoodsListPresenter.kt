/*
 * Handles the goods-list view's requests. Each method subscribes to one model Observable, hands
 * t.data with a bean class to BocResponse.getContent, casts the result and calls the matching view
 * method. selectKey and getCateById only add their Subscriptions to mRxManage, so repeated calls
 * run side by side, while getGoodsList also keeps its latest Subscription in listRequest and
 * cancels the previous one first.
 */
package com.welmenix.goodflowerred.feature.home.presenter

import android.text.TextUtils
import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.CateIdBean
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean
import com.welmenix.goodflowerred.feature.home.contract.GoodsListContract
import com.welmenix.goodflowerred.net.RxSubscriber
import rx.Subscription

/**
 * Every call reads mModel as its GoodsListContract.model type argument, so a presenter bound to any
 * other model type fails with a ClassCastException on the first request.
 */
class GoodsListPresenter : GoodsListContract.presenter() {
    override fun selectKey() {
        // selectKey builds its RxSubscriber from mContext alone, whereas both other requests in
        // this file also pass false.
        mRxManage.add(mModel.selectKey()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val o = BocResponse.getInstance().getContent(t.data, CateIdBean::class.java)
                        // The cast throws if getContent returns null or another type, so
                        // mView.selectKey only ever receives a CateIdBean.
                        val list = o as CateIdBean
                        mView.selectKey(list)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    /**
     * Yields the same CateIdBean type as selectKey, but the result goes to mView.getCateById; id
     * reaches the model unchanged.
     */
    override fun getCateById(id: String) {
        mRxManage.add(mModel.getCateById(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val o = BocResponse.getInstance().getContent(t.data, CateIdBean::class.java)
                        val list = o as CateIdBean
                        mView.getCateById(list)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    /** The list request still on its way, which the next one drops, so no older page lands after it. */
    private var listRequest: Subscription? = null

    // 获取商品列表
    override fun getGoodsList(ctype: String, order: String, keyword: String, page: String, limit: String, hot: String, news: String, cate_id: String, lprice: String, hprice: String, goods: String) {
        // Cancelling must come before the field is overwritten, since afterwards the old
        // Subscription is out of reach here. Example: page "1" then page "2" requested quickly;
        // "1" is unsubscribed, so only the "2" result reaches mView.getGoodsList. On the first
        // call the field is null and nothing is cancelled.
        listRequest?.unsubscribe()
        listRequest = mModel.getGoodsList(ctype, order, keyword, page, limit, hot, news, cate_id, lprice, hprice, goods)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // TextUtils.isEmpty is true for both null and empty data; the view then
                        // gets a new, blank TimeLimitBuyBean rather than an error, and getContent
                        // is not called.
                        if (TextUtils.isEmpty(t.data)) {
                            val list = TimeLimitBuyBean()
                            mView.getGoodsList(list)
                        } else {
                            val o = BocResponse.getInstance().getContent(t.data, TimeLimitBuyBean::class.java)
                            val list = o as TimeLimitBuyBean
                            mView.getGoodsList(list)
                        }

                    }

                    override fun _onError(code: String?, message: String) {
                        // Failures of the list request go to noGoodsList, not showErrorTip as in
                        // the other two methods.
                        mView.noGoodsList(message)
                    }
                })
        mRxManage.add(listRequest)
    }
}
