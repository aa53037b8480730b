/*
 * Holds one page of goods: data has an int count and a list of rows. Price, original price, sales,
 * end time and stock all arrive as Strings. Rows have only getters, so every value is as parsed.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Paged goods list (limitTimeBuy, plist). endtime is epoch seconds; stock "0" means sold out.
 */
public class TimeLimitBuyBean {

    private DataEntity data;

    /**
     * Explicit no-argument constructor and the only one, so both code and reflection-based mappers
     * can create an empty instance.
     */
    public TimeLimitBuyBean() {
    }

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

            private String id;
            private String title;
            private String price;
            private String oprice;
            private String sales;
            private String thumb;
            /**
             * In seconds, so compare it to System.currentTimeMillis() / 1000; e.g. endtime 100
             * against a now of 90 leaves 10 s.
             */
            private String endtime;
            private String stock;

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

            public String getSales() {
                return sales;
            }

            public String getThumb() {
                return thumb;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getStock() {
                return stock;
            }
        }
    }
}
