/*
 * Implements the loading model as one call to the service's loading(), with the returned
 * Observable passed through RxSchedulers.io_main() and returned without a subscription.
 */
package com.welmenix.goodflowerred.feature.home.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.home.contract.LoadingContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class LoadingModel : LoadingContract.model {
    override fun loading(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.loading()
            .compose(RxSchedulers.io_main())
    }
}
