/*
 * A null list becomes an empty one, so getItemCount never throws. The row click reads the listener
 * and the position when the click happens, so a listener set later still works, and a row whose
 * position is NO_POSITION is skipped.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the in-house base library's list adapter: rows inflated from one layout, bound
 * by the subclass's onBindViewHolder.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerAdapter.MyViewHolder> {

    protected Context context;
    protected List<T> mDatas;
    protected int layoutId;
    private OnItemClickLitener mOnItemClickLitener;

    public BaseRecylerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mDatas = list == null ? new ArrayList<>() : list;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickLitener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickLitener.onItemClick(v, position, mDatas.get(position));
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the contents with a copy of list (which may be mDatas itself).
     */
    public void addAllAndClear(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, Object item);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
