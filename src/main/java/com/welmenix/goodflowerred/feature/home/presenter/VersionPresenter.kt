/*
 * Fetches version information for the view. The model request's subscription is kept in mRxManage.
 * On success the data string is parsed into a VersionBean and given to mView.getVersion. Failures
 * show their message as an error tip.
 */
package com.welmenix.goodflowerred.feature.home.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.VersionBean
import com.welmenix.goodflowerred.feature.home.contract.VersionContract
import com.welmenix.goodflowerred.net.RxSubscriber

class VersionPresenter :VersionContract.presenter(){
    override fun getVersion() {
        mRxManage.add(mModel.getVersion()
            .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                override fun _onNext(t: BaseResponse<String>) {
                    // t.data arrives as a String, so it is turned into a typed VersionBean here
                    // before the view sees it.
                    val bean = BocResponse.getInstance().getContent<VersionBean>(
                        t.data,
                        VersionBean::class.java
                    )
                    mView.getVersion(bean)


                }
                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }

            })
        )

    }
}
