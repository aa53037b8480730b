package com.welmenix.goodflowerred.entity.response;

/**
 * The newest app version: platinfo is its version name, status "1" means the update is forced,
 * content is the release note and link the APK download URL.
 */
public class VersionBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String platinfo;
        private String status;
        private String content;
        private String link;

        public String getPlatinfo() {
            return platinfo;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }
    }
}
