/*
 * Binds one goods entry to item_goods_choose: its title, its price prefixed by the rmb string
 * resource, a sales label with the count, and a Picasso-loaded thumbnail.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Goods rows of the category list and the search results: picture, title, price and sales.
 */
public class GoodsListChooseAdapter extends BaseQuickAdapter<TimeLimitBuyBean.DataEntity.ListEntity, BaseViewHolder> {

    public GoodsListChooseAdapter(List<TimeLimitBuyBean.DataEntity.ListEntity> data) {
        super(R.layout.item_goods_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLimitBuyBean.DataEntity.ListEntity item) {
        // The price is the rmb resource text followed by the raw price, so a price of 12.5 shows
        // as that prefix and then 12.5. Sales show as the fixed label, a space and the count.
        helper.setText(R.id.tv_goods_title, StringUtils.getValue(item.getTitle()))
                .setText(R.id.tv_goods_price, mContext.getString(R.string.rmb) + StringUtils.getValue(item.getPrice()))
                .setText(R.id.tv_sale_num, "销量 " + StringUtils.getValue(item.getSales()));
        ImageView goods = helper.getView(R.id.iv_goods);
        // A missing thumb URL loads the default image at once, and a present URL gets that image
        // as its placeholder.
        if (TextUtils.isEmpty(item.getThumb())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(goods);
        } else {
            Picasso.with(mContext).load(item.getThumb()).placeholder(R.mipmap.ic_default).into(goods);
        }
    }
}
