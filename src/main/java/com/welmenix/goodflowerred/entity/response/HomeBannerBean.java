/*
 * Holds one reply whose data is a list of image entries. Each DataEntity carries a picture
 * address, a title, type and link strings, and key strings. They are exposed only through getters,
 * so the values come solely from whatever fills the private fields when the reply is parsed.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Home banner, main grid and ad images.
 */
public class HomeBannerBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String photo;
        private String title;
        private String type;
        private String pid;
        private String infotitle;
        /**
         * Kept as a String rather than a boolean, so callers compare its text value instead of
         * testing a flag.
         */
        private String is_video;
        private String link;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getPid() {
            return pid;
        }

        public String getInfotitle() {
            return infotitle;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getLink() {
            return link;
        }
    }
}
