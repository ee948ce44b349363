/*
 * Shows Order entries in a RecyclerView as cards with the order id, its message and a delete
 * button. The held list can be searched by id, and removeWithoutMessage can swap it for a filtered
 * copy. onBindViewHolder fills each recycled holder and hooks its delete button so that a press
 * passes that order to the listener.
 */
package won.qrscannerforfloristcountry.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.items.Order;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ItemHolder> {

    private ArrayList<Order> items;
    private OnItemClickListener listener;

    public OrderListAdapter(ArrayList<Order> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public ArrayList<Order> getItems() {
        return items;
    }
    
    /**
     * Linear scan that returns the first order whose id equals orderId. It returns null when
     * nothing matches or the list is empty, and an order with a null id throws here because equals
     * is called on item.id.
     */
    public Order getItemById(String orderId) {
        Order orderItem = null;

        for (Order item : this.getItems()) {
            if (item.id.equals(orderId)) {
                orderItem = item;
                break;
            }
        }

        return orderItem;
    }

    /**
     * Builds a new list of only the orders whose message is non-null and non-empty, then makes it
     * the held list, so the list given to the constructor keeps every order. For example, messages
     * "a", "" and null leave one order. The view shows the shorter list only after the caller
     * notifies it.
     */
    public void removeWithoutMessage() {
        ArrayList<Order> newListItems = new ArrayList<>();

        for (Order item : this.getItems()) {
            if (item.message != null && !item.message.isEmpty()) {
                newListItems.add(item);
            }
        }

        this.items = newListItems;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_order_list, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Order currentItem = items.get(position);
        holder.id.setText(currentItem.id);
        holder.message.setText(currentItem.message);

        if (listener != null) {
            holder.bind(currentItem);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Order item);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView id;
        TextView message;
        Button deleteButton;

        ItemHolder(View itemView) {
            super(itemView);
            this.id = itemView.findViewById(R.id.order_number_id);
            this.message = itemView.findViewById(R.id.order_message);
            this.deleteButton = itemView.findViewById(R.id.button_delete_order);
        }

        public View getParent() {
            return itemView;
        }

        /**
         * Overwrites the delete button's handler on every bind, so a recycled card deletes the
         * order it now displays and not one shown earlier.
         */
        void bind(final Order item) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onItemClick(item);
                }
            });
        }
    }
}
