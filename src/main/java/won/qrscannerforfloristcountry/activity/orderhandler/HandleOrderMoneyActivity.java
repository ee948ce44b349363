/*
 * Checks one courier's orders against QR scans and then asks the server to mark them all handled.
 * onCreate reads the courier from the "employee" JSON extra and calls loadOrdersList, which
 * fetches that courier's orders and money totals. The floating button starts QrScannerActivity,
 * and onActivityResult marks the matching order as scanned and moves it to the end of the list.
 * ordersScanned, sumAll and sumCash feed calculateHeader, which redraws the totals after each load
 * and each scan. Sending from the menu is offered only when the scanned count equals the listed
 * count, and it then posts every listed order id built by prepareData.
 */
package won.qrscannerforfloristcountry.activity.orderhandler;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.AutorizeProvider;
import won.qrscannerforfloristcountry.Config;
import won.qrscannerforfloristcountry.QrScannerActivity;
import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.adapters.OrderMoneyListAdapter;
import won.qrscannerforfloristcountry.items.Employee;
import won.qrscannerforfloristcountry.items.Order;
import won.qrscannerforfloristcountry.net.response.OrderListResponseData;
import won.qrscannerforfloristcountry.net.response.OrderMoneyListResponseData;
import won.qrscannerforfloristcountry.ui.ProgressDialog;

public class HandleOrderMoneyActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        OrderMoneyListAdapter.OnItemClickListener
{
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.list_orders) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.sum_all) TextView sumAllTextview;
    @BindView(R.id.sum_cash) TextView sumCashTextView;
    @BindView(R.id.quantity_orders) TextView quantityOrdersTextView;
    /**
     * Set only when the extra holds JSON. loadOrdersList and prepareData both read employee.id, so
     * they rely on it being set.
     */
    Employee employee;
    private OrderMoneyListAdapter adapter;
    /**
     * One instance is reused: it is shown before the send request and dismissed in that request's
     * callback.
     */
    ProgressDialog progressDialog = new ProgressDialog();
    /**
     * Totals come from the summary of the last successful load. A sumCash of 0 or less makes the
     * header say there are no cash orders.
     */
    private float sumAll = 0;
    private float sumCash = 0;
    /**
     * This list is kept across reloads, so orders scanned before a refresh stay counted and are
     * marked again by initAlreadyScannedOrders.
     */
    private ArrayList<Order> ordersScanned = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_order_money);
        ButterKnife.bind(this);
        Gson serializer  = new Gson();
        // CourierListActivity opens this screen with the courier under this key, and the value is
        // decoded back into an Employee.
        String employeeJson = getIntent().getExtras().getString("employee");
        if (employeeJson != null) {
            employee = serializer.fromJson(employeeJson, Employee.class);
            setTitle(employee.fio);
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        adapter = new OrderMoneyListAdapter(new ArrayList<Order>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HandleOrderMoneyActivity.this, QrScannerActivity.class);
                // The request code QrScannerActivity.QR lets onActivityResult pick out the
                // scanner's reply.
                startActivityForResult(intent, QrScannerActivity.QR);
            }
        });
        loadOrdersList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hanler_money_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.send_order_list:
                // check on scanned orders
                if (ordersScanned.size() == adapter.getItems().size()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The dialog cannot be cancelled, so the user has to press one of the two
                    // buttons. Pressing the negative one only closes it.
                    builder.setCancelable(false);
                    builder.setMessage("Действие отменить невозможно, вы хотите поменять статус заказов на Доставлен/Обработан?");
                    builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.setPositiveButton("Подтверждаю", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            progressDialog.show(getSupportFragmentManager(), "order");

                            // Sends every listed order id with the "HandleOrderCash" action.
                            // Success is reported only when the result code is 0, else the failure.
                            Ion.with(getApplicationContext())
                                    .load(Config.apiUrl)
                                    .setJsonObjectBody(prepareData("HandleOrderCash"))
                                    .as(new TypeToken<OrderListResponseData>() {})
                                    .setCallback(new FutureCallback<OrderListResponseData>() {
                                        @Override
                                        public void onCompleted(Exception e, OrderListResponseData result) {
                                            progressDialog.dismiss();
                                            if (result != null && result.getResult() == 0) {
                                                showAlertDialog("Все заказы обработаны успешно");
                                            } else {
                                                showAlertDialog("Заказы не обработаны, отправьте их ещё раз");
                                            }
                                        }
                                    });
                        }
                    });
                    builder.show();
                } else {
                    showAlertDialog("Количество отсканированных заказов не совпадает с количеством заказов курьера");
                }
                break;
            case R.id.update_order_list:
                // Runs the same reload as a pull-to-refresh.
                onRefresh();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the request body from the stored credentials, the given action, the courier id under
     * "employee", and an "orders" array. The array holds one {"id": ...} object per item now in
     * the adapter, in list order, whether that item is scanned or not.
     */
    protected JsonObject prepareData(String type) {

        AutorizeProvider autorizeProvider = new AutorizeProvider(getApplicationContext());

        JsonObject request = new JsonObject();
        request.addProperty("Login", autorizeProvider.getUser().getLogin());
        request.addProperty("Passwd", autorizeProvider.getUser().getPassword());
        request.addProperty("Action", type);

        JsonObject currentEmployee = new JsonObject();
        currentEmployee.addProperty("id", employee.id);
        request.add("employee", currentEmployee);

        JsonArray ordersData = new JsonArray();
        for (Order item : adapter.getItems()) {
            JsonObject order = new JsonObject();
            order.addProperty("id", item.id);
            ordersData.add(order);
        }
        request.add("orders", ordersData);
        return request;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrScannerActivity.QR) {
            if (data != null) {
                // The scanner returns the code in the "code" extra, and it is compared with
                // order.id as a string.
                String id = data.getExtras().getString("code");
                if (id != null) {
                    // Rebuilds the list with the matching order moved last. For example, orders A,
                    // B, C with B scanned become A, C, B, and B is now marked as scanned.
                    ArrayList<Order> newList = new ArrayList<>();
                    Order findOrder = null;
                    for (Order order : adapter.getItems()) {
                        if (order.id.equals(id)) {
                            // A repeat scan finds the order already marked, also after a reload
                            // (initAlreadyScannedOrders marks it again), so the scanned count does
                            // not grow twice.
                            if (!order.scanned) {
                                ordersScanned.add(order);
                            }
                            order.scanned = true;
                            findOrder = order;
                        } else {
                            newList.add(order);
                        }
                    }
                    if (findOrder != null) {
                        newList.add(findOrder);
                    }
                    // clearItems returns the adapter itself, which lets addNewItems be chained
                    // onto it.
                    adapter.clearItems().addNewItems(newList);
                    adapter.notifyDataSetChanged();
                    // The header is redrawn even when nothing matched. The not-found dialog then
                    // shows the code that was scanned.
                    calculateHeader();
                    if (findOrder == null) {
                        showAlertDialog("Заказ №" + id + " не найден");
                    }
                }
            }
        }
    }

    /**
     * Matches by id because a reload fills the adapter with new Order objects from the reply. The
     * inner loop stops at the first match, and the flag is set on the new objects so the rows show
     * as scanned.
     */
    protected void initAlreadyScannedOrders()
    {
        for (Order item : adapter.getItems()) {
            for (Order scannedItem : ordersScanned) {
                if (item.id.equals(scannedItem.id)) {
                    item.scanned = true;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh()
    {
        loadOrdersList();
    }

    @Override
    public void onItemClick(Order item)
    {

    }

    /**
     * Requests "GetOrderOfCourier" for employee.id. On result 0 it stores the summary totals,
     * replaces the list, warns if the list is empty, re-marks scanned orders, and then redraws the
     * header. The header comes last so that its count uses the new list.
     */
    public void loadOrdersList() {
        swipeRefreshLayout.setRefreshing(true);
        AutorizeProvider autorizeProvider = new AutorizeProvider(getApplicationContext());

        JsonObject request = new JsonObject();
        request.addProperty("Login", autorizeProvider.getUser().getLogin());
        request.addProperty("Passwd", autorizeProvider.getUser().getPassword());
        request.addProperty("Action", "GetOrderOfCourier");
        JsonObject currentEmployee = new JsonObject();
        currentEmployee.addProperty("id", employee.id);
        request.add("employee", currentEmployee);
        Ion.with(getApplicationContext()).load(Config.apiUrl)
            .setJsonObjectBody(request)
            .as(new TypeToken<OrderMoneyListResponseData>(){})
            .setCallback(new FutureCallback<OrderMoneyListResponseData>() {
                @Override
                public void onCompleted(Exception e, OrderMoneyListResponseData result)
                {
                    swipeRefreshLayout.setRefreshing(false);
                    if (result != null && result.getResult() == 0) {
                        sumAll = result.getData().summary.all;
                        sumCash = result.getData().summary.cash;
                        adapter.clearItems();
                        adapter.addNewItems(result.getData().orders);
                        adapter.notifyDataSetChanged();
                        if (result.getData().orders.size() == 0) {
                            showAlertDialog("Не найдены заказы для этого курьера");
                        }
                        initAlreadyScannedOrders();
                        calculateHeader();
                    } else {
                        // On failure the previous list, totals and scanned set all stay as they
                        // were.
                        showAlertDialog("Не удалось загрузить заказы курьера");
                    }
                }
            });
    }

    /**
     * Fills in three values: the total amount, a "scanned of listed" count, and the cash from
     * scanned orders set against sumCash. For example, 2 of 5 orders scanned shows "2 из 5".
     * Float.toString(1500f) gives "1500.0".
     */
    protected void calculateHeader()
    {
        sumAllTextview.setText(Float.toString(sumAll) + "Р-");
        quantityOrdersTextView.setText(ordersScanned.size() + " из " + adapter.getItemCount());
        float sumCashScanned = 0;
        for (Order item : ordersScanned) {
            // Only cash orders with a non-null amount are added up. With scanned cash orders of
            // 500 and 300, a non-cash order of 200, and sumCash of 1200, the line reads "800.0Р-
            // из 1200.0Р-". Amounts are taken from the Order objects kept in ordersScanned when
            // they were scanned.
            if (item.is_cash && item.amount != null) sumCashScanned += item.amount;
        }
        if (sumCash > 0) {
            sumCashTextView.setText(sumCashScanned + "Р- из " + sumCash +"Р-");
        } else {
            sumCashTextView.setText("Нет заказов с оплатой наличными");
        }
    }

    /**
     * Shows a message that cannot be cancelled. Its single OK button only closes it.
     */
    protected void showAlertDialog(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }
}
