/*
 * Drives the shopping cart list view: it deletes entries, changes quantities and loads pages of
 * the cart through mModel, registering each subscription with mRxManage. Delete and edit replies
 * go to the view as raw BaseResponse objects, while the list reply is parsed into a
 * ShoppingCartBean. Errors take three routes: delete shows a tip, edit shows a tip and then calls
 * notifAdapter, and a failed list load calls noShopCartList.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.ShoppingCartBean
import com.welmenix.goodflowerred.feature.shoppingcart.contract.ShopCartListContract
import com.welmenix.goodflowerred.net.RxSubscriber

class ShopCartListPresenter : ShopCartListContract.presenter() {

    /**
     * 删除购物车
     */
    override fun deleteShopCart(id: String, uid: String, permision: Boolean) {
        // This subscriber is built with only mContext, whereas the other two calls in this class
        // also pass false.
        mRxManage.add(
            mModel.deleteShopCart(
                id,
                uid,
                permision
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                override fun _onNext(t: BaseResponse<String>) {
                    // No parsing happens here; the view receives the whole response and reads it
                    // itself.
                    mView.deleteShopCart(t)
                }

                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }

            })
        )
    }

    /**
     * 修改购物车商品数量
     */

    override fun editShopCart(id: String, num: String, uid: String, permision: Boolean) {
        mRxManage.add(
            mModel.editShopCart(
                id,
                num,
                uid,
                permision
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {

                    mView.editShopCart(t)
                }

                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                    // Only a failed edit calls notifAdapter, and it does so after the tip; on
                    // success the result goes to the view's editShopCart.
                    mView.notifAdapter()
                }

            })
        )
    }


    /**
     * 购物车列表
     */
    override fun getShopCartList(uid: String, page: String, limit: String, permision: Boolean) {

        // page and limit arrive as strings and go to the model unchanged.
        mRxManage.add(
            mModel.getShopCartList(
                uid,
                page,
                limit,
                permision
            ).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {
                    var bean = BocResponse.getInstance()
                        .getContent(t.data, ShoppingCartBean::class.java) as ShoppingCartBean
                    mView.getShopCartList(bean)
                }

                override fun _onError(code: String?, message: String) {
                    // A failed load reports its message through noShopCartList rather than
                    // showErrorTip.
                    mView.noShopCartList(message)
                }

            })
        )
    }

}
