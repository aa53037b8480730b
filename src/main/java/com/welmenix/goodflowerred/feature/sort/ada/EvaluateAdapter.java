/*
 * Binds each comment's text fields and avatar, then builds a three-column nested grid of its
 * photos. A photo tap flows from EvaluatePicAdapter's index callback, through the anonymous
 * listener here, to the outer onClickListener, which receives the row position and the picture
 * index.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.EvaluateResponse;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Comment rows: avatar, name, time, text and a picture grid. A picture tap reports the row's
 * adapter position (header included) and the picture index.
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateResponse.DataEntity.ListEntity, BaseViewHolder> {

    public interface onClickListener {
        void clickListener(int position, int photoIndex);
    }

    /**
     * Optional; while it is null, picture taps are ignored.
     */
    private onClickListener mOnClickListener;

    public EvaluateAdapter(List<EvaluateResponse.DataEntity.ListEntity> data) {
        super(R.layout.item_evaluate, data);
    }

    public void setOnClickListener(onClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, EvaluateResponse.DataEntity.ListEntity item) {
        helper.setText(R.id.tv_evaluate_name, StringUtils.getValue(item.getNickname()))
                .setText(R.id.tv_evaluate_time, StringUtils.getValue(item.getTimeline()))
                .setText(R.id.tv_evaluate_content, StringUtils.getValue(item.getContent()));
        ImageView head = helper.getView(R.id.iv_evaluate_head);
        // A missing avatar URL loads the default image directly. Otherwise the same image serves
        // as the placeholder while the URL loads.
        if (TextUtils.isEmpty(item.getPic_head())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(head);
        } else {
            Picasso.with(mContext).load(item.getPic_head()).placeholder(R.mipmap.ic_default).into(head);
        }
        RecyclerView pics = helper.getView(R.id.rv_evaluate_pic);
        // A null or empty photo list hides the grid, so a recycled row never shows the previous
        // comment's pictures.
        if (item.getPhoto() == null || item.getPhoto().size() == 0) {
            pics.setVisibility(View.GONE);
        } else {
            pics.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, replacing whatever the
            // recycled row held.
            pics.setLayoutManager(new GridLayoutManager(mContext, 3));
            pics.setAdapter(new EvaluatePicAdapter(item.getPhoto(), new EvaluatePicAdapter.OnPicClickListener() {
                @Override
                public void onClick(int position) {
                    if (mOnClickListener != null) {
                        // The layout position is read at tap time rather than at bind time, so it
                        // stays correct after rows above move. It also counts header rows.
                        mOnClickListener.clickListener(helper.getLayoutPosition(), position);
                    }
                }
            }));
        }
    }
}
