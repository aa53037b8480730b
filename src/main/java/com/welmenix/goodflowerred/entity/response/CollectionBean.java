package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * One page of collected (or browsed) goods. data is null for the empty bean.
 */
public class CollectionBean {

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
         * One goods row; nostock "1" means it can no longer be bought.
         */
        public static class ListEntity {

            private String pid;
            private String title;
            private String price;
            private String thumb;
            private String nostock;

            public String getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getThumb() {
                return thumb;
            }

            public String getNostock() {
                return nostock;
            }
        }
    }
}
