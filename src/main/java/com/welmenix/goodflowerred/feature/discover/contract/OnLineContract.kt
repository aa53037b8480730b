/*
 * Defines the model, view and presenter roles for loading one page of online entries. The model
 * returns an Observable whose response data is still a String. The presenter subscribes to it and
 * passes the view either a parsed OnLineBean or, on failure, a message.
 */
package com.welmenix.goodflowerred.feature.discover.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.OnLineBean
import rx.Observable

interface OnLineContract {

    interface model : BaseModel {
        fun getOnLine(type: String, page: String, limit: String): Observable<BaseResponse<String>>
    }


    interface view : BaseView {
        fun getOnLine(baseResponse: OnLineBean)
        /**
         * Called with the subscriber's error message when the request fails.
         */
        fun noOnLine(message: String)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getOnLine(type: String, page: String, limit: String)

    }
}
