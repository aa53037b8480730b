/*
 * Shows each goods entry in either the normal block or the out-of-stock block of item_goods_list.
 * Both delete icons and the sales count are always hidden.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.CollectionBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Goods rows on the shared goods-list layout, without delete buttons (footprint list).
 */
public class GoodsListAdapter extends BaseQuickAdapter<CollectionBean.DataEntity.ListEntity, BaseViewHolder> {

    public GoodsListAdapter(List<CollectionBean.DataEntity.ListEntity> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.DataEntity.ListEntity item) {
        // Only the exact string "1" means out of stock. Null, "0" or any other value uses the
        // normal block.
        boolean nostock = "1".equals(item.getNostock());
        helper.setVisible(R.id.ll_normal, !nostock)
                .setVisible(R.id.ll_nostock, nostock)
                .setVisible(R.id.iv_delete, false)
                .setVisible(R.id.iv_nostock_delete, false)
                .setVisible(R.id.tv_sale_num, false)
                .setText(R.id.tv_goods_title, StringUtils.getValue(item.getTitle()))
                .setText(nostock ? R.id.tv_goods_nostock_price : R.id.tv_goods_price, StringUtils.getValue(item.getPrice()));
        // An empty thumb loads the default image. Otherwise the default image is the placeholder.
        if (TextUtils.isEmpty(item.getThumb())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_goods));
        } else {
            Picasso.with(mContext).load(item.getThumb()).placeholder(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_goods));
        }
    }
}
