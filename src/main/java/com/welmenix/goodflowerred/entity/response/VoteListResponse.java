/*
 * Wraps one page of votes as a data object holding a list of rows, each with id, title, start and
 * end times, vote count and a photo, all strings. Callers reach a row through getData, then
 * getList, and each step can return null when nothing filled it.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Vote list (appvote/voteList). starttime and endtime are epoch seconds.
 */
public class VoteListResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            /**
             * A string, so a caller parses it first; to compare with System.currentTimeMillis,
             * multiply by 1000, so 1600000000 becomes 1600000000000.
             */
            private String starttime;
            private String endtime;
            /**
             * Text, not a number, so adding to or sorting by it needs parsing first.
             */
            private String votes;
            private String photo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getVotes() {
                return votes;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
