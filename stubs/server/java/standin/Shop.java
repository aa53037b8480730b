// Stand-in for the app's server, which can't be had: the shop's state that several areas share, all in memory.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Carts (goods adds, the cart changes), addresses (the address area, read by checkout), orders (checkout creates,
 * the order area moves them through their states) and reviews (the order area writes, goods comments list).
 * Each area's endpoint class keeps the rest of its state itself.
 */
public final class Shop {

    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Carts keyed by user id, or by the device's tmpid for a guest. */
    private final Map<String, List<CartLine>> carts = new ConcurrentHashMap<>();
    /** Addresses per user id. */
    private final Map<String, List<Address>> addresses = new ConcurrentHashMap<>();
    /** Orders per user id, newest first. */
    private final Map<String, List<Order>> orders = new ConcurrentHashMap<>();
    /** Reviews of goods, newest first. */
    public final List<Review> reviews = Collections.synchronizedList(new ArrayList<>());
    /** After-sale requests (refund only, or return and refund), newest first; the order area keeps them. */
    public final List<Refund> refunds = Collections.synchronizedList(new ArrayList<>());
    /** House bookings (appfind/order), oldest first. */
    public final List<HouseBooking> houseBookings = Collections.synchronizedList(new ArrayList<>());

    /** A fresh id for a new row. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public List<CartLine> cart(String key) {
        return carts.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    public List<Address> addresses(String userId) {
        return addresses.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    public List<Order> orders(String userId) {
        return orders.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** One goods in a cart: attr1/attr2 are the chosen size's attribute ids ("" when the goods has none). */
    public static final class CartLine {
        public String id;
        public String goodsId;
        public String attr1 = "";
        public String attr2 = "";
        public int num;
        /** Epoch seconds of the first add (lines are kept newest first). */
        public long time;
    }

    public static final class Address {
        public String id;
        public String username;
        public String tel;
        /** Province and city ids of ProvinceUtils' data. */
        public String province;
        public String city;
        public String provinceName;
        public String cityName;
        public String addr;
        public boolean isDefault;
    }

    /** An order; status 1 unpaid, 2 paid, 3 shipped, 4 received (to review), 5/6 closed or cancelled, 7 reviewed. */
    public static final class Order {
        public String id;
        public String orderNo;
        public String userId;
        public int status = 1;
        public int saleZt;
        public final List<OrderLine> lines = new ArrayList<>();
        public String receiver = "";
        public String tel = "";
        public String addr = "";
        public double proAmount;
        public double freight;
        /** Points used and the money they take off. */
        public int jf;
        public double jfPrice;
        public double payAmount;
        public String remark = "";
        /** Epoch seconds. */
        public long timeline;
        public long paytime;
        public long deliverytime;
        /** The courier and its tracking number (JSON order_no; orderNo is the order's own number, JSON title). */
        public String courier = "";
        public String trackingNo = "";
        /** How often the buyer asked for shipping. */
        public int reminders;
    }

    /** One goods of an order at the price paid; aftersale 0 = none (see the order area for the others). */
    public static final class OrderLine {
        public String id;
        public String goodsId;
        public String attr1 = "";
        public String attr2 = "";
        public int num;
        public double price;
        public int aftersale;
        /** The line's latest after-sale request (JSON returnid), "" when none. */
        public String refundId = "";
    }

    public static final class Review {
        public String id;
        public String orderId;
        public String goodsId;
        public String userId;
        public int stars;
        /** The reviewed size's attribute ids, as in the order line. */
        public String attr1 = "";
        public String attr2 = "";
        public String content = "";
        public final List<String> photos = new ArrayList<>();
        /** Epoch seconds. */
        public long time;
    }

    /** An after-sale request for one order line; ctype 1 refund only, 2 return and refund; orderzt as the order area says. */
    public static final class Refund {
        public String id;
        /** The request's number (JSON title). */
        public String number;
        public String userId;
        public String orderId;
        public String lineId;
        public int ctype;
        public int orderzt;
        public boolean cancelled;
        public double amount;
        public String content = "";
        /** Epoch seconds: applied, and approved (the return's shipping window starts there). */
        public long timeline;
        public long shtimeline;
        /** The buyer's return parcel: courier and tracking number. */
        public String kd = "";
        public String fhdh = "";
    }

    /** A booking of a house: who (name, phone, the signed-in user if any) and their message. */
    public static final class HouseBooking {
        public String id;
        public String houseId;
        public String userId = "";
        public String name;
        public String tel;
        public String message = "";
        /** Epoch seconds. */
        public long time;
    }
}
