/*
 * Holds items in a public list and binds each row through the subclass's bindHolder. Row taps go
 * to one listener with the holder's binding, the item and its live position. select tracks one
 * highlighted row and redraws only the rows that change.
 */
package c.j.a.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// A RecyclerView adapter over a list of items, with item taps and one selected row.
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View view, Object itemBinding, Object item, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final Object binding;

        public Holder(View view, Object binding) {
            super(view);
            this.binding = binding;
        }
    }

    public List<T> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public int selected = -1;

    public abstract void bindHolder(Holder holder, T item, int position);

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindHolder(holder, items.get(position), position);
        // The tap handler is attached only if a listener exists at bind time, so rows bound before
        // one is set get taps only after they are rebound.
        if (onItemClickListener == null) return;
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one because rows can move after
            // binding; a tap is ignored when the position is NO_POSITION, which happens while the
            // row is being removed.
            int p = holder.getAdapterPosition();
            if (onItemClickListener != null && p != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder.binding, items.get(p), p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setItems(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        // start is taken before addAll: with 10 items and 5 added, rows 10 to 14 are announced.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void select(int position) {
        int old = selected;
        // From selected 2, select(5) refreshes rows 2 and 5; a later select(-1) refreshes only row
        // 5, because out-of-range rows are skipped.
        selected = position;
        if (old >= 0 && old < items.size()) notifyItemChanged(old);
        if (position >= 0 && position < items.size()) notifyItemChanged(position);
    }
}
