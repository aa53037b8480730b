/*
 * Groups the view, model and presenter types for loading a product's comment list. The presenter
 * takes the same four string arguments as the model, whose call yields a BaseResponse<String>,
 * while the view receives a typed EvaluateResponse or a string.
 */
package com.welmenix.goodflowerred.feature.sort.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.EvaluateResponse

import rx.Observable

/**
 * @Description: 点评
 *
 */
interface CommentContract {

  interface view : BaseView {
    fun getCommentList(baseResponse: EvaluateResponse)
    fun noCommentList(baseResponse: String)
  }

  interface model : BaseModel {
    fun getCommentList(proid: String, page: String, limit: String, image: String): Observable<BaseResponse<String>>

  }

  abstract class presenter : BasePresenter<view, CommentContract.model>() {

    abstract fun getCommentList(proid: String, page: String, limit: String, image: String)
  }
}
