/*
 * Wraps two server lookups keyed by the same id, one for the team and one for the commission. Each
 * passes the id straight to movieService without a request object and returns the call composed
 * with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.GetCommssionContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class GetCommssionModel : GetCommssionContract.model {
    override fun getTeam(id: String): Observable<BaseResponse<String>> =
        NetClient.getInstance().movieService.getMyTeam(id)
            .compose(
                RxSchedulers.io_main()
            )

    override fun getCommission(id: String): Observable<BaseResponse<String>> =
        NetClient.getInstance().movieService.getCommission(id).compose(RxSchedulers.io_main())

}
