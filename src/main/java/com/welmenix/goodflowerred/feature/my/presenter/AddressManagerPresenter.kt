/*
 * Presenter for the address management screen: it runs the model's address requests and sends each
 * result back to the view. Each method starts a request on mModel, hands the subscription to
 * mRxManage, and routes success to the matching view callback and failure to an error callback.
 * The add and edit paths check the form fields first and send nothing if a required field is
 * empty. Only the list request unpacks the response body itself; the other calls give the raw
 * BaseResponse to the view.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import android.text.TextUtils

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.AddressBean
import com.welmenix.goodflowerred.feature.my.contract.AddressManagerContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * 个人地址管理
 */
class AddressManagerPresenter: AddressManagerContract.presenter(){

    /**
     * Sends the id and the is_default flag as they are, with no local checks, and gives the whole
     * response to the view so it can read the result itself.
     */
    override fun setDefault(id: String, is_default: String) {
        mRxManage.add(mModel.setDefault(id,is_default)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.setDefault(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

    override fun addressList() {
        mRxManage.add(mModel.addressList()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext,false){
                    override fun _onNext(t: BaseResponse<String>) {

                        // The body is converted only when secure is 1. Any other value gives the
                        // view a new empty AddressBean, so the screen always gets a bean and never
                        // a null.
                        when(t.secure){
                            1-> {
                                val bean = BocResponse.getInstance().getContent(t.data, AddressBean::class.java) as AddressBean
                                mView.addressList(bean)
                            }
                            else-> {
                                val bean = AddressBean()
                                mView.addressList(bean)
                            }
                        }

                    }

                    // A failed list request calls noAddress, so the view can show its empty state,
                    // rather than the general error tip used by the other calls.
                    override fun _onError(code: String?, message: String) {
                        mView.noAddress(message)
                    }

                }))
    }

    override fun deleteAddress(id: String) {
        mRxManage.add(mModel.deleteAddress(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.deleteAddress(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

    override fun addAddress(username: String, tel: String, province: String, city: String, addr: String) {
        // Fields are checked in order (name, phone, province, city, detail) and the first empty
        // one stops the call. For example, with province "" and addr "" only the select-address
        // tip is shown and no request is sent. TextUtils.isEmpty treats null and "" as empty, so a
        // value such as " " passes.
        if (TextUtils.isEmpty(username)){
            mView.showErrorTip("请输入收货人姓名")
            return
        }
        if (TextUtils.isEmpty(tel)){
            mView.showErrorTip("请输入收货人电话")
            return
        }
        if (TextUtils.isEmpty(province)){
            mView.showErrorTip("请选择收货地址")
            return
        }
        // City uses the same tip as province, so both missing-region cases look the same to the
        // user.
        if (TextUtils.isEmpty(city)){
            mView.showErrorTip("请选择收货地址")
            return
        }
        if (TextUtils.isEmpty(addr)){
            mView.showErrorTip("请输入详细地址")
            return
        }
        mRxManage.add(mModel.addAddress(username,tel,province,city,addr)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.addAddress(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

    /**
     * Checks the same five fields in the same order as addAddress. The id and is_default are not
     * checked and go to mModel.editAddress unchanged.
     */
    override fun editAddress(username: String, tel: String, province: String, city: String,  addr: String, id: String, is_default: String) {
        if (TextUtils.isEmpty(username)){
            mView.showErrorTip("请输入收货人姓名")
            return
        }
        if (TextUtils.isEmpty(tel)){
            mView.showErrorTip("请输入收货人电话")
            return
        }
        if (TextUtils.isEmpty(province)){
            mView.showErrorTip("请选择收货地址")
            return
        }
        if (TextUtils.isEmpty(city)){
            mView.showErrorTip("请选择收货地址")
            return
        }
        if (TextUtils.isEmpty(addr)){
            mView.showErrorTip("请输入详细地址")
            return
        }
        mRxManage.add(mModel.editAddress(username,tel,province,city,addr,id,is_default)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.editAddress(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

}
