/*
 * Checks HandleOrderMoneyActivity for couriers 11, 12 and 13 of the per-test ApiServer. It covers
 * loading a courier's orders and header sums, marking orders from scan results, and alerts for
 * unknown codes and empty lists. It also checks that scans survive a refresh and that the list is
 * handed over once every order is scanned. Scans never open the camera: the test answers the
 * activity's scanner request with a chosen code. Because the server is fresh for each test, the
 * hand-over in the last test does not leave courier 11 empty for the others.
 */
package won.qrscannerforfloristcountry.activity.orderhandler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import won.qrscannerforfloristcountry.QrScannerActivity;
import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.ServerScreenTest;
import won.qrscannerforfloristcountry.adapters.OrderMoneyListAdapter;
import won.qrscannerforfloristcountry.items.Employee;
import won.qrscannerforfloristcountry.items.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HandleOrderMoneyActivityTest extends ServerScreenTest {
    private static final String NO_ORDERS = "Не найдены заказы для этого курьера";

    /**
     * Builds the courier the list screen would pass, serialised as the employee extra. It then
     * waits until the count header reads 0 out of the expected number, the sign that the orders
     * arrived.
     */
    private HandleOrderMoneyActivity open(String courierId, int orders) throws Exception {
        signedIn();
        Employee courier = new Employee();
        courier.id = courierId;
        courier.fio = "Курьер " + courierId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandleOrderMoneyActivity.class)
                .putExtra("employee", new Gson().toJson(courier));
        HandleOrderMoneyActivity activity =
                Robolectric.buildActivity(HandleOrderMoneyActivity.class, intent).setup().get();
        waitFor(() -> header(activity, R.id.quantity_orders).equals("0 из " + orders));
        return activity;
    }

    private static List<Order> orders(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list_orders);
        return ((OrderMoneyListAdapter) list.getAdapter()).getItems();
    }

    private static String ids(Activity activity) {
        StringBuilder ids = new StringBuilder();
        // Scanned orders get a trailing plus, so "1001 1002 1003+" means only 1003 is scanned.
        for (Order order : orders(activity)) ids.append(order.id).append(order.scanned ? "+ " : " ");
        return ids.toString().trim();
    }

    private static String header(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String alert() {
        // android.R.id.message is the message view of the platform AlertDialog layout, so this
        // reads the latest alert's text.
        return dialogText(android.R.id.message);
    }

    /** Taps the FAB and answers the scanner's request with the code. */
    private static void scan(Activity activity, String code) {
        activity.findViewById(R.id.fab).performClick();
        // The FAB must have started QrScannerActivity for a result. receiveResult then delivers
        // the code to onActivityResult as the real scanner would.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QrScannerActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("code", code));
    }

    @Test
    public void showsTheOrdersAndHeaderAndARefreshKeepsTheScans() throws Exception {
        // Courier 11 has three orders; the cash header starts at zero out of 2300.0, half of the
        // 4600.0 total.
        HandleOrderMoneyActivity activity = open("11", 3);
        assertEquals("1001 1002 1003", ids(activity));
        assertEquals("4600.0Р-", header(activity, R.id.sum_all));
        assertEquals("0.0Р- из 2300.0Р-", header(activity, R.id.sum_cash));

        scan(activity, "1003");
        // Keeps the first order object so the wait below can tell when the refresh has replaced
        // the list with newly parsed orders.
        Order before = orders(activity).get(0);
        shadowOf(activity).clickMenuItem(R.id.update_order_list);
        waitFor(() -> orders(activity).size() == 3 && orders(activity).get(0) != before);
        // The scan survives the refresh and the new 1003 is still marked. Since 1003 was already
        // last, its place does not change.
        assertEquals("1001 1002 1003+", ids(activity));
        assertEquals("1 из 3", header(activity, R.id.quantity_orders));
        // Scanning an already scanned code leaves the count at 1.
        scan(activity, "1003");
        assertEquals("1 из 3", header(activity, R.id.quantity_orders));
    }

    @Test
    public void aCourierWithoutOrdersGetsTheAlert() throws Exception {
        HandleOrderMoneyActivity activity = open("13", 0);
        assertEquals(NO_ORDERS, alert());
        // With no orders, the cash header shows a no-cash-orders text instead of sums.
        assertEquals("Нет заказов с оплатой наличными", header(activity, R.id.sum_cash));
    }

    @Test
    public void aScanMarksTheOrderAndMovesItLastAndAnUnknownCodeAlerts() throws Exception {
        HandleOrderMoneyActivity activity = open("11", 3);
        scan(activity, "1001");
        // The scanned order moves to the end, and its 1500.0 is added to the collected cash out of
        // 2300.0.
        assertEquals("1002 1003 1001+", ids(activity));
        assertEquals("1 из 3", header(activity, R.id.quantity_orders));
        assertEquals("1500.0Р- из 2300.0Р-", header(activity, R.id.sum_cash));

        scan(activity, "9999");
        assertEquals("Заказ №9999 не найден", alert());
        // An unknown code leaves the list and its marks unchanged.
        assertEquals("1002 1003 1001+", ids(activity));
    }

    @Test
    public void anOrderWithoutAnAmountIsShownAndScanned() throws Exception {
        HandleOrderMoneyActivity activity = open("12", 2);
        RecyclerView list = activity.findViewById(R.id.list_orders);
        waitFor(() -> list.getChildCount() > 0);
        // An order without an amount binds with an empty amount text.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.order_amount)).getText().toString());
        scan(activity, "2002");
        assertEquals("1 из 2", header(activity, R.id.quantity_orders));
    }

    @Test
    public void sendHandsOverOnlyWhenEveryOrderIsScanned() throws Exception {
        HandleOrderMoneyActivity activity = open("11", 3);
        scan(activity, "1001");
        shadowOf(activity).clickMenuItem(R.id.send_order_list);
        // With one of three orders scanned, sending is refused with a count-mismatch alert.
        assertEquals("Количество отсканированных заказов не совпадает с количеством заказов курьера", alert());

        scan(activity, "1002");
        scan(activity, "1003");
        shadowOf(activity).clickMenuItem(R.id.send_order_list);
        // Once all three are scanned, the latest dialog is a support AlertDialog, and its positive
        // button confirms the hand-over.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert().startsWith("Действие отменить невозможно"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Все заказы обработаны успешно".equals(alert()));

        // After the hand-over the server has no orders left for courier 11, so a reload shows the
        // no-orders alert and an empty list.
        activity.onRefresh();
        waitFor(() -> NO_ORDERS.equals(alert()));
        assertTrue(orders(activity).isEmpty());
    }
}
