package com.welmenix.goodflowerred.entity.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One page of apponline/get_url. Rows with a video are item type 1, the others type 0.
 */
public class OnLineBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements MultiItemEntity {

        private String id;
        private String title;
        private String photo;
        private String video;
        private String link;

        /** 0 = picture row, 1 = video row (an item with a video). */
        @Override
        public int getItemType() {
            return TextUtils.isEmpty(video) ? 0 : 1;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getVideo() {
            return video;
        }

        public String getLink() {
            return link;
        }
    }
}
