/*
 * Checks the JSON the request classes produce. Gson writes each request and reads the text back as
 * a JsonObject, so the assertions see the keys the server receives. The auth body carries Login,
 * Passwd and Action, and the courier-list body its Action. The order-list body adds the courier
 * and its orders.
 */
package won.qrscannerforfloristcountry.net.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import won.qrscannerforfloristcountry.items.Employee;
import won.qrscannerforfloristcountry.items.Order;

import static org.junit.Assert.assertEquals;

public class RequestDataTest {

    private static JsonObject json(Object request) {
        Gson gson = new Gson();
        // The round trip checks the serialised key names, not the Java field names.
        return gson.fromJson(gson.toJson(request), JsonObject.class);
    }

    @Test
    public void bodiesCarryTheKeysOfTheScreensRequests() {
        JsonObject auth = json(new AuthRequestData("ivanova", "secret"));
        assertEquals("ivanova", auth.get("Login").getAsString());
        assertEquals("secret", auth.get("Passwd").getAsString());
        // The auth constructor fills in the Auth action itself.
        assertEquals("Auth", auth.get("Action").getAsString());

        JsonObject couriers = json(new EmployeeListRequestData("ivanova", "secret",
                EmployeeListRequestData.COURIERS_LIST));
        // The COURIERS_LIST constant becomes the CouriersList action.
        assertEquals("CouriersList", couriers.get("Action").getAsString());
    }

    @Test
    public void orderListBodyCarriesTheCourierAndItsOrders() {
        Employee courier = new Employee();
        courier.id = "7";
        JsonObject body = json(new OrderListRequestData("ivanova", "secret", courier,
                new ArrayList<>(Arrays.asList(new Order().setId("A1"), new Order().setId("B2"))),
                OrderListRequestData.ORDER_LIST_ADD));
        assertEquals("SaveOrderListForCourier", body.get("Action").getAsString());
        assertEquals("ivanova", body.get("Login").getAsString());
        // The courier is nested as a currentCourier object and the orders as an orders array, in
        // list order.
        assertEquals("7", body.getAsJsonObject("currentCourier").get("id").getAsString());
        assertEquals("B2", body.getAsJsonArray("orders").get(1).getAsJsonObject().get("id").getAsString());
    }
}
