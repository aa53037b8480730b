/*
 * Holds one page of cart rows and the total row count. Each row mixes fields filled from the reply
 * (id, num, attribute names, the invalid flag, product info) with three transient fields that only
 * the cart screen sets: editable, selected and inputNum. num has a setter and inputNum is a
 * separate String, so a typed quantity can be held without changing num.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

/**
 * One page of cart rows plus the total row count.
 */
public class ShoppingCartBean {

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

        public static class ListEntity {
            /** Cart row id. */
            private String id;
            private String num;
            private String attrid1_name;
            private String attrid2_name;
            /** 1 = the product can no longer be bought. */
            private int is_invalid;
            private ProInfoEntity proInfo;
            // client-side state of the cart screen
            private transient boolean editable;
            /**
             * Like editable, starts false on each new row; the transient modifier marks it as no
             * part of the reply.
             */
            private transient boolean selected;
            /**
             * Starts null rather than as a copy of num, so read num when nothing has been typed.
             */
            private transient String inputNum;

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            /**
             * The only reply field here with a setter, so the quantity can be changed in place
             * without refetching the page.
             */
            public void setNum(String num) {
                this.num = num;
            }

            public String getAttrid1_name() {
                return attrid1_name;
            }

            public String getAttrid2_name() {
                return attrid2_name;
            }

            public int getIs_invalid() {
                return is_invalid;
            }

            public ProInfoEntity getProInfo() {
                return proInfo;
            }

            public boolean isEditable() {
                return editable;
            }

            public void setEditable(boolean editable) {
                this.editable = editable;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getInputNum() {
                return inputNum;
            }

            public void setInputNum(String inputNum) {
                this.inputNum = inputNum;
            }

            public static class ProInfoEntity {
                private String id;
                private String title;
                /**
                 * A double, unlike the String prices of the other beans, so it needs no parsing
                 * but can carry binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004,
                 * so format it before display.
                 */
                private double price;
                private PhotoEntity photo;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public double getPrice() {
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
