/*
 * Defines the roles for two ecology requests: a single detail looked up by id, and a paged list
 * filtered by ctype. Each model call yields a response with String data. The presenter parses it
 * into ZoologyDetailResponse or ZoologyBean for the view.
 */
package com.welmenix.goodflowerred.feature.discover.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.ZoologyBean
import com.welmenix.goodflowerred.entity.response.ZoologyDetailResponse
import rx.Observable

interface ZoologyContract {

    interface model : BaseModel {
        fun ecologyDetail(id: String): Observable<BaseResponse<String>>
        /**
         * All three arguments travel as strings, the paging values included.
         */
        fun ecology(ctype: String, page: String, limit: String): Observable<BaseResponse<String>>
    }


    interface view : BaseView {
        fun ecologyDetail(response: ZoologyDetailResponse)
        fun ecology(baseResponse: ZoologyBean)
        /**
         * Called only for failures of the paged list; detail errors go through showErrorTip
         * instead.
         */
        fun noEcology(message: String)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun ecologyDetail(id: String)
        abstract fun ecology(ctype: String, page: String, limit: String)

    }
}
