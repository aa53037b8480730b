/*
 * Defines the roles for loading the ecology type list. The model returns a response with String
 * data. The presenter parses it into a TypeResponse and hands that to the view.
 */
package com.welmenix.goodflowerred.feature.discover.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TypeResponse
import rx.Observable

interface TypeContract {

    interface model : BaseModel {
        fun ecologyType(): Observable<BaseResponse<String>>
    }


    interface view : BaseView {
        fun ecologyType(response: TypeResponse)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun ecologyType()

    }
}
