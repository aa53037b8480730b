/*
 * Binds discount entries to item_home_hot tiles, each with a square rounded image, a title and a
 * price, sized three to a row. Missing photos fall back to the default image, which also serves as
 * the placeholder while a URL loads.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.DiscountBean;
import com.welmenix.goodflowerred.util.DeviceUtil;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<DiscountBean.DataEntity, BaseViewHolder> {
    public HotAdapter(List<DiscountBean.DataEntity> data) {
        super(R.layout.item_home_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiscountBean.DataEntity item) {
        RoundedImageView goods = baseViewHolder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams lp = goods.getLayoutParams();
        // Side = (screen width - 2 horizontal margins - 2 margin_10) / 3. For example, with 1080,
        // 48 and 30: (1080 - 96 - 60) / 3 = 308 px.
        lp.width = (new DeviceUtil(mContext).getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2 - mContext.getResources().getDimensionPixelSize(R.dimen.margin_10) * 2) / 3;
        lp.height = (new DeviceUtil(mContext).getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2 - mContext.getResources().getDimensionPixelSize(R.dimen.margin_10) * 2) / 3;
        goods.setLayoutParams(lp);

        // Title and price are shown as given, with no StringUtils.getValue step; setText returns
        // the holder, so the calls chain.
        baseViewHolder.setText(R.id.tv_goods_title,item.getTitle())
        .setText(R.id.tv_goods_price,item.getPrice());
        if (TextUtils.isEmpty(item.getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(goods);
        } else {
            Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default).into(goods);
        }
    }
}
