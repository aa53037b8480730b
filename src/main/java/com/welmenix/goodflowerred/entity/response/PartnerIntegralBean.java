package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Commission records or team members (one shape for both).
 */
public class PartnerIntegralBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One row: for commission title is what it was earned on; for the team it is the member's
         * phone and nickname their name. timeline is epoch seconds.
         */
        public static class ListEntity {

            private String title;
            private String nickname;
            private String integral;
            private String timeline;

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIntegral() {
                return integral;
            }

            public String getTimeline() {
                return timeline;
            }
        }
    }
}
