/*
 * Binds house entries to item_hot_house rows, each with a full-width banner image, a title,
 * content text and a visible buy button. Tapping the button starts ReserveHouseAct with the whole
 * entry as the "entity" extra, so the entry type must be Serializable or Parcelable for putExtra
 * to accept it.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.feature.home.act.ReserveHouseAct;
import com.welmenix.goodflowerred.util.DeviceUtil;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotHouseAdapter extends BaseQuickAdapter<HouseBean.DataEntity.ListEntity, BaseViewHolder> {
    public HotHouseAdapter(List<HouseBean.DataEntity.ListEntity> data) {
        super(R.layout.item_hot_house, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final HouseBean.DataEntity.ListEntity item) {
        ImageView goods = baseViewHolder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams lp = goods.getLayoutParams();
        // Width = screen width - 2 horizontal margins; height = width / 2.5, truncated. For
        // example, 1080 and 48 give 984 x 393 px.
        lp.width = new DeviceUtil(mContext).getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
        lp.height = (int) (lp.width / 2.5);
        goods.setLayoutParams(lp);

        baseViewHolder.getView(R.id.btn_buy).setVisibility(View.VISIBLE);
        // The listener is replaced on every bind, and item is final, so a click opens the entry
        // this row shows now.
        baseViewHolder.getView(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ReserveHouseAct.class).putExtra("entity",item));
            }
        });

        baseViewHolder.setText(R.id.tv_house_content, StringUtils.getValue(item.getContent()))
                .setText(R.id.tv_house_title, StringUtils.getValue(item.getTitle()));
        // An empty thumb loads the wide default image; otherwise the same image is the
        // placeholder.
        if (TextUtils.isEmpty(item.getThumb()))
            Picasso.with(mContext).load(R.mipmap.ic_default_long).into(goods);
        else
            Picasso.with(mContext).load(item.getThumb()).placeholder(R.mipmap.ic_default_long).into(goods);
    }
}
