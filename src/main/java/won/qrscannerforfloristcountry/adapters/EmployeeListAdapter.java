/*
 * Shows Employee records in a RecyclerView, one courier_item row each with id, full name and
 * login. The adapter keeps the list it was given and appends to it or clears it in place.
 * onBindViewHolder fills a recycled ItemHolder from the item at that position. When a listener
 * exists, it also wires the row's layout so that a tap reports that employee.
 */
package won.qrscannerforfloristcountry.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.R;
import won.qrscannerforfloristcountry.items.Employee;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.ItemHolder> {
    private ArrayList<Employee> items;
    private EmployeeListAdapter.OnItemClickListener listener;

    public EmployeeListAdapter(ArrayList<Employee> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Appends at the current end and returns the index of the first new item: with 3 items held,
     * new ones land at 3, 4 and so on. No change notification is sent here, so the caller must
     * announce the inserted range starting at the returned index.
     */
    public int addNewItems(ArrayList<Employee> newItems) {
        int position = getItemCount();
        this.items.addAll(position, newItems);
        return position;
    }

    public void clearItems() {
        items.clear();
        // Empties the same list object that was passed to the constructor, and the full refresh
        // tells the view that every row is gone.
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.courier_item, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Employee currentItem = items.get(position);
        holder.courier_id.setText("id: " + currentItem.id);
        holder.fio.setText(currentItem.fio);
        holder.login.setText(currentItem.login);

        if (listener != null) {
            holder.bind(currentItem);
        }
    }

    @Override
    public int getItemCount() { // Return the size of your dataset
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Employee item);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView courier_id;
        TextView login;
        TextView email;
        TextView fio;
        RelativeLayout layout;

        ItemHolder(View itemView) {
            super(itemView);
            // define Holder Views ID
            this.courier_id = itemView.findViewById(R.id.item_id);
            this.login = itemView.findViewById(R.id.item_login);
            this.fio = itemView.findViewById(R.id.item_fio);
            this.layout = itemView.findViewById(R.id.holder);
        }

        public View getParent() {
            return itemView;
        }

        /**
         * Replaces any click handler left from the holder's previous item, so a recycled row
         * reports the employee it now shows.
         */
        void bind(final Employee item) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
