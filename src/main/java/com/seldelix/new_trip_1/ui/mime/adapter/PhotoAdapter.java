/*
 * Loads each path string into the row's iv_img with Glide, which decodes off the main thread and
 * caches the result; taps go through the base adapter's item click listener.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * Diary photos by path; a tap reports the path.
 */
public class PhotoAdapter extends BaseRecylerAdapter<String> {

    public PhotoAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(holder.itemView).load(mDatas.get(position)).into((ImageView) holder.getView(R.id.iv_img));
    }
}
