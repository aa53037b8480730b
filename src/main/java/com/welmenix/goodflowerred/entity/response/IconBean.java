package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * The three header images of the sort tab: index 0 time-limited, 1 hot sale, 2 news.
 */
public class IconBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
