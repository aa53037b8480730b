/*
 * Handles the network side of address management. Each method packs its arguments into a request
 * object, flattens it with params() where a request object is used, calls the matching endpoint on
 * the shared NetClient service and applies the RxSchedulers.io_main() transformer. The methods
 * keep no state and can be called in any order. Each returns the raw BaseResponse<String> for the
 * presenter to read.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.AddAddressRequest
import com.welmenix.goodflowerred.entity.request.EditAddressRequest
import com.welmenix.goodflowerred.entity.request.setDefaultAddressRequest
import com.welmenix.goodflowerred.feature.my.contract.AddressManagerContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import rx.Observable

class AddressManagerModel : AddressManagerContract.model {
    override fun setDefault(id: String, is_default: String): Observable<BaseResponse<String>> {
        val request = setDefaultAddressRequest(id, is_default)
        return NetClient.getInstance().movieService.editDefault(request.params()).compose(RxSchedulers.io_main())
    }

    override fun addressList(): Observable<BaseResponse<String>> {
        // This call takes no arguments, so the list request carries nothing from the caller.
        return NetClient.getInstance().movieService.addressList().compose(RxSchedulers.io_main())
    }

    override fun deleteAddress(id: String): Observable<BaseResponse<String>> {
        // The id is passed straight to the service, without a request object or params().
        return NetClient.getInstance().movieService.deleteAddress(id).compose(RxSchedulers.io_main())
    }

    override fun addAddress(username: String, tel: String, province: String, city: String, addr: String): Observable<BaseResponse<String>> {
        // The sixth argument is always "1" for new addresses, while editAddress passes the
        // caller's is_default.
        val request = AddAddressRequest(username, tel, province,city,addr,"1")
        return NetClient.getInstance().movieService.addAddress(request.params()).compose(RxSchedulers.io_main())
    }

    override fun editAddress(username: String, tel: String, province: String, city: String, addr: String, id: String, is_default: String): Observable<BaseResponse<String>> {
        val request = EditAddressRequest(username, tel, province,city,addr,id,is_default)
        return NetClient.getInstance().movieService.editAddress(request.params()).compose(RxSchedulers.io_main())
    }

}
