/*
 * Lets the user write an evaluation for each product passed in the "entity" intent extra, attach
 * photos to each product, and submit everything in one request. Tapping a product's photo slot
 * asks for camera and storage permission and opens PhotoPicker with request code 233.
 * onActivityResult queues the picked paths in selPhotos and compresses and uploads the first one.
 * Each uploadPhoto callback records the returned id on the product at position, removes the head
 * of the queue and starts the next, so uploads run one at a time. On commit every product is
 * serialised with Gson and sent through the presenter.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.EvaluateBean
import com.welmenix.goodflowerred.entity.PhotoBean
import com.welmenix.goodflowerred.entity.response.AddEvaluateResponse
import com.welmenix.goodflowerred.entity.response.OrderListBean
import com.welmenix.goodflowerred.entity.response.UploadResponse
import com.welmenix.goodflowerred.feature.my.ada.AddEvaluateAdapter
import com.welmenix.goodflowerred.feature.my.ada.EvaluatePicAdapter
import com.welmenix.goodflowerred.feature.my.contract.EvaluateContract
import com.welmenix.goodflowerred.feature.my.model.EvaluateModel
import com.welmenix.goodflowerred.feature.my.presenter.EvaluatePresenter
import com.welmenix.goodflowerred.util.UserSP
import com.google.gson.Gson
import com.tbruyelle.rxpermissions.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.act_add_evaluate.*

import me.iwf.photopicker.PhotoPicker

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class AddEvaluateAct : BaseActivity<EvaluatePresenter, EvaluateModel>(), EvaluatePicAdapter.onPicItemClick, EvaluateContract.view {
    /**
     * On a successful submit, shows a toast, hands result code 12 back to the caller and closes
     * the screen.
     */
    override fun addEvaluate(response: AddEvaluateResponse) {
        showShortToast("评价成功")
        this@AddEvaluateAct.setResult(12)
        onBackPressed()
    }

    override fun showLoading(title: String?) {
        startProgressDialog()
    }

    override fun stopLoading() {
        stopProgressDialog()
    }

    override fun showErrorTip(msg: String?) {
        showShortToast(msg)
    }

    override fun uploadPhoto(response: BaseResponse<UploadResponse>) {
        // Pairs the server's res with the original, uncompressed path at the head of selPhotos,
        // and attaches it to the product chosen in onClick, so position must stay fixed while a
        // batch uploads.
        mAddEvaluateAdapter.data[position].photoBeen.add(PhotoBean(response.data.res, selPhotos.get(0)))
        // count and selPhotos shrink together, so the head is always the next photo to send;
        // picking 3 photos gives count 3, and after the first upload count is 2 with 2 paths left.
        count--
        selPhotos.removeAt(0)
        if (count != 0) {
            // Compress and upload the next selected photo
            var filePath = selPhotos.get(0)
            // If compression fails, onError uploads the uncompressed original path instead.
            Luban.with(this@AddEvaluateAct)
                    .load(File(filePath))
                    .setCompressListener(object : OnCompressListener {

                        override fun onStart() {
                        }

                        override fun onSuccess(file: File) {
                            filePath = file.path
                            mPresenter.uploadPhoto(filePath)
                        }

                        override fun onError(e: Throwable) {
                            mPresenter.uploadPhoto(filePath)
                        }
                    }).launch()
        } else {
            // Only after the last upload is the list redrawn and the progress dialog opened in
            // onActivityResult dismissed.
            mAddEvaluateAdapter.notifyDataSetChanged()
            stopLoading()
        }
    }

    override fun onDel(parPosition: Int, position: Int) {
    }

    override fun onClick(parPosition: Int, position: Int) {
        this.position = parPosition
        // RxPermissions emits one combined boolean, true only when both permissions are granted.
        rxPermissions!!.request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { aBoolean ->
            if (aBoolean)
                // The picker is limited to 3 minus the photos already attached; for a product with
                // 1 photo, up to 2 more can be chosen.
                PhotoPicker.builder()
                        .setPhotoCount(3 - datas[parPosition].photoBeen.size)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this@AddEvaluateAct, 233)
            else
                showShortToast("您没有授权该权限，请在设置中打开授权")
        }
    }

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    var rxPermissions: RxPermissions? = null
    override fun initView() {
        rxPermissions = RxPermissions(this@AddEvaluateAct)
        setup("评价", R.mipmap.ic_left, View.OnClickListener {
            onBackPressed()
        })
        recycleview.layoutManager = LinearLayoutManager(this)
        recycleview.adapter = mAddEvaluateAdapter
        mAddEvaluateAdapter.onPicItemClicks = this
        mAddEvaluateAdapter.addData(intent.getParcelableArrayListExtra("entity"))
    }

    override fun initEvent() {
        btnCommit.setOnClickListener(View.OnClickListener {
            // One EvaluateBean is built per product, in adapter order.
            val list: MutableList<EvaluateBean> = ArrayList<EvaluateBean>()
            for (item in mAddEvaluateAdapter.data) {
                var bean = EvaluateBean()
                bean.proid = item.getId()
                bean.attrid1 = item.attrid1
                bean.attrid2 = item.attrid2
                bean.content = item.content
                // Photo ids are joined with commas and the trailing comma is cut; ids "5" and "9"
                // give "5,9", and a product with no photos sends an empty string.
                var photoIds: String = ""
                for (photoBean in item.photoBeen)
                    photoIds += photoBean.id + ","
                if (!TextUtils.isEmpty(photoIds))
                    photoIds = photoIds.substring(0, photoIds.length - 1)
                bean.photo = photoIds
                list.add(bean)
            }
            // Sends the user id, the order id from the "id" extra and the JSON array of
            // evaluations.
            mPresenter.addEvaluate(UserSP.getId(this), intent.getStringExtra("id"), Gson().toJson(list))
        })
    }

    /**
     * Paths picked but not yet uploaded; the head is the photo currently being compressed or
     * uploaded.
     */
    var selPhotos: MutableList<String> = ArrayList<String>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                val photos = data!!.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)
                // A new pick replaces any earlier queue.
                selPhotos.clear()
                selPhotos.addAll(photos)
                count = photos.size
                startProgressDialog()
                var filePath = selPhotos.get(0)
                Luban.with(this@AddEvaluateAct)
                        .load(File(filePath))
                        .setCompressListener(object : OnCompressListener {
                            override fun onSuccess(file: File) {
                                filePath = file.path
                                mPresenter.uploadPhoto(filePath)
                            }

                            override fun onStart() {

                            }

                            override fun onError(e: Throwable) {
                                mPresenter.uploadPhoto(filePath)
                            }
                        }).launch()
            }
        }
    }

    /**
     * Number of photos still to upload in the current batch.
     */
    var count = 0
    /**
     * Index of the product whose photo slot was tapped; uploaded photos are attached to it.
     */
    private var position = 0
    override fun getLayoutId(): Int {
        return R.layout.act_add_evaluate
    }

    /**
     * List handed to the adapter at construction; onClick reads a product's current photo count
     * from it.
     */
    private val datas: MutableList<OrderListBean.DataEntity.ListEntity.ProsEntity> = ArrayList()
    private val mAddEvaluateAdapter: AddEvaluateAdapter = AddEvaluateAdapter(datas)
}
