/*
 * Fetches the current user's profile. userInfo takes no arguments, adds the subscription to
 * mRxManage, and passes a decoded UserInfo to mView only when the response is marked secure.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import com.welmenix.goodflowerred.feature.my.contract.UserInfoContract
import com.welmenix.goodflowerred.net.RxSubscriber

class UserInfoPresenter : UserInfoContract.presenter() {
    override fun userInfo() {
        mRxManage.add(mModel.userInfo().subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext,false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Only secure == 1 leads to decoding. For any other value, for example 0,
                        // the view gets neither userInfo nor an error tip.
                        if (t.secure==1){
                            // The non-null cast throws if getContent yields null or something
                            // other than UserInfo.
                            var info  = BocResponse.getInstance().getContent(t.data, UserInfo::class.java) as UserInfo
                            mView.userInfo(info)
                        }

                    }
                    override fun _onError(code: String, message: String) {
                        mView.showErrorTip(message)
                    }
                }
        ))
    }
}
