package com.welmenix.goodflowerred.entity.response;

/**
 * Reply of appshare/abouturl: the address of the page for the asked type (help or about us).
 */
public class HelpContentBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
