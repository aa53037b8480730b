package com.welmenix.goodflowerred.entity.response;

/**
 * Home live / vote entry: have == 1 shows the entry with photo.
 */
public class HaveOnlineBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int have;
        private String photo;

        public int getHave() {
            return have;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
