/*
 * Issues the two ecology requests through the shared NetClient service, each composed with
 * RxSchedulers.io_main(). The detail call passes its id straight to the service, while the list
 * call builds a request object and sends its params().
 */
package com.welmenix.goodflowerred.feature.discover.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.ZooglogyRequest
import com.welmenix.goodflowerred.feature.discover.contract.ZoologyContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class ZoologyModel : ZoologyContract.model {

    override fun ecologyDetail(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.ecologyDetail(id).compose(RxSchedulers.io_main())
    }

    override fun ecology(ctype: String, page: String, limit: String): Observable<BaseResponse<String>> {
        // The constructor takes page and limit first and ctype last, unlike the method's own
        // parameter order.
        val request = ZooglogyRequest(page, limit, ctype)
        return NetClient.getInstance().movieService.ecology(request.params()).compose(RxSchedulers.io_main())
    }
}
