/*
 * Declares the MVP roles for a single loading request: the presenter's loading() triggers the
 * model's loading(), and the response, whose payload is a String, reaches the view as a
 * LoadingBean.
 */
package com.welmenix.goodflowerred.feature.home.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.LoadingBean
import rx.Observable

interface LoadingContract {
    interface model : BaseModel {
        fun loading(): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun loading(response: LoadingBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun loading()
    }
}
