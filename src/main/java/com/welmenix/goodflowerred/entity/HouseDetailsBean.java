/*
 * Decoded reply of appfind/housedetails. The single house record sits under data, so callers call
 * getData() and then read its id, title, content and photo_pc. There are no setters, so the values
 * come only from deserialization.
 */
package com.welmenix.goodflowerred.entity;

/**
 * House details (appfind/housedetails).
 */
public class HouseDetailsBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String title;
        private String content;
        private String photo_pc;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto_pc() {
            return photo_pc;
        }
    }
}
