/*
 * Holds the member's points as data: a total plus a list of change records, each with a title, a
 * timeline, a type and an amount. Every number here is a String, so callers must parse it and
 * handle null or non-numeric text themselves.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * The member's points total and history.
 */
public class IntegralBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String integral;
        private List<ListEntity> list;

        public String getIntegral() {
            return integral;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One change of points; timeline is epoch seconds, type "1" is a gain.
         */
        public static class ListEntity {

            private String title;
            /**
             * Held as text; parse it and multiply by 1000 before building a Date, which counts
             * milliseconds.
             */
            private String timeline;
            private String type;
            private String integral;

            public String getTitle() {
                return title;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getType() {
                return type;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
