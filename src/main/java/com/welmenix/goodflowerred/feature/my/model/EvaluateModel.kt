/*
 * Sends order evaluations to the server: one method uploads a local image as a multipart form, and
 * the other posts the evaluation text for an order. Both build their request here and return the
 * movieService call composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.AddEvaluateRequest
import com.welmenix.goodflowerred.entity.response.UploadResponse
import com.welmenix.goodflowerred.feature.my.contract.EvaluateContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import java.io.File

class EvaluateModel : EvaluateContract.model {
    override fun uploadPhoto(file: String): Observable<BaseResponse<UploadResponse>> {
        // The part is named upload_file, and its filename is the whole path string passed in.
        // OkHttp reads the file only when the body is written, so a bad path fails at send time,
        // not here.
        val multipartBody =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "upload_file", file, RequestBody.create(
                        MediaType.parse("image/*"),File(file)
                    ))
                .build()
        return NetClient.getInstance().movieService.photo(multipartBody)
            .compose(RxSchedulers.io_main())
    }

    override fun addEvaluate(
        userid: String,
        oid: String,
        proinfo: String
    ): Observable<BaseResponse<String>> {
        val evaluateRequest = AddEvaluateRequest(userid, oid, proinfo)
        return NetClient.getInstance().movieService
            .orderSendComment(evaluateRequest.params())
            .compose(RxSchedulers.io_main())
    }
}
