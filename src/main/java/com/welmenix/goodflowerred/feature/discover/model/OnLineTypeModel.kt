/*
 * Requests the online type list from the shared NetClient service, which takes no arguments, and
 * composes the result with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.discover.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.discover.contract.OnLineTypeContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class OnLineTypeModel : OnLineTypeContract.model {

    override fun onLineType(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.onlineType().compose(RxSchedulers.io_main())
    }
}
