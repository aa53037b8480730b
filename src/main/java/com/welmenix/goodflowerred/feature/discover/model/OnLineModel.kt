/*
 * Fetches a page of online entries. It wraps the arguments in a request object and sends its
 * params() through the shared NetClient service, composing the result with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.discover.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.OnLiNERequest
import com.welmenix.goodflowerred.feature.discover.contract.OnLineContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class OnLineModel : OnLineContract.model {

    override fun getOnLine(type: String, page: String, limit: String): Observable<BaseResponse<String>> {
        // The constructor takes page and limit first and type last, so the order differs from the
        // method's parameters.
        val request = OnLiNERequest(page, limit, type)
        return NetClient.getInstance().movieService.getOnLine(request.params()).compose(RxSchedulers.io_main())
    }
}
