/*
 * Builds the version request through NetClient's shared instance and returns
 * movieService.getVersion's Observable with RxSchedulers.io_main() composed on, leaving
 * subscription to the caller.
 */
package com.welmenix.goodflowerred.feature.home.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.home.contract.VersionContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class VersionModel : VersionContract.model {
    /**
     * Takes no input; every call sends the same fixed argument "0".
     */
    override fun getVersion(): Observable<BaseResponse<String>> {
        return NetClient.getInstance()
                .movieService
                .getVersion("0")
                .compose(RxSchedulers.io_main())
    }
}
