/*
 * Renders ZoologyBean list entries with two row kinds chosen by each item's type. Type 0 shows the
 * thumbnail as a still picture with a title; type 1 shows a list-mode video player with that
 * thumbnail and the title. It uses the same layouts and the same view ids as OnlINEAdapter, but it
 * reads getThumb where that adapter reads getPhoto.
 */
package com.welmenix.goodflowerred.feature.discover.ada;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.ZoologyBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ZoologyAdapter  extends BaseMultiItemQuickAdapter<ZoologyBean.DataEntity.ListEntity, BaseViewHolder> {

    public ZoologyAdapter(@Nullable List<ZoologyBean.DataEntity.ListEntity> data) {
        super(data);
        // Types 0 and 1 map to the picture and video layouts; in type 0 the videoplayer id must be
        // an ImageView, and in type 1 a JCVideoPlayerStandard.
        addItemType(0, R.layout.item_zoology_pic);
        addItemType(1, R.layout.item_zoology);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ZoologyBean.DataEntity.ListEntity item) {

        // The type returned by each item selects the branch; any other value reaches default, and
        // nothing is set.
        switch (helper.getItemViewType()) {
            case 0:
                // fit() scales the thumbnail to the ImageView's measured size, and the long
                // placeholder shows until it arrives.
                Picasso.with(mContext).load(item.getThumb()).fit().placeholder(R.mipmap.ic_default_long).into(helper. <ImageView>getView(R.id.videoplayer));
                helper.setText(R.id.tv_zoology_title,StringUtils.getValue(item.getTitle()));
                break;
            case 1:
                JCVideoPlayerStandard videoplayer = helper.getView(R.id.videoplayer);
                // The video address goes through StringUtils.getValue first; SCREEN_LAYOUT_LIST
                // puts the player in its in-list mode with an empty title.
                videoplayer.setUp(StringUtils.getValue(item.getVideo()),
                        JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                // The same thumbnail is reused as the player's preview image, with the movie
                // placeholder shown while it loads.
                Picasso.with(mContext).load(item.getThumb()).placeholder(R.mipmap.ic_movie_default).into(videoplayer.thumbImageView);
                helper.setText(R.id.tv_zoology_title,StringUtils.getValue(item.getTitle()));

                break;
            default:
                break;
        }
    }
}
