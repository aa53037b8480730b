/*
 * A presenter over the plain base view and model types, adding nothing.
 */
package com.welmenix.goodflowerred.base

class KtPresenter : BasePresenter<BaseView, BaseModel>()
