/*
 * Holds an order-preview response as nested plain data objects. The outer bean wraps one
 * DataEntity, which carries totals and flags along with a shopdata list of line items and an
 * addr_rs address list. Each ShopdataEntity line item points to one ProInfoEntity product record,
 * and that record holds a PhotoEntity and an AttrphotoEntity image record. No type computes
 * anything. Every field is private and is reached only through plain getters and setters, which
 * store and return references without copying or checking them. So any caller holding a list or a
 * nested object sees changes made later through another reference.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * data stays null until setData is called, so readers must check getData before walking into the
 * nested records.
 */
public class GoodsOrderBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Root of the payload. The numeric fields use int, but several count-like values such as num
     * and jf stay String, so callers read the two groups differently.
     */
    public static class DataEntity {

        /**
         * jf, num and jf_ded are kept as text exactly as set. Converting them to numbers is left
         * to the caller, and a non-numeric value fails only at that conversion.
         */
        private String jf;
        private String num;
        private String jf_ded;
        /**
         * Primitive int fields start at 0, so an unset freight, is_jiaju, price_all or is_invalid
         * cannot be told apart from an explicit 0.
         */
        private int freight;
        private int is_jiaju;
        private int price_all;
        private int is_invalid;
        /**
         * Line items, kept in the order they were stored. The list is null when never set and may
         * be empty, so loops over it need a null check.
         */
        private List<ShopdataEntity> shopdata;
        /**
         * Reuses the address entity nested in ShoppingCartOrderBean rather than declaring one
         * here, so changing that class changes what this list holds.
         */
        private List<ShoppingCartOrderBean.DataEntity.AddrRsEntity> addr_rs;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getPrice_all() {
            return price_all;
        }

        public void setPrice_all(int price_all) {
            this.price_all = price_all;
        }

        public int getIs_invalid() {
            return is_invalid;
        }

        public void setIs_invalid(int is_invalid) {
            this.is_invalid = is_invalid;
        }

        public String getJf() {
            return jf;
        }

        public void setJf(String jf) {
            this.jf = jf;
        }

        public String getJf_ded() {
            return jf_ded;
        }

        public void setJf_ded(String jf_ded) {
            this.jf_ded = jf_ded;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public int getIs_jiaju() {
            return is_jiaju;
        }

        public void setIs_jiaju(int is_jiaju) {
            this.is_jiaju = is_jiaju;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<ShopdataEntity> getShopdata() {
            return shopdata;
        }

        /**
         * Stores the given list reference directly, so later changes to the caller's list show
         * through getShopdata.
         */
        public void setShopdata(List<ShopdataEntity> shopdata) {
            this.shopdata = shopdata;
        }

        /**
         * Returns the stored address list as it is; it may be null or empty when no address was
         * set.
         */
        public List<ShoppingCartOrderBean.DataEntity.AddrRsEntity> getAddr_rs() {
            return addr_rs;
        }

        public void setAddr_rs(List<ShoppingCartOrderBean.DataEntity.AddrRsEntity> addr_rs) {
            this.addr_rs = addr_rs;
        }

        /**
         * One line item. The ids and the quantity are Strings, and the product details live in the
         * separate proInfo object, which stays null if never set.
         */
        public static class ShopdataEntity {

            private String uid;
            private String pid;
            private String num;
            /**
             * attrid1 and attrid2 here are separate from the same-named fields in ProInfoEntity,
             * and nothing in these classes keeps the two pairs in step.
             */
            private String attrid1;
            private String attrid2;
            private String attr1_title;
            private String attr2_title;
            /**
             * Product record for this line; getProInfo must be non-null before price or title can
             * be read.
             */
            private ProInfoEntity proInfo;

            public String getAttrid1() {
                return attrid1;
            }

            public void setAttrid1(String attrid1) {
                this.attrid1 = attrid1;
            }

            public String getAttrid2() {
                return attrid2;
            }

            public void setAttrid2(String attrid2) {
                this.attrid2 = attrid2;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAttr1_title() {
                return attr1_title;
            }

            public void setAttr1_title(String attr1_title) {
                this.attr1_title = attr1_title;
            }

            public String getAttr2_title() {
                return attr2_title;
            }

            public void setAttr2_title(String attr2_title) {
                this.attr2_title = attr2_title;
            }

            public ProInfoEntity getProInfo() {
                return proInfo;
            }

            public void setProInfo(ProInfoEntity proInfo) {
                this.proInfo = proInfo;
            }

            /**
             * Product details for one line item. price is the only int field; apart from the photo
             * and attrphoto objects, every other field is a String, oprice and stock included.
             */
            public static class ProInfoEntity {

                private String id;
                private String title;
                private String ctype;
                /**
                 * The main image is its own object with an id and a url, so getPhoto().getUrl()
                 * needs photo to be non-null.
                 */
                private PhotoEntity photo;
                private String audit;
                private String ishd;
                private String points;
                private String is_deduction;
                private String discount;
                private String yftype;
                private String starttime;
                private String endtime;
                private String attrid;
                private String attrid1;
                private String attrid2;
                private String ccid;
                private String stock;
                /**
                 * An unset price reads as 0. Because oprice next to it is text, comparing the two
                 * needs the String converted first.
                 */
                private int price;
                private String oprice;
                private String weight;
                /**
                 * The attribute image has the same shape as photo but is a distinct type, so a
                 * PhotoEntity cannot be assigned here.
                 */
                private AttrphotoEntity attrphoto;
                private String timeline;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCtype() {
                    return ctype;
                }

                public void setCtype(String ctype) {
                    this.ctype = ctype;
                }

                public PhotoEntity getPhoto() {
                    return photo;
                }

                public void setPhoto(PhotoEntity photo) {
                    this.photo = photo;
                }

                public String getAudit() {
                    return audit;
                }

                public void setAudit(String audit) {
                    this.audit = audit;
                }

                public String getIshd() {
                    return ishd;
                }

                public void setIshd(String ishd) {
                    this.ishd = ishd;
                }

                public String getPoints() {
                    return points;
                }

                public void setPoints(String points) {
                    this.points = points;
                }

                public String getIs_deduction() {
                    return is_deduction;
                }

                public void setIs_deduction(String is_deduction) {
                    this.is_deduction = is_deduction;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getYftype() {
                    return yftype;
                }

                public void setYftype(String yftype) {
                    this.yftype = yftype;
                }

                public String getStarttime() {
                    return starttime;
                }

                public void setStarttime(String starttime) {
                    this.starttime = starttime;
                }

                public String getEndtime() {
                    return endtime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public String getAttrid() {
                    return attrid;
                }

                public void setAttrid(String attrid) {
                    this.attrid = attrid;
                }

                public String getCcid() {
                    return ccid;
                }

                public void setCcid(String ccid) {
                    this.ccid = ccid;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public String getOprice() {
                    return oprice;
                }

                public void setOprice(String oprice) {
                    this.oprice = oprice;
                }

                public String getAttrid1() {
                    return attrid1;
                }

                public void setAttrid1(String attrid1) {
                    this.attrid1 = attrid1;
                }

                public String getAttrid2() {
                    return attrid2;
                }

                public void setAttrid2(String attrid2) {
                    this.attrid2 = attrid2;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public AttrphotoEntity getAttrphoto() {
                    return attrphoto;
                }

                public void setAttrphoto(AttrphotoEntity attrphoto) {
                    this.attrphoto = attrphoto;
                }

                public String getTimeline() {
                    return timeline;
                }

                public void setTimeline(String timeline) {
                    this.timeline = timeline;
                }

                /**
                 * Image record of two Strings, id and url, both null until set.
                 */
                public static class PhotoEntity {

                    private String id;
                    private String url;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * Has the same two fields as PhotoEntity but is declared as its own class, so code
                 * handling both kinds must treat them as unrelated types.
                 */
                public static class AttrphotoEntity {

                    private String id;
                    private String url;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
