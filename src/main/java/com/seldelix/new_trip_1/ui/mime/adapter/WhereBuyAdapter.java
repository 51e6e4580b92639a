/*
 * Binds each place of the expense book into a row with its name and a count label taken from the
 * size of its expense list.
 */
package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;

import com.seldelix.new_trip_1.entitys.WhereBuyEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * A place of the expense book and how many expenses it holds.
 */
public class WhereBuyAdapter extends BaseRecylerAdapter<WhereBuyEntity> {

    public WhereBuyAdapter(Context context, List<WhereBuyEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WhereBuyEntity entity = mDatas.get(position);
        holder.setText(R.id.tv_name, entity.getWhereName());
        // A place with three stored expenses shows 共3笔.
        holder.setText(R.id.tv_num, "共" + entity.getListBuy().size() + "笔");
    }
}
