/*
 * Adapter over plain strings that writes each one into the row's tv_tag view; it keeps no state
 * beyond the base adapter's list.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * Popular attraction titles, one tag each.
 */
public class PopularTripAdapter extends BaseRecylerAdapter<String> {

    public PopularTripAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setText(R.id.tv_tag, mDatas.get(position));
    }
}
