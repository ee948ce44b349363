/*
 * Pairs a list of orders with a Summary holding two float totals, all and cash.
 */
package won.qrscannerforfloristcountry.items;

import java.util.ArrayList;

public class OrderMoney {

    public ArrayList<Order> orders;
    public Summary summary;

    public class Summary {
        public float all;
        public float cash;
    }

}
