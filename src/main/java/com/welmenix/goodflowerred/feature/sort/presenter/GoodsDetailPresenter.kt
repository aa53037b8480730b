/*
 * Drives the goods detail screen: each of its four methods starts one model request, subscribes
 * with an RxSubscriber and adds the subscription to mRxManage. Successful replies arrive as
 * BaseResponse<String>. shopCartNum and getGoodsDetail parse the data string into a typed object
 * before calling the view, while addShopCart and doCollection pass the raw response on. Every
 * failure reaches the view's showErrorTip with only the message, and the code is dropped.
 */
package com.welmenix.goodflowerred.feature.sort.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.GoodsDetailBean
import com.welmenix.goodflowerred.entity.response.ShopCartNumResponse
import com.welmenix.goodflowerred.feature.sort.contract.GoodsDetailContract
import com.welmenix.goodflowerred.net.RxSubscriber

class GoodsDetailPresenter : GoodsDetailContract.presenter() {
    override fun shopCartNum(uid: String, permission: Boolean) {
        // This subscriber passes false as a second constructor argument, unlike the other three
        // methods here, which use the one-argument form.
        mRxManage.add(mModel.shopCartNum(uid, permission)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {

                    override fun _onNext(t: BaseResponse<String>) {
                        var data = BocResponse.getInstance().getContent(t.data, ShopCartNumResponse::class.java)
                        mView.shopCartNum(data)
                    }

                    override fun _onError(code: String, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }


    override fun addShopCart(pid: String, attrid1: String, attrid2: String, num: String, uid: String, permission: Boolean) {
        mRxManage.add(mModel.addShopCart(pid, attrid1, attrid2, num, uid, permission)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {

                    override fun _onNext(t: BaseResponse<String>) {
                        // The whole response goes to the view instead of a parsed object, so
                        // reading its fields is left to the view.
                        mView.addShopCart(t)
                    }
                    override fun _onError(code: String, message: String) {
                        mView.showErrorTip(message)
                    }
                }))

    }

    override fun getGoodsDetail(id: String, uid: String, permission: Boolean) {
        mRxManage.add(mModel.getGoodsDetail(id, uid, permission)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onNext(t: BaseResponse<String>) {
                        var data = BocResponse.getInstance().getContent(t.data, GoodsDetailBean::class.java)
                        mView.getGoodsDetail(data)
                    }

                    override fun _onError(code: String, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }


    override fun doCollection(uid: String, proid: String) {
        mRxManage.add(mModel.doCollection(uid, proid)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onNext(t: BaseResponse<String>) {

                        mView.doCollection(t)
                    }
                    // Unlike the other handlers in this class, both parameters are nullable here,
                    // so a null message can reach showErrorTip.
                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }
                }))
    }

}
