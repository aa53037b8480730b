/*
 * Sends profile edits for birthday, gender, nickname and head picture. The three text edits are
 * wrapped in request objects and sent as params(). The picture is sent as a multipart form
 * instead. Each call applies RxSchedulers.io_main() and returns the raw BaseResponse<String>.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.BirthDayRequest
import com.welmenix.goodflowerred.entity.request.GenderRequest
import com.welmenix.goodflowerred.entity.request.NickNameRequest
import com.welmenix.goodflowerred.feature.my.contract.EditUserInfoContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

class EditUserInfoModel : EditUserInfoContract.model {
    override fun modifyBirth(id: String, birthday: String): Observable<BaseResponse<String>> {
        var request = BirthDayRequest(id,birthday)
        return NetClient.getInstance().movieService.changeBirth(request.params()).compose(RxSchedulers.io_main())
    }

    override fun modifyGender(id: String, gender: String): Observable<BaseResponse<String>> {
        var request = GenderRequest(id,gender)
        return NetClient.getInstance().movieService.changeGender(request.params()).compose(RxSchedulers.io_main())
    }

    override fun modifyName(id: String, nickname: String): Observable<BaseResponse<String>> {
        var request = NickNameRequest(id,nickname)
        return NetClient.getInstance().movieService.modifyNickName(request.params()).compose(RxSchedulers.io_main())
    }

    override fun uploadFile(pic_head:String, id:String): Observable<BaseResponse<String>> {
        val requestBody= MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id",id)
                .addFormDataPart("pic_head",pic_head, RequestBody.create(MediaType.parse("image/*"),File(pic_head)))
                .build()
        return NetClient.getInstance().movieService.uploadFile(requestBody).compose(RxSchedulers.io_main())

    }
}
