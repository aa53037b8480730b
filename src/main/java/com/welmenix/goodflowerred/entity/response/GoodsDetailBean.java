/*
 * Decoded product detail reply, read through getters after deserialization. data.detail holds the
 * product's own fields, attr lists the attribute groups with their options, and allsize holds one
 * entry per option combination with its own stock, price and picture. The remaining int fields
 * carry the user's favourite flag, cart count and the two comment counts.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * One product: its detail, the attribute groups and their stock per combination, plus the
 * user's favourite flag, cart count and comment counts.
 */
public class GoodsDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private DetailEntity detail;
        /**
         * The counts arrive as ints: comment_all_number covers all comments, and
         * comment_img_number covers only those with pictures.
         */
        private int comment_all_number;
        private int comment_img_number;
        /** 1 = in the user's favourites, -1 (or anything else) = not. */
        private int is_collection;
        /**
         * The number the server reports for the user's cart. Because it is an int, a missing key
         * decodes as 0.
         */
        private int shopcart_number;
        private List<AllsizeEntity> allsize;
        private List<AttrEntity> attr;

        public DetailEntity getDetail() {
            return detail;
        }

        public int getComment_all_number() {
            return comment_all_number;
        }

        public int getComment_img_number() {
            return comment_img_number;
        }

        public int getIs_collection() {
            return is_collection;
        }

        /**
         * This is the bean's only setter, so the favourite flag can be changed in place, for
         * example from -1 to 1, without decoding a new reply.
         */
        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public int getShopcart_number() {
            return shopcart_number;
        }

        public List<AllsizeEntity> getAllsize() {
            return allsize;
        }

        public List<AttrEntity> getAttr() {
            return attr;
        }

        public static class DetailEntity {
            private String id;
            private String title;
            /**
             * Price, oprice, points, freight, sales and stock are kept as the strings that were
             * sent. Any arithmetic needs parsing first and may meet an empty or non-numeric value.
             */
            private String price;
            private String oprice;
            private String points;
            private String freight;
            private String sales;
            /** Unix time in seconds; empty when the product is not a time-limited buy. */
            private String endtime;
            private String photo;
            /**
             * The stock of the product as a whole; the stock of each combination is in
             * AllsizeEntity.stock.
             */
            private String stock;
            /** HTML of the product description. */
            private String contentmob;
            private List<String> photoinfo;
            /**
             * Rows of the parameter sheet, in server order; null when the reply omits param.
             */
            private List<ParamEntity> param;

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

            public String getPoints() {
                return points;
            }

            public String getFreight() {
                return freight;
            }

            public String getSales() {
                return sales;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getPhoto() {
                return photo;
            }

            public String getStock() {
                return stock;
            }

            public String getContentmob() {
                return contentmob;
            }

            public List<String> getPhotoinfo() {
                return photoinfo;
            }

            public List<ParamEntity> getParam() {
                return param;
            }

            /** One row of the product parameter sheet: a name and its value. */
            public static class ParamEntity {
                private String title;
                private String content;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }
        }

        /** Stock, price and picture of one attribute combination (attr1name/attr2name). */
        public static class AllsizeEntity {
            /**
             * The option names of this combination. Because allsize is a plain list, finding the
             * entry for a chosen pair means scanning it and comparing both names.
             */
            private String attr1name;
            private String attr2name;
            private String photo;
            private String stock;
            private String price;

            public String getAttr1name() {
                return attr1name;
            }

            public String getAttr2name() {
                return attr2name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getStock() {
                return stock;
            }

            public String getPrice() {
                return price;
            }
        }

        /** One attribute group (e.g. colour) with its options. */
        public static class AttrEntity {
            private String title;
            /**
             * The options of this group; each ErEntity pairs an id with a title.
             */
            private List<ErEntity> er;

            public String getTitle() {
                return title;
            }

            public List<ErEntity> getEr() {
                return er;
            }

            public static class ErEntity {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
