/*
 * Turns order and payment-signing calls into network requests. Each method packs its arguments
 * into a request object, calls params() on it, and hands the result to the matching movieService
 * endpoint of the NetClient singleton. Each returned observable is composed with
 * RxSchedulers.io_main, and nothing is subscribed here, so the caller decides when the request
 * runs. The cart variants pass shopids as a separate argument next to the params map. The goods
 * variants build GoodsPlaceOrder with or without is_jf and buyer_remarks.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.GoodsPlaceOrder
import com.welmenix.goodflowerred.entity.request.RsaSignRequest
import com.welmenix.goodflowerred.entity.request.ShoppingCartPlaceOrder
import com.welmenix.goodflowerred.feature.shoppingcart.contract.PlaceOrderContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import rx.Observable

//model层，数据处理
class PlaceOrderModel : PlaceOrderContract.model {

    /**
     * id, type and uid travel only inside RsaSignRequest.params().
     */
    override fun rsaSign(id: String, type: String, uid: String): Observable<BaseResponse<String>> {
        var rsaSignRequest = RsaSignRequest(id, type, uid)
        return NetClient.getInstance().movieService.rsaSign(rsaSignRequest.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
    }

    /**
     * This uses the four-argument ShoppingCartPlaceOrder, while shoppingCartPlaceOrder uses the
     * two-argument form with the same addrid and uid.
     */
    override fun shoppingCartBuy(shopids:List<String>,addrid:String,  uid:String,is_jf:Int,buyer_remarks:String): Observable<BaseResponse<String>>{
        var shoppingCartPlaceOrder= ShoppingCartPlaceOrder( addrid,  uid,is_jf,buyer_remarks)
        return NetClient.getInstance().movieService.shoppingCartBuy(shopids,shoppingCartPlaceOrder.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
    }

    /**
     * All eight arguments go into GoodsPlaceOrder in the order they are declared, so swapping
     * attrid1 and attrid2 would send the wrong attributes.
     */
    override fun goodsBuy(pid:String,attrid1:String,attrid2:String,num:String,  uid:String,addrid:String,is_jf:Int,buyer_remarks:String): Observable<BaseResponse<String>>{
        var goodsPlaceOrder=GoodsPlaceOrder(pid,attrid1,attrid2,num,  uid,addrid,is_jf,buyer_remarks)
        return NetClient.getInstance().movieService.goodsBuy(goodsPlaceOrder.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
    }

    /**
     * This builds the same GoodsPlaceOrder type as goodsBuy but through the six-argument
     * constructor, leaving out is_jf and buyer_remarks.
     */
    override fun goodsPlaceOrder(pid:String,attrid1:String,attrid2:String,num:String,  uid:String,addrid:String): Observable<BaseResponse<String>>{
        var goodsPlaceOrder=GoodsPlaceOrder(pid,attrid1,attrid2,num,  uid,addrid)
        return NetClient.getInstance().movieService.goodsPlaceOrder(goodsPlaceOrder.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
    }
    override fun shoppingCartPlaceOrder(shopids:List<String>,addrid:String,  uid:String): Observable<BaseResponse<String>>{
        var shoppingCartPlaceOrder= ShoppingCartPlaceOrder( addrid,  uid)
        return NetClient.getInstance().movieService.shoppingCartPlaceOrder(shopids,shoppingCartPlaceOrder.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
    }
}
