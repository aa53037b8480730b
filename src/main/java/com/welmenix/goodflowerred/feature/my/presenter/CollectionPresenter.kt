/*
 * Presenter for the user's collection list and for the collect action. collectionList loads a page
 * of items and converts the body into a CollectionBean. doCollection sends a user and product pair
 * and gives the view the raw response. The two calls share no state and can run in any order.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.CollectionBean
import com.welmenix.goodflowerred.feature.my.contract.CollectionContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * 我的收藏列表
 */
class CollectionPresenter: CollectionContract.presenter(){
    override fun collectionList(uid: String, page: String, limi: String) {
        mRxManage.add(mModel.collectionList(uid,page,limi)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext,false){
                    override fun _onNext(t: BaseResponse<String>) {
                        // The body is converted only when secure is 1. Any other value gives the
                        // view a new empty CollectionBean instead of a null.
                        when(t.secure){
                            1-> {
                                val bean = BocResponse.getInstance().getContent(t.data, CollectionBean::class.java) as CollectionBean
                                mView.collectionList(bean)
                            }
                            else->{
                                mView.collectionList(CollectionBean())
                            }
                        }

                    }

                    // A failed list load goes to collectionListFail and not to the error tip, so
                    // the view can handle a failed page in its own way.
                    override fun _onError(code: String?, message: String) {
                        mView.collectionListFail(message)
                    }

                }))
    }

    /**
     * The uid and proid go to the model unchanged, with no empty-field checks here.
     */
    override fun doCollection(uid: String, proid: String) {
        mRxManage.add(mModel.doCollection(uid,proid)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.doCollection(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

}
