/*
 * Models a nested order-list payload as plain beans: OrderListBean wraps a DataEntity, which holds
 * a count and a list of ListEntity orders, and each order holds an ArrayList of ProsEntity line
 * items. Apart from ProsEntity, the types only store and return values through getters and
 * setters, with no checks or derived values. Only ProsEntity implements Parcelable, so one item
 * can be flattened into a Parcel and rebuilt through its CREATOR. For that to work, writeToParcel
 * and the Parcel constructor must keep the same field sequence. Most scalar values, amounts and
 * prices included, are Strings that callers must parse themselves.
 */
package com.welmenix.goodflowerred.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmenix.goodflowerred.entity.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder. data stays null until setData is called, so a caller that reaches into
 * getData().getList() needs a null check at each step.
 */
public class OrderListBean {

    /**
     * The only field at this level; everything else sits inside DataEntity.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Payload body. count and list are independent fields: nothing here keeps count equal to
     * list.size(), and list stays null until it is set.
     */
    public static class DataEntity {

        /**
         * A primitive int, so it reads 0 when never set rather than null.
         */
        private int count;
        private List<ListEntity> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One order. Its String fields are kept exactly as given, so a value such as a pay_amount
         * of "12.50" must be parsed before any arithmetic. status and sale_zt are the only ints
         * and default to 0.
         */
        public static class ListEntity {

            private String id;
            private String timeline;
            /**
             * An unset status reads 0, which callers cannot tell apart from a real 0.
             */
            private int status;
            /**
             * A String rather than a boolean; whatever text is set is returned unchanged.
             */
            private String is_jf;
            private String is_freight;
            private String pro_amount;
            private String pro_freight;
            private String pay_amount;
            private String jf_price;
            private String orderzt;
            private String order_no;
            /**
             * Like status, a primitive that defaults to 0 when absent.
             */
            private int sale_zt;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getSale_zt() {
                return sale_zt;
            }

            public void setSale_zt(int sale_zt) {
                this.sale_zt = sale_zt;
            }

            /**
             * Declared as ArrayList rather than List, matching getPros and setPros, and null until
             * setPros is called. Its items are Parcelable even though this order is not.
             */
            private ArrayList<ProsEntity> pros;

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

            public String getPro_freight() {
                return pro_freight;
            }

            public void setPro_freight(String pro_freight) {
                this.pro_freight = pro_freight;
            }

            public String getIs_freight() {
                return is_freight;
            }

            public void setIs_freight(String is_freight) {
                this.is_freight = is_freight;
            }

            public String getJf_price() {
                return jf_price;
            }

            public void setJf_price(String jf_price) {
                this.jf_price = jf_price;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Hands back the live list, so edits made by the caller change this order's items.
             */
            public ArrayList<ProsEntity> getPros() {
                return pros;
            }

            public void setPros(ArrayList<ProsEntity> pros) {
                this.pros = pros;
            }

            /**
             * One line item of an order and the only Parcelable type here. Every field except
             * aftersale and mPhotoBeen is a String, and all of them take part in the parcel round
             * trip.
             */
            public static class ProsEntity implements Parcelable{

                private String id;
                private String title;
                private String photo;
                private String audit;
                private String ishd;
                private String points;
                private String is_deduction;
                private String discount;
                private String yftype;
                private String endtime;
                private String attrid;
                private String ccid;
                private String stock;
                private String price;
                private String oprice;
                private String attrid1;
                private String attrid2;
                private String weight;
                private String attrphoto;
                private String timeline;
                private String attr1_title;
                private String attr2_title;
                private String pro_num;
                private String content;
                private String ctype;
                private String returnid;
                private String isset;

                public String getIsset() {
                    return isset;
                }

                public void setIsset(String isset) {
                    this.isset = isset;
                }

                public String getReturnid() {
                    return returnid;
                }

                public void setReturnid(String returnid) {
                    this.returnid = returnid;
                }

                public String getCtype() {
                    return ctype;
                }

                public void setCtype(String ctype) {
                    this.ctype = ctype;
                }

                /**
                 * An int declared among the methods. It is written with writeInt after all the
                 * Strings, so its slot in the parcel comes after isset.
                 */
                private int aftersale;

                public int getAftersale() {
                    return aftersale;
                }

                public void setAftersale(int aftersale) {
                    this.aftersale = aftersale;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }


                /**
                 * Optional photo list. It may be null on a bean built with the no-arg constructor.
                 * A bean rebuilt from a Parcel always gets a list, which is empty when a null list
                 * was written.
                 */
                private List<PhotoBean> mPhotoBeen;

                public List<PhotoBean> getPhotoBeen() {
                    return mPhotoBeen;
                }
                /**
                 * Stores the given reference; the list is not copied.
                 */
                public void setPhotoBeen(List<PhotoBean> mPhotoBeen) {
                    this.mPhotoBeen = mPhotoBeen;
                }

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

                /**
                 * Returning 0 declares that the flattened form contains no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the 27 Strings, then aftersale, then the photo list, and the Parcel
                 * constructor reads them back in the same sequence. Adding, removing or reordering
                 * a write without the matching read shifts every later value into the wrong field.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.title);
                    dest.writeString(this.photo);
                    dest.writeString(this.audit);
                    dest.writeString(this.ishd);
                    dest.writeString(this.points);
                    dest.writeString(this.is_deduction);
                    dest.writeString(this.discount);
                    dest.writeString(this.yftype);
                    dest.writeString(this.endtime);
                    dest.writeString(this.attrid);
                    dest.writeString(this.ccid);
                    dest.writeString(this.stock);
                    dest.writeString(this.price);
                    dest.writeString(this.oprice);
                    dest.writeString(this.attrid1);
                    dest.writeString(this.attrid2);
                    dest.writeString(this.weight);
                    dest.writeString(this.attrphoto);
                    dest.writeString(this.timeline);
                    dest.writeString(this.attr1_title);
                    dest.writeString(this.attr2_title);
                    dest.writeString(this.pro_num);
                    // This sequence is not the declaration order: returnid is written before
                    // content and ctype, and the reader follows exactly this sequence.
                    dest.writeString(this.returnid);
                    dest.writeString(this.content);
                    dest.writeString(this.ctype);
                    dest.writeString(this.isset);
                    dest.writeInt(this.aftersale);
                    // writeList stores the size and then each element as a typed value. A null
                    // list is written as a size of -1.
                    dest.writeList(this.mPhotoBeen);
                }

                /**
                 * An explicit no-arg constructor is needed because declaring the Parcel
                 * constructor removes the implicit one; without it, plain new ProsEntity() would
                 * not compile.
                 */
                public ProsEntity() {
                }

                /**
                 * Rebuilds a bean from a Parcel produced by writeToParcel, reading values strictly
                 * in the order they were written. Because it is protected, code outside the
                 * package and subclasses reaches it through CREATOR.
                 */
                protected ProsEntity(Parcel in) {
                    this.id = in.readString();
                    this.title = in.readString();
                    this.photo = in.readString();
                    this.audit = in.readString();
                    this.ishd = in.readString();
                    this.points = in.readString();
                    this.is_deduction = in.readString();
                    this.discount = in.readString();
                    this.yftype = in.readString();
                    this.endtime = in.readString();
                    this.attrid = in.readString();
                    this.ccid = in.readString();
                    this.stock = in.readString();
                    this.price = in.readString();
                    this.oprice = in.readString();
                    this.attrid1 = in.readString();
                    this.attrid2 = in.readString();
                    this.weight = in.readString();
                    this.attrphoto = in.readString();
                    this.timeline = in.readString();
                    this.attr1_title = in.readString();
                    this.attr2_title = in.readString();
                    this.pro_num = in.readString();
                    this.returnid = in.readString();
                    this.content = in.readString();
                    this.ctype = in.readString();
                    this.isset = in.readString();
                    this.aftersale = in.readInt();
                    // A fresh list is allocated first because readList appends into an existing
                    // list. A written size of -1 simply leaves it empty.
                    this.mPhotoBeen = new ArrayList<PhotoBean>();
                    // PhotoBean's class loader is passed so that the element classes stored in the
                    // parcel can be resolved while reading.
                    in.readList(this.mPhotoBeen, PhotoBean.class.getClassLoader());
                }

                /**
                 * Android looks up this public static field named CREATOR to rebuild ProsEntity
                 * objects from a Parcel.
                 */
                public static final Parcelable.Creator<ProsEntity> CREATOR = new Parcelable.Creator<ProsEntity>() {
                    @Override
                    public ProsEntity createFromParcel(Parcel source) {
                        return new ProsEntity(source);
                    }

                    // Used when a typed array of items is read; it returns an array of nulls of
                    // the requested size.
                    @Override
                    public ProsEntity[] newArray(int size) {
                        return new ProsEntity[size];
                    }
                };
            }
        }
    }
}
