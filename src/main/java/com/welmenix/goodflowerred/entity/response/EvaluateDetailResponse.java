/*
 * Decoded reviews of one order. data.list holds one ListEntity per review. Each entry tells the
 * list adapter which of three layouts to use through getItemType, which is computed from answer
 * and photo on every call rather than stored.
 */
package com.welmenix.goodflowerred.entity.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * The reviews of one order (apporder/mycomment). itemType: 1 = text, 2 = with pictures, 3 = with merchant reply.
 */
public class EvaluateDetailResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Implements the adapter library's MultiItemEntity, so a multi-type adapter can map the
         * returned item type to a registered layout.
         */
        public static class ListEntity implements MultiItemEntity {

            private String id;
            private String content;
            private String timeline;
            private String answer;
            private ArrayList<String> photo;
            private ProinfoEntity proinfo;

            /** 3 = the merchant replied, 2 = with pictures, 1 = text only. */
            @Override
            public int getItemType() {
                // The answer check comes first, so a review with both photos and a merchant reply
                // yields 3, not 2. TextUtils.isEmpty treats a null answer and an empty answer
                // alike.
                if (!TextUtils.isEmpty(answer)) {
                    return 3;
                }
                // A missing photo key (null) and an empty array both give 1. One or more entries
                // give 2, for example a list of three photo strings.
                return photo != null && !photo.isEmpty() ? 2 : 1;
            }

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getAnswer() {
                return answer;
            }

            public ArrayList<String> getPhoto() {
                return photo;
            }

            public ProinfoEntity getProinfo() {
                return proinfo;
            }

            /**
             * The reviewed product as it is shown beside the review: its title, photo, price,
             * quantity and the titles of its two chosen attributes.
             */
            public static class ProinfoEntity {

                private String title;
                private String photo;
                private String price;
                private String pro_num;
                private String attr1_title;
                private String attr2_title;

                public String getTitle() {
                    return title;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getPrice() {
                    return price;
                }

                public String getPro_num() {
                    return pro_num;
                }

                public String getAttr1_title() {
                    return attr1_title;
                }

                public String getAttr2_title() {
                    return attr2_title;
                }
            }
        }
    }
}
