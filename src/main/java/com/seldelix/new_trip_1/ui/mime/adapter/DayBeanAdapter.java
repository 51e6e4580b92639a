package com.seldelix.new_trip_1.ui.mime.adapter;

import android.content.Context;

import com.seldelix.new_trip_1.entitys.DayBean;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * A day of the trip, with its start and end places once they are filled in.
 */
public class DayBeanAdapter extends BaseRecylerAdapter<DayBean> {

    public DayBeanAdapter(Context context, List<DayBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DayBean bean = mDatas.get(position);
        holder.setText(R.id.tv_day, bean.getDayNum());
        holder.setText(R.id.tv_road, bean.getStartWhere() == null ? "" : bean.getStartWhere() + " → " + bean.getEndWhere());
    }
}
