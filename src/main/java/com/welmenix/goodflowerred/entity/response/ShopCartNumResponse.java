package com.welmenix.goodflowerred.entity.response;

/**
 * Number of goods in the cart (user or device cart).
 */
public class ShopCartNumResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int shopcart_number;

        public int getShopcart_number() {
            return shopcart_number;
        }
    }
}
