/*
 * Request data that pairs credentials with a courier and a list of orders, for the ORDER_LIST_ADD
 * or ORDER_LIST_REMOVE action. The constructor sends every argument through its setter. The
 * courier and orders are held by reference, so later changes to that list show up in the request.
 */
package won.qrscannerforfloristcountry.net.request;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.items.Employee;
import won.qrscannerforfloristcountry.items.Order;

public class OrderListRequestData extends BaseRequestData {

    public final static String ORDER_LIST_ADD = "SaveOrderListForCourier";
    public final static String ORDER_LIST_REMOVE = "RemoveOrderListForCourier";

    private Employee currentCourier;
    private ArrayList<Order> orders;

    public OrderListRequestData(String login,
                                String password,
                                Employee currentCourier,
                                ArrayList<Order> orders,
                                String action) {
        this.setLogin(login);
        this.setPasswd(password);
        this.setCurrentCourier(currentCourier);
        this.setOrders(orders);
        this.setAction(action);
    }

    public Employee getCurrentCourier() {
        return currentCourier;
    }

    public void setCurrentCourier(Employee currentCourier) {
        this.currentCourier = currentCourier;
    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }
}
