/*
 * Shows orders with their payment details in a RecyclerView, one card per order with number,
 * status, dates, payment method, amount and scan state. ItemHolder gets its views from ButterKnife
 * annotations, which the matching ViewBinding class fills. onBindViewHolder copies each order's
 * fields into those views. addNewItems and clearItems change the held list in place.
 */
package won.qrscannerforfloristcountry.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.items.Order;

public class OrderMoneyListAdapter extends RecyclerView.Adapter<OrderMoneyListAdapter.ItemHolder> {
    private ArrayList<Order> items;
    private OnItemClickListener listener;

    public OrderMoneyListAdapter(ArrayList<Order> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public ArrayList<Order> getItems() {
        return items;
    }

    /**
     * Appends at the end and returns the first new index: with 5 orders held, new ones start at 5.
     * The caller must notify the view of the inserted range.
     */
    public int addNewItems(ArrayList<Order> newItems) {
        int position = getItemCount();
        this.items.addAll(position, newItems);
        return position;
    }

    /**
     * Empties the held list in place, refreshes all rows and returns this adapter, so further
     * calls can chain, for example clearItems().addNewItems(list).
     */
    public OrderMoneyListAdapter clearItems() {
        items.clear();
        notifyDataSetChanged();
        return this;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_order_money_list, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderMoneyListAdapter.ItemHolder holder, int position) {
        Order currentItem = items.get(position);
        holder.orderNumberId.setText(currentItem.id);
        holder.orderStatus.setText(currentItem.status);
        holder.dateFrom.setText(currentItem.date_from);
        holder.dateTo.setText(currentItem.date_to);
        holder.paymentMethod.setText(currentItem.payment_method);
        // For example, 12.5 shows as "12.5 Р-"; a missing amount shows blank.
        holder.orderAmount.setText(currentItem.amount == null ? "" : currentItem.amount.toString() + " Р-");
        // Both branches set both labels because holders are recycled: a card that last showed a
        // scanned order must hide its scanned label when it is bound to an unscanned one.
        if (currentItem.scanned) {
            holder.statusScanned.setVisibility(View.VISIBLE);
            holder.waitingForScan.setVisibility(View.GONE);
        } else {
            holder.statusScanned.setVisibility(View.GONE);
            holder.waitingForScan.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() { // Return the size of your dataset
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Order item);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_number_id)
        TextView orderNumberId;

        @BindView(R.id.order_status)
        TextView orderStatus;

        @BindView(R.id.order_date_from)
        TextView dateFrom;

        @BindView(R.id.order_date_to)
        TextView dateTo;

        @BindView(R.id.order_payment_method)
        TextView paymentMethod;

        @BindView(R.id.order_amount)
        TextView orderAmount;

        @BindView(R.id.status_scanned)
        TextView statusScanned;

        @BindView(R.id.status_waiting_for_scan)
        TextView waitingForScan;

        ItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so a missing id or wrong view type fails
            // when the holder is created rather than when it is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
