/*
 * Sends a refund application: applyRefund packs its eight string arguments into one RefundRequest
 * and returns the movieService call composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.RefundRequest
import com.welmenix.goodflowerred.feature.my.contract.RefundContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class RefundModel : RefundContract.model {
    override fun applyRefund(uid: String, id: String, pid: String, attrid1: String, attrid2: String, ctype: String, mrefund: String, content: String): Observable<BaseResponse<String>> {

        // The values go to RefundRequest in the order received, and its params() go to
        // sunOrderInfo rather than an endpoint named for refunds.
        val refundRequest = RefundRequest(uid,id,pid,attrid1,attrid2,ctype,mrefund,content)
        return NetClient.getInstance().movieService.sunOrderInfo(refundRequest.params())
            .compose(RxSchedulers.io_main())
    }

}
