/*
 * Binds each HomeFindBanner to an item_home_find row holding only a rounded image. An empty photo
 * shows the default image; otherwise the URL loads with that default as its placeholder.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.text.TextUtils;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.HomeFindBanner;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeFindAdapter extends BaseQuickAdapter<HomeFindBanner, BaseViewHolder> {
    public HomeFindAdapter(List<HomeFindBanner> data) {
        super(R.layout.item_home_find,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeFindBanner banner) {
        RoundedImageView img = baseViewHolder.getView(R.id.img);
        // TextUtils.isEmpty treats null and an empty string alike, so both get the default image.
        if (TextUtils.isEmpty(banner.getPhoto())){
            Picasso.with(mContext).load(R.mipmap.ic_default).into(img);
        }else {
            Picasso.with(mContext).load(banner.getPhoto()).placeholder(R.mipmap.ic_default).into(img);
        }
    }
}
