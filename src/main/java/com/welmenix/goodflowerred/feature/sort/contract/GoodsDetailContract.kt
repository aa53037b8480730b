/*
 * Defines the view, model and presenter types for a goods detail screen: product detail, adding to
 * the cart, cart count and collecting. Each presenter method takes the same arguments as the model
 * method of the same name. Model calls yield BaseResponse<String>, while the view receives typed
 * detail and cart-count beans or a BaseResponse<String>.
 */
package com.welmenix.goodflowerred.feature.sort.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.GoodsDetailBean
import com.welmenix.goodflowerred.entity.response.ShopCartNumResponse

import rx.Observable

interface GoodsDetailContract {

    interface view : BaseView {
        fun getGoodsDetail(baseResponse: GoodsDetailBean)
        fun shopCartNum(baseResponse: ShopCartNumResponse)
        fun doCollection(baseResponse: BaseResponse<String>)
        fun addShopCart(baseResponse: BaseResponse<String>)
    }

    interface model : BaseModel {
        /**
         * The permission flag decides which device value GoodsDetailModel sends with the request;
         * doCollection takes no such flag.
         */
        fun getGoodsDetail(id: String,uid: String, permission: Boolean): Observable<BaseResponse<String>>
        fun addShopCart(pid: String,attrid1: String,attrid2: String,num: String,uid: String, permission: Boolean): Observable<BaseResponse<String>>
        fun shopCartNum(uid: String, permission: Boolean): Observable<BaseResponse<String>>
        fun doCollection(uid: String, proid:String): Observable<BaseResponse<String>>

    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getGoodsDetail(id: String,uid: String, permission: Boolean)
        abstract fun addShopCart(pid: String,attrid1: String,attrid2: String,num: String,uid: String, permission: Boolean)
        abstract fun shopCartNum(uid: String, permission: Boolean)
        abstract fun doCollection(uid: String, proid:String)
    }
}
