package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * One page of the member's messages. data is null when there are none.
 */
public class NewsListResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int count;
        private List<ListEntity> list;

        public int getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One message; ctype is its kind (shown as the title), havelook 1 once read.
         */
        public static class ListEntity {

            private String id;
            private String ctype;
            private String content;
            private String timeline;
            private int havelook;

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

            public int getHavelook() {
                return havelook;
            }

            public void setHavelook(int havelook) {
                this.havelook = havelook;
            }
        }
    }
}
