/*
 * Wraps a single int in data; if data is present but the field is absent, havenews is 0, which
 * reads as no unread messages.
 */
package com.welmenix.goodflowerred.entity.response;

/**
 * havenews > 0 means there are unread messages.
 */
public class JudgeNewsBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int havenews;

        public int getHavenews() {
            return havenews;
        }
    }
}
