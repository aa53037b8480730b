package com.welmenix.goodflowerred.entity.response;

/**
 * The splash ad: data.photo is the image URL.
 */
public class LoadingBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
