/*
 * Wraps one article as id, title and content strings under a data object; content holds the
 * article body exactly as received and is not changed here.
 */
package com.welmenix.goodflowerred.entity.response;

/**
 * One ecology article (appfind/ecologydetail).
 */
public class ZoologyDetailResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String title;
        /**
         * Passed on unparsed; any markup inside it is left for the caller to render.
         */
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
