/*
 * Shows one card per ordered product in which the buyer writes a comment of up to 200 characters
 * and attaches pictures. Each bind fills the product's image, title, price, quantity and
 * attributes. It stores typed text in the product's content, and refilling the EditText from that
 * field restores it when a row is recycled. Each row also gets a fresh three-column
 * EvaluatePicAdapter over that product's photoBeen list. Because that list is shared, picture
 * edits in the grid change the product itself, and the grid's callbacks come back through this
 * adapter with the row index.
 */
package com.welmenix.goodflowerred.feature.my.ada

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.entity.response.OrderListBean
import com.welmenix.goodflowerred.util.CommonUtils
import com.welmenix.goodflowerred.util.DeviceUtil
import com.welmenix.goodflowerred.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso

class AddEvaluateAdapter(data: MutableList<OrderListBean.DataEntity.ListEntity.ProsEntity>) : BaseQuickAdapter<OrderListBean.DataEntity.ListEntity.ProsEntity, BaseViewHolder>(R.layout.item_add_evaluate, data) ,EvaluatePicAdapter.onPicItemClick{

    /**
     * Receives every row grid's pictures callbacks, since each grid's onPicItemClicks is set to
     * this adapter; onClick and onDel hand them on unchanged to whatever this field holds.
     */
    var onPicItemClicks: EvaluatePicAdapter.onPicItemClick = this
    override fun onClick(parPosition: Int,position: Int) {
        onPicItemClicks.onClick(parPosition,position)
    }

    override fun onDel(parPosition: Int,position: Int) {
        onPicItemClicks.onDel(parPosition,position)
    }


    override fun convert(helper: BaseViewHolder, item: OrderListBean.DataEntity.ListEntity.ProsEntity) {

        var etCount = helper?.getView<EditText>(R.id.ed_content)
        val view = helper?.getView<ImageView>(R.id.iv_order)
        // The tag records which product this EditText was bound for. Each watcher compares against
        // it before writing anything, so those added for earlier products of a recycled row write
        // nothing.
        etCount?.tag = item
        // Keep the parent list from stealing the touch while the text can scroll
        etCount?.setOnTouchListener(object : View.OnTouchListener{
            // Returning false leaves normal EditText handling (cursor, selection, scrolling)
            // untouched; this listener only adjusts the parent's interception.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                if (v?.id ==R.id.ed_content){
                    if (CommonUtils.canVerticalScroll(helper.getView(R.id.ed_content))) {
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    // ACTION_MASK strips the pointer index bits so the UP check works for any
                    // finger. On UP the parent may intercept again, so the list can scroll after
                    // the finger lifts.
                    when (event?.action?.and(MotionEvent.ACTION_MASK)) {
                        MotionEvent.ACTION_UP -> v?.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }

        })

        etCount?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only react while the recycled EditText still belongs to this row
                if (helper.getView<EditText>(R.id.ed_content)?.tag === item){
                    // The counter shows the current length against the 200 limit, for example 37
                    // typed characters give "37/200".
                    helper?.setText(R.id.tv_content_size,String.format("%d/200", s.toString().length))
                    item.content = s.toString()

                }
            }

        })
        // Refilled from the product, so a recycled row shows this product's comment and count.
        etCount?.setText(item.content)
        // A null or empty photo shows the default image directly; otherwise the default is a
        // placeholder until the download finishes.
        if (TextUtils.isEmpty(item.photo)) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(view)
        } else {
            Picasso.with(mContext).load(item?.photo).placeholder(R.mipmap.ic_default).into(view)
        }
        helper?.setText(R.id.tv_order_title, StringUtils.getValue(item?.title))
                ?.setText(R.id.tv_order_price, StringUtils.getValue(item?.price))
                ?.setText(R.id.tv_order_num, StringUtils.getValue(item?.pro_num))
        // With no second attribute, the first is shown alone. Otherwise a ";" is appended to the
        // first so it reads as a separator before the second.
        if (TextUtils.isEmpty(item?.attr2_title)) {
            helper?.setText(R.id.tv_order_type, StringUtils.getValue(item?.attr1_title))
                    ?.setText(R.id.tv_order_type_value, StringUtils.getValue(item?.attr2_title))
        } else {
            helper?.setText(R.id.tv_order_type, StringUtils.getValue(item?.attr1_title) + ";")
                    ?.setText(R.id.tv_order_type_value, StringUtils.getValue(item?.attr2_title))
        }

        // The list is created lazily on the product itself, so the grid below and the product
        // share one list object.
        if (  data[helper.layoutPosition].photoBeen==null){
            data[helper.layoutPosition].photoBeen = ArrayList()
        }
        // The tip appears only when the grid holds exactly three pictures. INVISIBLE keeps its
        // space so the row height does not jump.
        if (data[helper.layoutPosition].photoBeen.size==3){
            helper.getView<TextView>(R.id.tv_tips).visibility = View.VISIBLE
        }else{
            helper.getView<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
        }

       val recyclerView = helper.getView<RecyclerView>(R.id.ry)
        // The row's layout position becomes the grid's parentPosition, fixed for that grid, so
        // callbacks name the row as it was when bound.
        val picAdapter= EvaluatePicAdapter(mContext,helper.layoutPosition,data[helper.layoutPosition].photoBeen)

        recyclerView?.layoutManager= GridLayoutManager(mContext,3)
        recyclerView?.adapter=picAdapter

        picAdapter.onPicItemClicks=this
        var layoutParams=helper.getView<TextView>(R.id.tv_tips)?.layoutParams
        // The tip is one grid cell wide: screen width minus both side margins and three 10-margin
        // gaps, divided by four. For example, 1080 − 2×32 − 3×20 = 956, which gives 239.
        layoutParams?.width=(DeviceUtil(mContext).width-mContext.resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)*2-mContext.resources.getDimensionPixelOffset(R.dimen.margin_10)*3)/4

        helper.getView<TextView>(R.id.tv_tips)?.layoutParams=layoutParams
    }
}
