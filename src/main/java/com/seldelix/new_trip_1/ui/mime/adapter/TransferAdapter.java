/*
 * Binds each TransferBean of a day into a row: place into tv_where, arrival time into tv_time,
 * transport into tv_type and time taken into tv_lost. Values are shown as stored, with no
 * formatting or defaults.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;

import com.seldelix.new_trip_1.entitys.TransferBean;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * A stop of the day view: place, time, transport and time taken.
 */
public class TransferAdapter extends BaseRecylerAdapter<TransferBean> {

    public TransferAdapter(Context context, List<TransferBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TransferBean bean = mDatas.get(position);
        holder.setText(R.id.tv_where, bean.getEndWhere());
        holder.setText(R.id.tv_time, bean.getEndTime());
        holder.setText(R.id.tv_type, bean.getGoType());
        holder.setText(R.id.tv_lost, bean.getLostTime());
    }
}
