/*
 * RecyclerView adapter that shows luggage items as tags whose background follows each item's
 * selected flag. A tap flips that flag in memory, redraws the row and then reports the position;
 * saving the change is up to the listener. removeItem also deletes the item's row through the
 * baggage DAO.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.entitys.LuggageItem;
import com.yctrv.lv.R;

import java.util.List;

/**
 * Luggage tags. A tap flips the item's selected state and is then reported to the listener.
 */
public class LuggageAdapter extends RecyclerView.Adapter<LuggageAdapter.ViewHolder> {

    private final Context context;
    /**
     * This is the caller's list itself, not a copy: addAllAndClear, removeItem and taps change it
     * in place, so the caller sees the same contents.
     */
    private final List<LuggageItem> luggageItems;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public LuggageAdapter(Context context, List<LuggageItem> luggageItems) {
        this.context = context;
        this.luggageItems = luggageItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<LuggageItem> getLuggageItems() {
        return luggageItems;
    }

    public void addAllAndClear(List<LuggageItem> items) {
        luggageItems.clear();
        luggageItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes the item from the list and from the luggage table.
     */
    public void removeItem(int position) {
        // The delete matches on the item's id, so the removed item must carry the key it was
        // stored under.
        LuggageItem item = luggageItems.remove(position);
        DatabaseManager.getInstance(context).getBaggageDao().delete(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return luggageItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_luggage, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LuggageItem item = luggageItems.get(position);
        holder.tvName.setText(item.getName());
        holder.tvName.setBackgroundResource(item.isSelected() ? R.drawable.ad_tag_on : R.drawable.ad_tag_off);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, since a position bound earlier goes stale after
            // removals or inserts.
            int pos = holder.getAdapterPosition();
            LuggageItem clicked = luggageItems.get(pos);
            // Flips the flag on the shared item object, so the caller's list already holds the new
            // state when the listener runs.
            clicked.setSelected(!clicked.isSelected());
            notifyItemChanged(pos);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
