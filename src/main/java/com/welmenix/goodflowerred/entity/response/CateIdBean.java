/*
 * Decoded list of id/title pairs, shared by sub-categories and hot keywords. data is a plain list,
 * and the entries are read through getters. The only thing the client changes afterwards is the
 * selection flag.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Sub-categories (getCateByCateid) and hot keywords (selectKey). check is client-side only.
 */
public class CateIdBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String title;
        /**
         * Selection state kept on the entry itself through setCheck. A newly created entry starts
         * as false.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
