/*
 * Sends an applyFreight call: id, uid, kd and fhdh are packed into an ApplyFreigtRequest and sent
 * as its params() through the shared service, with the io_main transformer applied.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.ApplyFreigtRequest
import com.welmenix.goodflowerred.feature.my.contract.ApplyFreightContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import rx.Observable

class ApplyFreightModel : ApplyFreightContract.model {
    override fun applyFreight(id: String, uid: String, kd: String, fhdh: String): Observable<BaseResponse<String>> {
        val request = ApplyFreigtRequest(id, uid, kd, fhdh)
        return NetClient.getInstance().movieService.applyFreight(request.params()).compose(RxSchedulers.io_main())
    }
}
