/*
 * Shows the couriers fetched from the API, lets the user filter them from a search view, and opens
 * the money-handling screen for the courier that is tapped. onCreate binds the views, installs an
 * empty EmployeeListAdapter and calls loadEmployeesList, and pull-to-refresh calls the same
 * method. Each successful load is saved through CourierItemSharedPreferProvider. The search
 * listener rebuilds the adapter from that provider, not from the adapter, so it filters the last
 * list that was stored. A tap serializes the Employee to JSON and passes it on as the "employee"
 * extra.
 */
package won.qrscannerforfloristcountry.activity.orderhandler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.AutorizeProvider;
import won.qrscannerforfloristcountry.Config;
import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.adapters.EmployeeListAdapter;
import won.qrscannerforfloristcountry.items.Employee;
import won.qrscannerforfloristcountry.net.response.EmployeeListResponseData;
import won.qrscannerforfloristcountry.provider.CourierItemSharedPreferProvider;
import won.qrscannerforfloristcountry.ui.AlertDialog;

public class CourierListActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        EmployeeListAdapter.OnItemClickListener
{
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.list_employees) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate before the first load and read by the search listener. It holds whatever
     * list the last successful load saved.
     */
    private CourierItemSharedPreferProvider sharedPreferProvider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        ButterKnife.bind(this);
        setTitle("Курьеры");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The list starts empty so the view has an adapter before the network reply arrives. Later
        // code casts getAdapter() back to EmployeeListAdapter and refills this same instance.
        recyclerView.setAdapter(new EmployeeListAdapter(new ArrayList<Employee>(), this));
        sharedPreferProvider = new CourierItemSharedPreferProvider(getApplicationContext());
        loadEmployeesList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_employee_list, menu);
        final MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<Employee> filterItem = new ArrayList<>();
                // A query made only of spaces trims to length zero and takes the else branch,
                // which restores the full stored list instead of filtering.
                if (newText.trim().length() > 0) {
                    if (recyclerView.getAdapter() != null) {
                        filterItem = sharedPreferProvider.filter(newText.trim());
                    }
                } else {
                    filterItem = sharedPreferProvider.getItems();
                }
                EmployeeListAdapter adapter = (EmployeeListAdapter) recyclerView.getAdapter();
                // The adapter is cleared and refilled on every text change, so the rows shown
                // always match the current query.
                adapter.clearItems();
                adapter.addNewItems(filterItem);
                adapter.notifyDataSetChanged();
                // Returning false leaves the SearchView's default handling of the text in place.
                return false;
            }
        });
        return true;
    }

    public void loadEmployeesList() {
        // The spinner is turned on here and turned off at the top of the callback, on success and
        // on failure alike.
        swipeRefreshLayout.setRefreshing(true);
        AutorizeProvider autorizeProvider = new AutorizeProvider(getApplicationContext());

        JsonObject request = new JsonObject();
        // The request carries the stored login and password with the action "CouriersList", and
        // Gson parses the reply into EmployeeListResponseData.
        request.addProperty("Login", autorizeProvider.getUser().getLogin());
        request.addProperty("Passwd", autorizeProvider.getUser().getPassword());
        request.addProperty("Action", "CouriersList");
        Ion.with(getApplicationContext()).load(Config.apiUrl)
                .setJsonObjectBody(request)
                .as(new TypeToken<EmployeeListResponseData>(){})
                .setCallback(new FutureCallback<EmployeeListResponseData>() {
                    @Override
                    public void onCompleted(Exception e, EmployeeListResponseData result) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Only result code 0 counts as success. A null result, as on a network
                        // error, or any other code shows an error dialog and leaves the current
                        // list untouched.
                        if (result != null && result.getResult() == 0) {
                            // The list is saved before it is shown, so later searches filter this
                            // fresh list.
                            sharedPreferProvider.saveItems(result.getData());
                            EmployeeListAdapter adapter = (EmployeeListAdapter) recyclerView.getAdapter();
                            adapter.clearItems();
                            adapter.addNewItems(result.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            new AlertDialog().setMessage("Не удалось загрузить список курьеров")
                                    .show(getSupportFragmentManager(), "error");
                        }
                    }
                });
    }

    @Override
    public void onItemClick(Employee item)
    {
        Gson serializer = new Gson();
        Intent intent = new Intent(getApplicationContext(), HandleOrderMoneyActivity.class);
        // The courier travels as a JSON string, and HandleOrderMoneyActivity reads it back with
        // Gson from the same "employee" key.
        intent.putExtra("employee", serializer.toJson(item));
        startActivity(intent);
    }

    @Override
    public void onRefresh()
    {
        loadEmployeesList();
    }
}
