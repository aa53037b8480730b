/*
 * Holds one page of refund requests: data has an int count and a list of rows. Each row has status
 * strings, a refund amount, a timeline and a nested proinfo with the product title, two attribute
 * titles and a photo object. The nested classes share names with those in RefundDetailBean but are
 * separate types, so a list row cannot be passed where a detail object is expected.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Paged refund (after-sale) list of appshoporderreturn/return_orderlist.
 */
public class RefundListResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * An int, so it is 0 when the reply omits it; list instead stays null, not empty, when
         * absent, so guard before iterating.
         */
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
            private String timeline;
            /**
             * A String like the other amounts; parse it before any arithmetic.
             */
            private String mrefund;
            private String is_cancel;
            private String ctype;
            private String orderzt;
            private ProinfoEntity proinfo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getMrefund() {
                return mrefund;
            }

            public String getIs_cancel() {
                return is_cancel;
            }

            public String getCtype() {
                return ctype;
            }

            public String getOrderzt() {
                return orderzt;
            }

            public ProinfoEntity getProinfo() {
                return proinfo;
            }

            public static class ProinfoEntity {

                private PhotoEntity photo;
                private String title;
                private String attr1_title;
                private String attr2_title;

                public PhotoEntity getPhoto() {
                    return photo;
                }

                public String getTitle() {
                    return title;
                }

                public String getAttr1_title() {
                    return attr1_title;
                }

                public String getAttr2_title() {
                    return attr2_title;
                }

                /**
                 * A photo object with its own id and url; the picture address is
                 * getPhoto().getUrl().
                 */
                public static class PhotoEntity {

                    private String id;
                    private String url;

                    public String getId() {
                        return id;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
