/*
 * Loads help-centre content for a type string. It passes the type unchanged to
 * movieService.getContent and returns the Observable composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.HelpCenterContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class HelpContentModel : HelpCenterContract.model {
    override fun getContent(type: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getContent(type)
            .compose(RxSchedulers.io_main())
    }

}
