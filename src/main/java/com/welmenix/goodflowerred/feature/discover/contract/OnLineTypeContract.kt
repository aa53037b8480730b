/*
 * Defines the roles for loading the online type list. The model yields a response whose data is a
 * raw String. The presenter parses it, and the view receives a TypeResponse.
 */
package com.welmenix.goodflowerred.feature.discover.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TypeResponse
import rx.Observable

interface OnLineTypeContract {

    interface model : BaseModel {
        fun onLineType(): Observable<BaseResponse<String>>
    }


    interface view : BaseView {
        fun onLineType(response: TypeResponse)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun onLineType()

    }
}
