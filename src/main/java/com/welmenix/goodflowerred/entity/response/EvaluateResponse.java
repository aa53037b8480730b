/*
 * Decoded page of a product's comments. data.count is an int kept separate from data.list, whose
 * size is only the number of rows on this page. Each row carries the commenter's nickname, head
 * picture, text, timeline and an optional list of photo strings.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a product's comments.
 */
public class EvaluateResponse {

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

        public static class ListEntity {
            private String nickname;
            private String pic_head;
            private String content;
            private String timeline;
            /**
             * Null when the reply has no photo key, so it needs a null check before it is
             * iterated.
             */
            private ArrayList<String> photo;

            public String getNickname() {
                return nickname;
            }

            public String getPic_head() {
                return pic_head;
            }

            public String getContent() {
                return content;
            }

            public String getTimeline() {
                return timeline;
            }

            public ArrayList<String> getPhoto() {
                return photo;
            }
        }
    }
}
