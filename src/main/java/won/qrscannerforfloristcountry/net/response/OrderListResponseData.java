/*
 * Adds a list of Order in Data to BaseResponseData; getData returns the stored list itself, or
 * null if unset.
 */
package won.qrscannerforfloristcountry.net.response;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.items.Order;

public class OrderListResponseData extends BaseResponseData{

    private ArrayList<Order> Data;

    public ArrayList<Order> getData() {
        return Data;
    }

    public void setData(ArrayList<Order> data) {
        Data = data;
    }
}
