/*
 * Fetches the user's profile through movieService.getUserInfo with no arguments and returns that
 * Observable composed with RxSchedulers.io_main(), keeping no state.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.UserInfoContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class UserInfoModel : UserInfoContract.model {
    override fun userInfo(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getUserInfo()
            .compose(RxSchedulers.io_main())
    }

}
