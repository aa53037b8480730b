/*
 * Presenter for the browsing history list: it loads one page for a user and shows it with the same
 * CollectionBean type that the collection list uses. The page and limit strings are passed
 * unchanged to mModel.getFootPrinter.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.CollectionBean
import com.welmenix.goodflowerred.feature.my.contract.FootPrinterContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * 我的足迹列表
 */
class FootPrinterPresenter: FootPrinterContract.presenter(){
    override fun getFootPrinter(uid: String, page: String, limit: String) {
        mRxManage.add(mModel.getFootPrinter(uid,page,limit)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext,false){
                    override fun _onNext(t: BaseResponse<String>) {
                        // When secure is 1 the data is converted to a CollectionBean. Any other
                        // value gives the view an empty CollectionBean, so it never gets a null.
                        when(t.secure){
                            1-> {
                                val bean = BocResponse.getInstance()
                                        .getContent(t.data, CollectionBean::class.java) as CollectionBean
                                mView.getFootPrinter(bean)
                            }
                            else->{
                                mView.getFootPrinter(CollectionBean())
                            }
                        }

                    }

                    // A failure goes to noFootPrinter, which lets the view show an empty or failed
                    // state instead of a general tip.
                    override fun _onError(code: String?, message: String) {
                        mView.noFootPrinter(message)
                    }

                }))
    }

}
