/*
 * Holds one message as four strings in data: id, ctype, content and timeline. It mirrors a row of
 * NewsListResponse without the havelook flag. With no setters, its values are those parsed from
 * the reply.
 */
package com.welmenix.goodflowerred.entity.response;

/**
 * One message in full; reading it marks it read on the server.
 */
public class NewsDetailResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String ctype;
        private String content;
        private String timeline;

        public String getId() {
            return id;
        }

        public String getCtype() {
            return ctype;
        }

        public String getContent() {
            return content;
        }

        public String getTimeline() {
            return timeline;
        }
    }
}
