/*
 * Declares the MVP roles for one version query with no arguments: the presenter's getVersion()
 * calls the model's getVersion(), and the view receives the outcome as a VersionBean.
 */
package com.welmenix.goodflowerred.feature.home.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.VersionBean
import rx.Observable

interface VersionContract {
    interface model : BaseModel {
        fun getVersion(): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getVersion(response: VersionBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getVersion()
    }
}
