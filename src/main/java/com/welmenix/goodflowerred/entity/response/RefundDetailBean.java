/*
 * Holds one refund request in data: its status and contact strings, return address fields, and a
 * nested proinfo block describing the product. That block has a price, a quantity, two attribute
 * titles and a photo. Every value, including price and quantity, is a String with only a getter,
 * so callers convert and null-check them. A missing object anywhere in the chain leaves its
 * reference null. It carries more than a RefundListResponse row, which shares the status strings
 * but lacks the address, contact and price fields.
 */
package com.welmenix.goodflowerred.entity.response;

/**
 * One refund (after-sale) request, from appshoporderreturn/return_orderinfo.
 */
public class RefundDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String title;
        private String content;
        private String mrefund;
        private String shtimeline;
        private String live_tel;
        /**
         * Flags such as is_cancel and orderzt are plain strings, so compare them with equals, not
         * ==.
         */
        private String is_cancel;
        private String ctype;
        private String orderzt;
        private String receiver;
        private String receipt_tel;
        private String receipt_addr;
        private String kd;
        private String fhdh;
        /**
         * Null when the reply has no proinfo object, so check it before reading the product.
         */
        private ProinfoEntity proinfo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMrefund() {
            return mrefund;
        }

        public String getShtimeline() {
            return shtimeline;
        }

        public String getLive_tel() {
            return live_tel;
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

        public String getReceiver() {
            return receiver;
        }

        public String getReceipt_tel() {
            return receipt_tel;
        }

        public String getReceipt_addr() {
            return receipt_addr;
        }

        public String getKd() {
            return kd;
        }

        public String getFhdh() {
            return fhdh;
        }

        public ProinfoEntity getProinfo() {
            return proinfo;
        }

        public static class ProinfoEntity {

            /**
             * The photo is an object with id and url, not a bare URL string; the address is
             * getPhoto().getUrl().
             */
            private PhotoEntity photo;
            private String title;
            private String price;
            private String pro_num;
            private String attr1_title;
            private String attr2_title;

            public PhotoEntity getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getPro_num() {
                return pro_num;
            }

            public String getAttr1_title() {
                return attr1_title;
            }

            public String getAttr2_title() {
                return attr2_title;
            }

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
