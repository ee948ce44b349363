/*
 * Holds one OrderMoney object, not a list, in Data, with a getter and setter.
 */
package won.qrscannerforfloristcountry.net.response;

import won.qrscannerforfloristcountry.items.OrderMoney;

public class OrderMoneyListResponseData extends BaseResponseData {
    private OrderMoney Data;

    public OrderMoney getData() {
        return Data;
    }

    public void setData(OrderMoney data) {
        Data = data;
    }
}
