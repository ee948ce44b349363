/*
 * Binds the eight TextView fields of OrderMoneyListAdapter.ItemHolder to the views with matching
 * ids in an inflated card, and clears them again on unbind. The constructor is marked for the UI
 * thread and takes the card's root view as source. Utils.findRequiredViewAsType throws, naming the
 * field, when an id is absent or the view is not a TextView.
 */
package won.qrscannerforfloristcountry.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import won.qrscannerforfloristcountry.R;

public class OrderMoneyListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private OrderMoneyListAdapter.ItemHolder target;

  @UiThread
  public OrderMoneyListAdapter$ItemHolder_ViewBinding(OrderMoneyListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.orderNumberId = Utils.findRequiredViewAsType(source, R.id.order_number_id, "field 'orderNumberId'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.dateFrom = Utils.findRequiredViewAsType(source, R.id.order_date_from, "field 'dateFrom'", TextView.class);
    target.dateTo = Utils.findRequiredViewAsType(source, R.id.order_date_to, "field 'dateTo'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.order_payment_method, "field 'paymentMethod'", TextView.class);
    target.statusScanned = Utils.findRequiredViewAsType(source, R.id.status_scanned, "field 'statusScanned'", TextView.class);
    target.waitingForScan = Utils.findRequiredViewAsType(source, R.id.status_waiting_for_scan, "field 'waitingForScan'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMoneyListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes each instance single-use: a second unbind hits the check
    // above and throws IllegalStateException.
    this.target = null;

    target.orderNumberId = null;
    target.orderStatus = null;
    target.dateFrom = null;
    target.dateTo = null;
    target.paymentMethod = null;
    target.statusScanned = null;
    target.waitingForScan = null;
    target.orderAmount = null;
  }
}
