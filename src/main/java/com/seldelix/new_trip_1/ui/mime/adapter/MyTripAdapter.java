/*
 * Binds each saved GoTripEntity into a row, showing its title, destination and departure time as
 * stored text. Row taps go through the base adapter's item click listener, which MyMainFragment
 * uses to reopen the trip.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;

import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * A saved trip on the "my trips" page: title, destination and dates.
 */
public class MyTripAdapter extends BaseRecylerAdapter<GoTripEntity> {

    public MyTripAdapter(Context context, List<GoTripEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GoTripEntity entity = mDatas.get(position);
        holder.setText(R.id.tv_title, entity.getTitle());
        holder.setText(R.id.tv_where, entity.getWhereGo());
        holder.setText(R.id.tv_time, entity.getGoTime());
    }
}
