/*
 * Holds one order's detail response as plain data. The outer bean wraps a single DataEntity whose
 * fields cover the receiver, the company, order and trade numbers, times, amounts, two status
 * values and a pros list of products. Almost every value is a String, with status and sale_zt as
 * the only ints. So amounts and times arrive as text, and any arithmetic or date handling happens
 * in callers. Getters and setters only store and return references, with no copying, validation or
 * conversion.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.ArrayList;

/**
 * data stays null until setData runs, so callers reading the detail must check it before calling
 * into DataEntity.
 */
public class OrderDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Flat order record. Each getter returns exactly what its setter stored, and String fields
     * stay null when never set.
     */
    public static class DataEntity {

        /**
         * id is kept as a String and is separate from order_no and trade_no.
         */
        private String id;
        /**
         * receiver, receipt_addr and receipt_tel are independent Strings, and nothing here checks
         * that a phone number or address is well formed.
         */
        private String receiver;
        private String receipt_addr;
        private String receipt_tel;
        private String title;
        /**
         * orderzt is a String and status is an int. They are stored separately, and neither is
         * derived from the other in this class.
         */
        private String orderzt;
        /**
         * is_freight and is_jf are Strings, not booleans, so checks on them compare text.
         */
        private String is_freight;
        private String is_jf;
        /**
         * company and company_tel are plain Strings, null until set.
         */
        private String company;
        private String company_tel;
        /**
         * order_no and trade_no are separate Strings. As text they keep leading zeros and long
         * digit runs that a numeric type would lose or overflow.
         */
        private String order_no;
        private String trade_no;
        /**
         * paytime and deliverytime, like timeline, are raw Strings, and no parsing or time-zone
         * handling happens in this class.
         */
        private String paytime;
        /**
         * status is a primitive int, so an unset value reads as 0, the same as a stored 0.
         */
        private int status;
        private String deliverytime;
        /**
         * pay_amount, pro_amount, pro_freight and jf_price are text. A caller summing them must
         * parse each one, and an empty or non-numeric value fails at that parse, not here.
         */
        private String pay_amount;
        private String pro_amount;
        private String pro_freight;
        private String jf_price;
        private String points;
        private String timeline;
        /**
         * remark_admin may be null when no remark was set, so displaying it needs a null check.
         */
        private String remark_admin;
        /**
         * sale_zt is also an int and defaults to 0 when never set.
         */
        private int sale_zt;
        /**
         * Elements are OrderListBean.DataEntity.ListEntity.ProsEntity, a different class from the
         * ProsEntity nested below, so objects of the nested type cannot be added to this list.
         */
        private ArrayList<OrderListBean.DataEntity.ListEntity.ProsEntity> pros;

        public String getRemark_admin() {
            return remark_admin;
        }

        public void setRemark_admin(String remark_admin) {
            this.remark_admin = remark_admin;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public void setCompany_tel(String company_tel) {
            this.company_tel = company_tel;
        }

        public int getSale_zt() {
            return sale_zt;
        }

        public void setSale_zt(int sale_zt) {
            this.sale_zt = sale_zt;
        }

        public String getDeliverytime() {
            return deliverytime;
        }

        public void setDeliverytime(String deliverytime) {
            this.deliverytime = deliverytime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPro_amount() {
            return pro_amount;
        }

        public void setPro_amount(String pro_amount) {
            this.pro_amount = pro_amount;
        }

        public String getOrderzt() {
            return orderzt;
        }

        public void setOrderzt(String orderzt) {
            this.orderzt = orderzt;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getIs_jf() {
            return is_jf;
        }

        public void setIs_jf(String is_jf) {
            this.is_jf = is_jf;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getJf_price() {
            return jf_price;
        }

        public void setJf_price(String jf_price) {
            this.jf_price = jf_price;
        }

        public String getIs_freight() {
            return is_freight;
        }

        public void setIs_freight(String is_freight) {
            this.is_freight = is_freight;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPro_freight() {
            return pro_freight;
        }

        public void setPro_freight(String pro_freight) {
            this.pro_freight = pro_freight;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceipt_tel() {
            return receipt_tel;
        }

        public void setReceipt_tel(String receipt_tel) {
            this.receipt_tel = receipt_tel;
        }

        public String getReceipt_addr() {
            return receipt_addr;
        }

        public void setReceipt_addr(String receipt_addr) {
            this.receipt_addr = receipt_addr;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored ArrayList itself, so edits made through the result change this
         * order's product list.
         */
        public ArrayList<OrderListBean.DataEntity.ListEntity.ProsEntity> getPros() {
            return pros;
        }

        /**
         * Takes an ArrayList rather than any List, and keeps the reference as given without
         * copying.
         */
        public void setPros(ArrayList<OrderListBean.DataEntity.ListEntity.ProsEntity> pros) {
            this.pros = pros;
        }

        /**
         * Product record whose fields are all Strings, including price, photo and attrphoto. This
         * differs from the object-typed photo fields in GoodsOrderBean.
         */
        public static class ProsEntity {

            private String id;
            private String title;
            private String photo;
            /**
             * price is text here, so a numeric comparison with oprice or with totals needs both
             * values converted first.
             */
            private String price;
            /**
             * pro_num is a String, so any arithmetic with it needs parsing first.
             */
            private String pro_num;
            private String points;
            private String ccid;
            private String stock;
            private String yftype;
            private String audit;
            private String ishd;
            private String is_deduction;
            private String discount;
            /**
             * endtime, like timeline, stays unparsed text.
             */
            private String endtime;
            /**
             * attr1_title and attr2_title are stored independently of attrid1 and attrid2, and
             * nothing here links a title to its id.
             */
            private String attr1_title;
            private String attr2_title;
            /**
             * weight and stock are Strings too, so a stock check needs conversion to a number
             * first.
             */
            private String weight;
            /**
             * attrphoto and photo are single Strings rather than id/url objects.
             */
            private String attrphoto;
            private String oprice;
            private String timeline;
            private String attrid;
            private String attrid1;
            private String attrid2;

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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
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

            public String getAttrphoto() {
                return attrphoto;
            }

            public void setAttrphoto(String attrphoto) {
                this.attrphoto = attrphoto;
            }

            public String getTimeline() {
                return timeline;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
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

            public String getPro_num() {
                return pro_num;
            }

            public void setPro_num(String pro_num) {
                this.pro_num = pro_num;
            }
        }
    }
}
