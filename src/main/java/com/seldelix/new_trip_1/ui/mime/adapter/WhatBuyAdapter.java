/*
 * Binds each BuyEntity of one place into a row: name, type and date as stored text, and the amount
 * after a yuan sign.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;

import com.seldelix.new_trip_1.entitys.WhereBuyEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * An expense: name, type, date and amount.
 */
public class WhatBuyAdapter extends BaseRecylerAdapter<WhereBuyEntity.BuyEntity> {

    public WhatBuyAdapter(Context context, List<WhereBuyEntity.BuyEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WhereBuyEntity.BuyEntity entity = mDatas.get(position);
        holder.setText(R.id.tv_name, entity.getBuyName());
        holder.setText(R.id.tv_type, entity.getBuyType());
        holder.setText(R.id.tv_time, entity.getBuyTime());
        // String concatenation of a float shows 12.5 as ¥12.5 and 30 as ¥30.0, not with a fixed
        // number of decimals.
        holder.setText(R.id.tv_num, "¥" + entity.getBuyNum());
    }
}
