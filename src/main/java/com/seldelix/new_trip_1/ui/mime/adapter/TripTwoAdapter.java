/*
 * Attraction-card adapter over TripTwoEntity, bound the same way as TripAdapter: the first type
 * "1" block becomes the cover, and TripAdapter.bindCard fills the shared card layout. Collect taps
 * report the bound entity to OnSellectClickListener; changing issellect and refreshing the list
 * are left to that listener.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;
import android.view.View;

import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * Attraction cards, drawn like the route cards of TripAdapter.
 */
public class TripTwoAdapter extends BaseRecylerAdapter<TripTwoEntity> {

    private OnSellectClickListener onSellectClickListener;

    public interface OnSellectClickListener {
        void onSellectClick(View view, TripTwoEntity entity);
    }

    public TripTwoAdapter(Context context, List<TripTwoEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setOnSellectClickListener(OnSellectClickListener listener) {
        onSellectClickListener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TripTwoEntity entity = mDatas.get(position);
        // Null when the attraction has no image block; bindCard hands it to Glide unchanged.
        String img = null;
        for (TripTwoEntity.ContentBean bean : entity.getContent()) {
            // 第一张图片作为封面
            if ("1".equals(bean.getType())) {
                img = bean.getContent();
                break;
            }
        }
        // The lambda captures this bind's entity, so a reused holder reports its current item.
        TripAdapter.bindCard(holder, entity.getTitle(), img, entity.isIssellect(), v -> {
            if (onSellectClickListener != null) {
                onSellectClickListener.onSellectClick(v, entity);
            }
        });
    }
}
