/*
 * Binds seven fields of HandleOrderMoneyActivity from the inflated view tree: the toolbar, the
 * order list, the swipe-refresh container, the floating action button, and three header text views
 * for the total sum, the cash sum and the order count. unbind nulls the same seven fields. The
 * constructor expects the activity's layout to be set already, since every one of these views is
 * required. unbind may be called once, after which the activity's view fields are null and must
 * not be touched.
 */
package won.qrscannerforfloristcountry.activity.orderhandler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import won.qrscannerforfloristcountry.R;

/**
 * Fills and clears the HandleOrderMoneyActivity view fields for ButterKnife. Its ids and field
 * names must match the annotations on HandleOrderMoneyActivity.
 */
public class HandleOrderMoneyActivity_ViewBinding implements Unbinder {
  private HandleOrderMoneyActivity target;

  @UiThread
  public HandleOrderMoneyActivity_ViewBinding(HandleOrderMoneyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_orders, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The floating action button is the one HandleOrderMoneyActivityTest taps to start a scan.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // sum_all, sum_cash and quantity_orders are the header views whose text the screen tests read.
    target.sumAllTextview = Utils.findRequiredViewAsType(source, R.id.sum_all, "field 'sumAllTextview'", TextView.class);
    target.sumCashTextView = Utils.findRequiredViewAsType(source, R.id.sum_cash, "field 'sumCashTextView'", TextView.class);
    target.quantityOrdersTextView = Utils.findRequiredViewAsType(source, R.id.quantity_orders, "field 'quantityOrdersTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleOrderMoneyActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.fab = null;
    target.sumAllTextview = null;
    target.sumCashTextView = null;
    target.quantityOrdersTextView = null;
  }
}
