/*
 * Binds CourierListActivity's toolbar, courier list and swipe-refresh container from the inflated
 * view tree. unbind nulls the same three fields. The constructor needs the layout already set,
 * because each view is required, and unbind may run only once.
 */
package won.qrscannerforfloristcountry.activity.orderhandler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import won.qrscannerforfloristcountry.R;

/**
 * Fills and clears the CourierListActivity view fields for ButterKnife. Its ids and field names
 * must match the annotations on CourierListActivity.
 */
public class CourierListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private CourierListActivity target;

  @UiThread
  public CourierListActivity_ViewBinding(CourierListActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the layout or its view has another type, and
    // the quoted field name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_employees, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierListActivity target = this.target;
    // Clearing the target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views once the binding is released.
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
