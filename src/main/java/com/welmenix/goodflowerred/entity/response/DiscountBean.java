/*
 * One reply shape used by several home-page sections. data is a flat list of goods rows. Each row
 * keeps id, title, price, oprice, photo, endtime and intro as strings, so no number parsing
 * happens at decode time, and any arithmetic on prices must parse them first.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Goods rows of the home sections (time limit, find, hot, new, house).
 */
public class DiscountBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String title;
        private String price;
        private String oprice;
        private String photo;
        private String endtime;
        private String intro;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOprice() {
            return oprice;
        }

        public String getPhoto() {
            return photo;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getIntro() {
            return intro;
        }
    }
}
