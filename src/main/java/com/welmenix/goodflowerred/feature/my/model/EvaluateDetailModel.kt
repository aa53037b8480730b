/*
 * Gets the evaluation for one order: oid and userid are packed into an EvaluateDetailRequest and
 * sent as params() to the service's mycomment endpoint, with RxSchedulers.io_main() applied.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.EvaluateDetailRequest
import com.welmenix.goodflowerred.feature.my.contract.EvaluateDetailContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import rx.Observable

class EvaluateDetailModel : EvaluateDetailContract.model {
    override fun getEvaluateDetail(oid: String, userid: String): Observable<BaseResponse<String>> {
        var request = EvaluateDetailRequest(oid, userid)
        return NetClient.getInstance().movieService.mycomment(request.params()).compose(RxSchedulers.io_main())
    }
}
