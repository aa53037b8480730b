/*
 * Declares the contract for the cart list screen. The model returns raw BaseResponse<String>
 * observables for listing, editing and deleting cart entries. The view gets a parsed
 * ShoppingCartBean for the list but the raw responses for edit and delete. The presenter repeats
 * the three calls with the same arguments, including permision, which the model uses to pick the
 * device identifier it sends.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.ShoppingCartBean

import rx.Observable

interface ShopCartListContract {
    interface model : BaseModel {
        /**
         * 购物车列表
         */
        fun getShopCartList(uid:String,page:String,limit:String,permision:Boolean): Observable<BaseResponse<String>>
        /**
         * 购物车编辑
         */
        fun editShopCart(id:String,num:String,uid:String,permision:Boolean): Observable<BaseResponse<String>>
        /**
         * Deleting takes no num, unlike editShopCart.
         */
        fun deleteShopCart(id:String,uid:String,permision:Boolean): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getShopCartList(response : ShoppingCartBean)
        fun editShopCart(response : BaseResponse<String>)
        fun deleteShopCart(response : BaseResponse<String>)
        fun notifAdapter()
        fun noShopCartList(response: String)
    }

    abstract class presenter : BasePresenter<view, model>() {

    abstract fun getShopCartList(uid:String,page:String,limit:String,permision:Boolean)
    abstract fun editShopCart(id:String,num:String,uid:String,permision:Boolean)
    abstract fun deleteShopCart(id:String,uid:String,permision:Boolean)
    }
}
