/*
 * Implements the order-detail model as a thin layer over NetClient's movieService, with no state
 * of its own, so the methods can be called in any order. Each method builds a request object from
 * its string arguments, hands its params() to one service endpoint, and returns that call's
 * Observable composed with RxSchedulers.io_main(). The caller subscribes and reads the
 * BaseResponse<String>; this class never inspects or changes the response.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.ConfirmGetsRequest
import com.welmenix.goodflowerred.entity.request.OrderDetailRequest
import com.welmenix.goodflowerred.entity.request.RsaSignRequest
import com.welmenix.goodflowerred.entity.request.remindDeliverRequest
import com.welmenix.goodflowerred.feature.my.contract.OrderDetailContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class OrderDetailModel : OrderDetailContract.model {



    /**
     * Puts id and userid into remindDeliverRequest and passes the result of params() to the
     * remindDeliver endpoint.
     */
    override fun remindDeliver(id: String,userid:String): Observable<BaseResponse<String>> {
        val remindDeliver = remindDeliverRequest(id, userid)
        return NetClient.getInstance().movieService.remindDeliver(remindDeliver.params())
            .compose(RxSchedulers.io_main())
    }

    override fun delorder(oid: String,userid:String): Observable<BaseResponse<String>> {
        // Deleting an order uses ConfirmGetsRequest, the same request type confirmGet builds, so
        // both endpoints get params built the same way from oid and userid.
        val delorder = ConfirmGetsRequest(oid, userid)
        return NetClient.getInstance().movieService.delorder(delorder.params())
            .compose(RxSchedulers.io_main())
    }

    override fun confirmGet(oid: String,userid:String): Observable<BaseResponse<String>> {
        val confirmGets = ConfirmGetsRequest(oid, userid)
        return NetClient.getInstance().movieService.confirmGet(confirmGets.params())
            .compose(RxSchedulers.io_main())
    }

    override fun cancelOrder(id: String): Observable<BaseResponse<String>> {
        // Unlike its neighbours, this passes the raw id straight to the service with no request
        // object, and it takes no userid.
        return NetClient.getInstance().movieService.cancelOrder(id)
            .compose(RxSchedulers.io_main())
    }

    override fun rsaSign(id: String, type: String, uid: String): Observable<BaseResponse<String>> {
        // Order, type and user ids go to RsaSignRequest in the order received, and the request's
        // params() go to the rsaSign endpoint.
        val rsaSignRequest = RsaSignRequest(id, type, uid)
        return NetClient.getInstance().movieService.rsaSign(rsaSignRequest.params())
            .compose(RxSchedulers.io_main())
    }

    override fun getOrderDetail(userid: String, id: String): Observable<BaseResponse<String>> {
        // OrderDetailRequest is given userid first and id second, the same order as this method's
        // own parameters.
        val orderDetailRequest = OrderDetailRequest(userid, id)
        return NetClient.getInstance().movieService.getOrderDetails(orderDetailRequest.params())
            .compose(RxSchedulers.io_main())
    }

}
