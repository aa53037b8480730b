/*
 * Shows up to three picture cells for one product row. While fewer than three are chosen, it adds
 * a trailing "add" cell. Tapping the add cell reports the parent row and cell position through
 * onPicItemClicks. Tapping delete removes the picture from the shared list and redraws the whole
 * grid. Each cell is sized to a quarter of the usable screen width.
 */
package com.welmenix.goodflowerred.feature.my.ada

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.entity.PhotoBean
import com.welmenix.goodflowerred.util.DeviceUtil
import com.bumptech.glide.Glide

/**
 * Grid for one row's pictures. parentPosition is the parent row index passed back through every
 * callback.
 */
class EvaluatePicAdapter(context: Context, position: Int, datas: MutableList<PhotoBean>) : RecyclerView.Adapter<EvaluatePicAdapter.viewHolder>() {
    /**
     * Stays null until the owner assigns it, and add-cell taps are silently dropped while it is
     * null.
     */
    var onPicItemClicks: onPicItemClick? = null
    var parentPosition = position
    var mContext = context
    var data = datas

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        var layoutParams = holder.ivPic?.layoutParams
        // Cells are square, with side (screen width − 2 side margins − 3 gaps) / 4, matching the
        // tip width in the parent row.
        layoutParams?.height=(DeviceUtil(mContext).width-mContext.resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)*2-mContext.resources.getDimensionPixelOffset(R.dimen.margin_10)*3)/4
        layoutParams?.width=(DeviceUtil(mContext).width-mContext.resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)*2-mContext.resources.getDimensionPixelOffset(R.dimen.margin_10)*3)/4
        holder.ivPic?.layoutParams=layoutParams
        // While fewer than 3 pictures are chosen, the last cell is the "add picture" button
        if (data.size<itemCount){
            if (position== itemCount-1){
                holder.ivPic.setImageResource(R.mipmap.ic_add_pic)
                holder.ivDel.visibility=View.GONE
                holder.ivPic.setOnClickListener {
                    onPicItemClicks?.onClick(parentPosition,position)
                }
            }else{
                Glide.with(mContext).load(data[position].url).into(holder.ivPic)
                holder.ivDel.visibility=View.VISIBLE
                holder.ivDel.setOnClickListener {
                    // The position was captured at bind time. The full refresh rebinds every cell,
                    // so later cells get their new indices. Deleting from a full grid brings the
                    // add cell back.
                    data.removeAt(position)
                    notifyDataSetChanged()
                }
                holder.ivPic.setOnClickListener {

                }
            }
        }else{
            Glide.with(mContext).load(data[position].url).into(holder.ivPic)
            holder.ivDel.visibility=View.VISIBLE
            holder.ivDel.setOnClickListener {
                data.removeAt(position)
                notifyDataSetChanged()
            }
            holder.ivPic.setOnClickListener {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
       val view= LayoutInflater.from(parent.context).inflate(R.layout.item_evaluate_select_pic,parent,false)
        return viewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is 1 for an empty list (only the add cell), size+1 for 1–2 pictures, and 3 at
        // three or more. Any pictures beyond the third are not shown.
        if (data.size==0){
            return 1
        }
        if (data.size<3){
            return data.size+1
        }
    return 3
    }

    /**
     * Looks up the picture and delete views once for each inflated cell.
     */
    class viewHolder(var view:View): RecyclerView.ViewHolder(view) {
        var ivPic : ImageView=view.findViewById(R.id.iv_pic)
        var ivDel : ImageView=view.findViewById(R.id.iv_delete)
    }

    /**
     * Both callbacks carry the parent row index and the cell position within that row's grid.
     */
    interface onPicItemClick {
        fun onClick(parPosition: Int,position: Int)
        fun onDel(parPosition: Int,position: Int)

    }

}
