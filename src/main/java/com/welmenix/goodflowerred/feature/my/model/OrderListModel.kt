/*
 * Backs the order-list contract by turning each call into one movieService request, keeping no
 * fields between calls. Methods that take several ids wrap them in a request object and send its
 * params(); cancelOrder sends its id directly. Every result is the service's Observable composed
 * with RxSchedulers.io_main(), left for the caller to subscribe to. Apart from getOrderList
 * replacing getOrderDetail, the methods match the order-detail model's line for line.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.ConfirmGetsRequest
import com.welmenix.goodflowerred.entity.request.OrderListRequest
import com.welmenix.goodflowerred.entity.request.RsaSignRequest
import com.welmenix.goodflowerred.entity.request.remindDeliverRequest
import com.welmenix.goodflowerred.feature.my.contract.OrderListContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class OrderListModel : OrderListContract.model {


    override fun remindDeliver(id: String,userid:String): Observable<BaseResponse<String>> {
        // The request is built from id and userid, and its params() go to remindDeliver.
        val remindDeliver = remindDeliverRequest(id, userid)

        return NetClient.getInstance().movieService.remindDeliver(remindDeliver.params())
            .compose(RxSchedulers.io_main())
    }

    override fun delorder(oid: String,userid:String): Observable<BaseResponse<String>> {
        // Deletion builds a ConfirmGetsRequest, the same type confirmGet below builds, from oid
        // and userid.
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
        // The id goes to cancelOrder unwrapped, so this call takes no userid.
        return NetClient.getInstance().movieService.cancelOrder(id)
            .compose(RxSchedulers.io_main())
    }

    override fun rsaSign(id: String, type: String, uid: String): Observable<BaseResponse<String>> {
        // The three ids go into RsaSignRequest in the order received.
        val rsaSignRequest = RsaSignRequest(id, type, uid)
        return NetClient.getInstance().movieService.rsaSign(rsaSignRequest.params())
            .compose(RxSchedulers.io_main())
    }

    override fun getOrderList(status: String, userid: String, page: String, limit: String): Observable<BaseResponse<String>> {
        // All four values stay strings and pass in the same order to OrderListRequest, so nothing
        // here checks or converts page or limit.
        val orderListRequest = OrderListRequest(status, userid, page, limit)
        return NetClient.getInstance().movieService.getOrderList(orderListRequest.params())
            .compose(RxSchedulers.io_main())
    }

}
