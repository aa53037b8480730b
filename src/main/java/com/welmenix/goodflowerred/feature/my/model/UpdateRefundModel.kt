/*
 * Updates an existing refund by wrapping its four string arguments in UpdateRefundRequest and
 * passing the params() to movieService.UpdateRefund, composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.UpdateRefundRequest
import com.welmenix.goodflowerred.feature.my.contract.UpdateRefundContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class UpdateRefundModel : UpdateRefundContract.model {


    override fun updateRefund(id: String, uid: String, mrefund: String, content: String): Observable<BaseResponse<String>> {
        // UpdateRefundRequest gets id, uid, mrefund and content in the same order this method
        // receives them.
        val updateRefundRequest= UpdateRefundRequest(id,uid,mrefund,content)
        return NetClient.getInstance().movieService.UpdateRefund(updateRefundRequest.params())
            .compose(RxSchedulers.io_main())
    }

}
