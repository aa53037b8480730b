package com.welmenix.goodflowerred.entity.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One page of appfind/ecology (also an EventBus event asking for the 黔南旅游 page). Rows with a video are item type 1, the others type 0.
 */
public class ZoologyBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int count;
        private List<ListEntity> list;

        public int getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements MultiItemEntity {

            private String id;
            private String title;
            private String thumb;
            private String video;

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

            public String getThumb() {
                return thumb;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
