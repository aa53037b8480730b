/*
 * Carries one block of text in data.content; data or content stays null when the reply omits it.
 */
package com.welmenix.goodflowerred.entity.response;

/**
 * The points rules text.
 */
public class IntegralDeclationBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
