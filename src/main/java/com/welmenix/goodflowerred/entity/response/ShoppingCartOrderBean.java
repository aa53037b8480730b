/*
 * Holds an order preview in data. It has points and quantity strings, three double amounts (price,
 * price_all, freight), a contact phone, the goods in shopdata and the default address in addr_rs.
 * Unlike in the cart bean, the goods price here is a String while the order amounts are doubles.
 * Nothing has a setter, so the preview is read-only once parsed.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * Order preview (buy-now or cart checkout): the goods, prices, points and the default address.
 */
public class ShoppingCartOrderBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String jf;
        private String jf_ded;
        private String num;
        private double price;
        /**
         * Doubles, so they need no parsing but can carry binary rounding; format them to two
         * decimals before showing, e.g. 19.999999 shows as 20.00.
         */
        private double price_all;
        /** 0 = free, -1 = cannot be calculated. */
        private double freight;
        private String live_tel;
        private List<ShopdataEntity> shopdata;
        /**
         * Null when the reply has no addr_rs object; check it before building the address line.
         */
        private AddrRsEntity addr_rs;

        public String getJf() {
            return jf;
        }

        public String getJf_ded() {
            return jf_ded;
        }

        public String getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }

        public double getPrice_all() {
            return price_all;
        }

        public double getFreight() {
            return freight;
        }

        public String getLive_tel() {
            return live_tel;
        }

        public List<ShopdataEntity> getShopdata() {
            return shopdata;
        }

        public AddrRsEntity getAddr_rs() {
            return addr_rs;
        }

        public static class AddrRsEntity {
            private String id;
            private String username;
            private String tel;
            /**
             * The address is split into province, city and remaining text; nothing here joins
             * them, so callers concatenate the parts themselves.
             */
            private String province_name;
            private String city_name;
            private String addr;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getTel() {
                return tel;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getAddr() {
                return addr;
            }
        }

        /**
         * One good of the preview; its num is a separate field from DataEntity.num.
         */
        public static class ShopdataEntity {
            private String num;
            private String attr1_title;
            private String attr2_title;
            private ProInfoEntity proInfo;

            public String getNum() {
                return num;
            }

            public String getAttr1_title() {
                return attr1_title;
            }

            public String getAttr2_title() {
                return attr2_title;
            }

            public ProInfoEntity getProInfo() {
                return proInfo;
            }

            public static class ProInfoEntity {
                private String title;
                /**
                 * A String here, unlike the double price of the cart's ProInfoEntity, so parse it
                 * before arithmetic.
                 */
                private String price;
                private PhotoEntity photo;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public PhotoEntity getPhoto() {
                    return photo;
                }

                public static class PhotoEntity {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
