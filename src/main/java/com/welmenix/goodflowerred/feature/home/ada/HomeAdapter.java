/*
 * Binds banner entries to item_home rows, each showing a square rounded image sized four to a row
 * and a title. Entries without a photo show a bundled circle default image.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.HomeBannerBean;
import com.welmenix.goodflowerred.util.DeviceUtil;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBannerBean.DataEntity, BaseViewHolder> {
    public HomeAdapter(@Nullable List<HomeBannerBean.DataEntity> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBannerBean.DataEntity item) {
        RoundedImageView imageView = baseViewHolder.getView(R.id.iv_home);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Side = (screen width - 10 horizontal margins) / 4. For example, with width 1080 and
        // margin 48: (1080 - 480) / 4 = 150 px.
        lp.width = (new DeviceUtil(mContext).getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 10) / 4;
        lp.height = (new DeviceUtil(mContext).getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 10) / 4;
        // Both branches apply the same size; only the image source differs, and URL loads get no
        // placeholder.
        if (TextUtils.isEmpty(item.getPhoto())) {
            imageView.setLayoutParams(lp);
            Picasso.with(mContext).load(R.mipmap.ic_default_circle).into(imageView);
        } else {
            imageView.setLayoutParams(lp);
            Picasso.with(mContext).load(item.getPhoto()).into(imageView);
        }
        baseViewHolder.setText(R.id.tv_title, item.getTitle());

    }
}
