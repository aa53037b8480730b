/*
 * Declares the view, model and presenter types for the category screen, which makes two loads with
 * no arguments: the category types and a set of icons. Model calls yield BaseResponse<String>,
 * while the view receives TypeBean and IconBean results.
 */
package com.welmenix.goodflowerred.feature.sort.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.IconBean
import com.welmenix.goodflowerred.entity.response.TypeBean

import rx.Observable

/**
 * @Description: 分类
 *
 */
interface SortContract {

  interface view : BaseView {
    fun getType(baseResponse: TypeBean)
    fun getThreeIcon(baseResponse: IconBean)
  }

  interface model : BaseModel {
    fun getType(): Observable<BaseResponse<String>>
    fun getThreeIcon(): Observable<BaseResponse<String>>

  }

  abstract class presenter : BasePresenter<view, SortContract.model>() {

    abstract fun getType()
    abstract fun getThreeIcon()
  }
}
