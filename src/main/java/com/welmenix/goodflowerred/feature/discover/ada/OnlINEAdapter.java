/*
 * Renders OnLineBean entries as a list with two row kinds chosen by each item's type. Type 0 shows
 * a still picture with its title; type 1 shows a list-mode video player with a thumbnail and
 * title. The base multi-item adapter inflates the layout registered for the type, and convert
 * fills the row.
 */
package com.welmenix.goodflowerred.feature.discover.ada;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.OnLineBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class OnlINEAdapter extends BaseMultiItemQuickAdapter<OnLineBean.DataEntity, BaseViewHolder> {

    public OnlINEAdapter(@Nullable List<OnLineBean.DataEntity> data) {
        super(data);
        // Both layouts use the id videoplayer. Type 0 reads it as an ImageView and type 1 as a
        // JCVideoPlayerStandard, so each layout must hold the matching view class.
        addItemType(0, R.layout.item_zoology_pic);
        addItemType(1, R.layout.item_zoology);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OnLineBean.DataEntity item) {

        // Any type other than 0 or 1 falls to default, and the row is left unfilled.
        switch (helper.getItemViewType()) {
            case 0:
                // fit() resizes the image to the target view's measured size. The long placeholder
                // shows while the photo loads.
                Picasso.with(mContext).load(item.getPhoto()).fit().placeholder(R.mipmap.ic_default_long).into(helper.<ImageView>getView(R.id.videoplayer));
                helper.setText(R.id.tv_zoology_title, StringUtils.getValue(item.getTitle()));
                break;
            case 1:
                JCVideoPlayerStandard videoplayer = helper.getView(R.id.videoplayer);
                // The video url and title pass through StringUtils.getValue before use; the third
                // setUp argument is an empty title.
                videoplayer.setUp(StringUtils.getValue(item.getVideo()),
                        JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                // Type 1 uses no fit(); the photo loads into the player's thumbImageView, with the
                // movie placeholder shown while it loads.
                Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_movie_default).into(videoplayer.thumbImageView);
                helper.setText(R.id.tv_zoology_title, StringUtils.getValue(item.getTitle()));
                break;
            default:
                break;
        }
    }
}
