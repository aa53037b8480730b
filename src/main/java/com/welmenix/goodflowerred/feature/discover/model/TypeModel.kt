/*
 * Requests the ecology type list from the shared NetClient service, with no arguments, and
 * composes the call with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.discover.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.discover.contract.TypeContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class TypeModel : TypeContract.model {

    override fun ecologyType(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.ecologyType().compose(RxSchedulers.io_main())
    }
}
