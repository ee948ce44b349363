/*
 * Checks OrderListAdapter on its own in a measured RecyclerView. Rows show each order's id and
 * message, and a row's delete button passes its order to the OnItemClickListener. getItemById
 * finds orders by id, and removeWithoutMessage drops the orders whose message is null or empty.
 */
package won.qrscannerforfloristcountry.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.items.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {

    /**
     * Order.setId returns the order, which lets the id be set inline.
     */
    private static Order order(String id, String message) {
        Order order = new Order().setId(id);
        order.message = message;
        return order;
    }

    @Test
    public void rowsShowOrdersAndSendDeleteTapsToTheListener() {
        // A one-element array lets the anonymous listener record the tapped order.
        final Order[] tapped = new Order[1];
        Order second = order("B2", "позвонить");
        OrderListAdapter adapter = new OrderListAdapter(new ArrayList<>(Arrays.asList(
                order("A1", null), second, order("C3", ""))),
                new OrderListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Order item) {
                        tapped[0] = item;
                    }
                });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Measuring and laying out by hand makes the RecyclerView create and bind rows without an
        // activity. A height of 2000 pixels leaves room for all three.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("B2", ((TextView) row.findViewById(R.id.order_number_id)).getText().toString());
        assertEquals("позвонить", ((TextView) row.findViewById(R.id.order_message)).getText().toString());
        row.findViewById(R.id.button_delete_order).performClick();
        // assertSame: the listener receives the very object stored in the adapter.
        assertSame(second, tapped[0]);

        assertSame(second, adapter.getItemById("B2"));
        // An id not in the list gives null.
        assertNull(adapter.getItemById("D4"));

        // Both the null message and the empty message are removed, leaving only the order whose
        // message has text.
        adapter.removeWithoutMessage();
        assertEquals(1, adapter.getItemCount());
        assertSame(second, adapter.getItems().get(0));
    }
}
