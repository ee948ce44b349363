/*
 * Checks CourierListActivity against the per-test ApiServer. The list loads three couriers into
 * the RecyclerView and into CourierItemSharedPreferProvider, and a pull refresh fetches and saves
 * them again. The search view filters the adapter, and tapping a row opens
 * HandleOrderMoneyActivity with that courier as JSON. Every test starts from loaded(), which
 * stores a signed-in user first.
 */
package won.qrscannerforfloristcountry.activity.orderhandler;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.ServerScreenTest;
import won.qrscannerforfloristcountry.items.Employee;
import won.qrscannerforfloristcountry.provider.CourierItemSharedPreferProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CourierListActivityTest extends ServerScreenTest {

    /**
     * Reads a row's text view by id; the cast fails if that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private CourierListActivity loaded() throws Exception {
        // Stores the signed-in user before the activity is created, so it is already in place
        // whenever the activity reads it.
        signedIn();
        CourierListActivity activity = Robolectric.setupActivity(CourierListActivity.class);
        final RecyclerView list = activity.findViewById(R.id.list_employees);
        // Waits for both the adapter count and the laid-out children. Rows are read by child
        // index, and the adapter may hold items before layout has created the rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        return activity;
    }

    @Test
    public void loadsAndSavesTheCouriersAndReloadsOnPull() throws Exception {
        CourierListActivity activity = loaded();
        View row = ((RecyclerView) activity.findViewById(R.id.list_employees)).getChildAt(1);
        // Row 1 is the second courier, and its id is shown with an "id: " prefix.
        assertEquals("id: 12", text(row, R.id.item_id));
        assertEquals("Петров Алексей", text(row, R.id.item_fio));
        assertEquals("petrov", text(row, R.id.item_login));

        final CourierItemSharedPreferProvider saved = new CourierItemSharedPreferProvider(activity);
        assertEquals(3, saved.getItems().size());
        // Emptying the saved list makes the refresh observable: only a new fetch and save brings
        // the count back to 3.
        saved.saveItems(new ArrayList<Employee>());
        activity.onRefresh();
        waitFor(() -> saved.getItems().size() == 3);
    }

    @Test
    public void searchFiltersTheCouriersAndABlankQueryShowsThemAll() throws Exception {
        CourierListActivity activity = loaded();
        RecyclerView list = activity.findViewById(R.id.list_employees);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.search).getActionView();

        // setQuery with submit false still reaches the query-text listener, so the adapter is
        // filtered at once without running the looper.
        search.setQuery("Сидоров", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // A query of only spaces counts as blank and restores all three couriers.
        search.setQuery("  ", false);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingACourierOpensItsOrders() throws Exception {
        CourierListActivity activity = loaded();
        ((RecyclerView) activity.findViewById(R.id.list_employees)).getChildAt(2).performClick();

        // Read from the shadow, since under Robolectric a started activity is only recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandleOrderMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The courier travels as a Gson JSON string in the employee extra; row 2 is the courier
        // with id 13.
        assertEquals("13", new Gson().fromJson(next.getStringExtra("employee"), Employee.class).id);
    }
}
