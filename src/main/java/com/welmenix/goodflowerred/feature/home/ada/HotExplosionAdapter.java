/*
 * Binds time-limited sale entries to item_time_limit_buy rows: title, price, a sales line, a
 * thumbnail and a buy button. Buy clicks are not handled here. addOnClickListener registers the
 * button so its clicks go to the adapter's item-child click listener.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotExplosionAdapter extends BaseQuickAdapter<TimeLimitBuyBean.DataEntity.ListEntity, BaseViewHolder> {

    public HotExplosionAdapter(@Nullable List<TimeLimitBuyBean.DataEntity.ListEntity> data) {
        super(R.layout.item_time_limit_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TimeLimitBuyBean.DataEntity.ListEntity item) {

        baseViewHolder.setText(R.id.tv_goods_title, StringUtils.getValue(item.getTitle())).
                setText(R.id.tv_goods_price, StringUtils.getValue(item.getPrice()));
        // The sales label is the prefix meaning "sales" followed by the StringUtils.getValue
        // result for the entry's sales.
        baseViewHolder.setText(R.id.tv_sale_num, "销量 " + StringUtils.getValue(item.getSales()));
        // INVISIBLE hides the old price but, unlike GONE, keeps its space in the layout.
        baseViewHolder.getView(R.id.tv_goods_old_price).setVisibility(View.INVISIBLE);
        //set delete line
        TextView oldPrice = baseViewHolder.getView(R.id.tv_goods_old_price);
        // setFlags replaces the paint's flags with strike-through alone instead of adding it to
        // them.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        if (TextUtils.isEmpty(item.getThumb()))
            Picasso.with(mContext).load(R.mipmap.ic_default).into((ImageView) baseViewHolder.getView(R.id.iv_goods));
        else
            Picasso.with(mContext).load(item.getThumb()).placeholder(R.mipmap.ic_default).into((ImageView) baseViewHolder.getView(R.id.iv_goods));
        baseViewHolder.addOnClickListener(R.id.btn_buy);
    }

}
