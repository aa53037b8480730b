/*
 * Declares the help-content contract. The model fetches content for a type string as
 * BaseResponse<String>, and the view receives it as a HelpContentBean, which leaves the conversion
 * to the presenter implementation.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.HelpContentBean

import rx.Observable

interface HelpCenterContract {
    interface model : BaseModel {
        fun getContent(type: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getContent(baseResponse: HelpContentBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getContent(type: String)

    }
}
