/*
 * Adapter for route cards built from TripEntity. Binding picks the cover image and hands title,
 * image and collected flag to bindCard, which TripTwoAdapter reuses so both card kinds look alike.
 * Collect taps report the bound entity to OnSellectClickListener. The adapter never flips
 * issellect itself, so the listener must update the entity and refresh the list.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldelix.new_trip_1.entitys.TripEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * Route cards: the first image, the title and the collect toggle.
 */
public class TripAdapter extends BaseRecylerAdapter<TripEntity> {

    private OnSellectClickListener onSellectClickListener;

    public interface OnSellectClickListener {
        void onSellectClick(View view, TripEntity entity);
    }

    public TripAdapter(Context context, List<TripEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setOnSellectClickListener(OnSellectClickListener listener) {
        onSellectClickListener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TripEntity entity = mDatas.get(position);
        // Stays null when no block has type "1", and that null goes straight to Glide.
        String img = null;
        for (TripEntity.ContentBean bean : entity.getContent()) {
            // 第一张图片作为封面
            if ("1".equals(bean.getType())) {
                img = bean.getContent();
                break;
            }
        }
        // Each bind sets a fresh listener capturing this row's entity, replacing whatever listener
        // a recycled holder carried.
        bindCard(holder, entity.getTitle(), img, entity.isIssellect(), v -> {
            if (onSellectClickListener != null) {
                onSellectClickListener.onSellectClick(v, entity);
            }
        });
    }

    /**
     * Fills a rec_item_trip card; shared with TripTwoAdapter. A tap on the toggle goes to onSellect
     * only, a tap elsewhere to the item click listener.
     */
    static void bindCard(MyViewHolder holder, String title, String img, boolean sellect, View.OnClickListener onSellect) {
        Glide.with(holder.itemView).load(img).into((ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_title, title);
        TextView tvSellect = holder.getView(R.id.tv_sellect);
        // Text and background both follow sellect on every bind, so a recycled card never keeps
        // the previous item's state.
        tvSellect.setText(sellect ? "已收藏" : "收藏");
        tvSellect.setBackgroundResource(sellect ? R.drawable.ad_collect_on : R.drawable.ad_collect_off);
        tvSellect.setOnClickListener(onSellect);
    }
}
