/*
 * Shows one day of a saved trip read-only. initView reloads the trip by the "title" extra, finds
 * the day whose number equals "num", and copies its start, end, vehicle and duration values into
 * text views, with the transfers listed in a RecyclerView. The right title icon hands the same day
 * number and title to DayMessageActivity with type 2 and closes this screen; after saving, that
 * editor reopens this one with type 1, so the two screens replace each other.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip.day;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.ActivityDayShowBinding;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.entitys.TransferBean;
import com.seldelix.new_trip_1.ui.mime.adapter.TransferAdapter;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.yctrv.lv.R;

import java.util.List;

public class DayShowActivity extends BaseActivity<ActivityDayShowBinding, BasePresenter> {

    /**
     * Read from the "type" extra; the type 2 branch and the other branch of initView perform the
     * same lookup and fill from the "num" and "title" extras.
     */
    private int type;
    /**
     * Day number from the intent, shown as the title and passed back to the editor under its
     * "dayNum" key.
     */
    private String dayNum;
    /**
     * Trip title used for the database lookup, passed to the editor under its "dataName" key.
     */
    private String title;
    private GoTripEntity entity;
    private DayBean bean;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        // The right title icon is the entry point to editing this day.
        binding.include2.ivTitleRight.setVisibility(View.VISIBLE);
        binding.include2.ivTitleRight.setImageResource(R.mipmap.ic_change);
        if (type == 2) {
            dayNum = getIntent().getStringExtra("num");
            title = getIntent().getStringExtra("title");
            binding.include2.setTitleStr(dayNum);
            entity = DatabaseManager.getInstance(mContext).getGoTripDao().queryByTitle(title);
            binding.tranRec.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            List<DayBean> list = entity.getRoadMap();
            // Takes the first day whose number matches; with none, bean stays null and the views
            // keep the layout's contents.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDayNum().equals(dayNum)) {
                    bean = list.get(i);
                    break;
                }
            }
            if (bean != null) {
                // Unlike the editor's loader, a value is shown whenever it is non-null, so an
                // empty string still replaces the view's text.
                if (bean.getStartTime() != null) {
                    binding.tvTripTimeqd.setText(bean.getStartTime());
                }
                if (bean.getStartWhere() != null) {
                    binding.textCf.setText(bean.getStartWhere());
                }
                if (bean.getEndTime() != null) {
                    binding.tvTripTimezd.setText(bean.getEndTime());
                }
                if (bean.getEndWhere() != null) {
                    binding.textZd.setText(bean.getEndWhere());
                }
                if (bean.getGoType() != null) {
                    binding.tvCarType.setText(bean.getGoType());
                }
                if (bean.getLostTime() != null) {
                    binding.tvLostTimezd.setText(bean.getLostTime());
                }
                List<TransferBean> tranList = bean.getTransferList();
                // The adapter is set only for a non-empty list; otherwise the RecyclerView has a
                // layout manager but no adapter and shows nothing.
                if (tranList != null) {
                    if (!tranList.isEmpty()) {
                        TransferAdapter adapter = new TransferAdapter(mContext, bean.getTransferList(), R.layout.rec_item_transfer_show);
                        binding.tranRec.setAdapter(adapter);
                    }
                }

            }
        } else {
            dayNum = getIntent().getStringExtra("num");
            title = getIntent().getStringExtra("title");
            binding.include2.setTitleStr(dayNum);
            entity = DatabaseManager.getInstance(mContext).getGoTripDao().queryByTitle(title);
            binding.tranRec.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            List<DayBean> list = entity.getRoadMap();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDayNum().equals(dayNum)) {
                    bean = list.get(i);
                    break;
                }
            }
            if (bean != null) {
                if (bean.getStartTime() != null) {
                    binding.tvTripTimeqd.setText(bean.getStartTime());
                }
                if (bean.getStartWhere() != null) {
                    binding.textCf.setText(bean.getStartWhere());
                }
                if (bean.getEndTime() != null) {
                    binding.tvTripTimezd.setText(bean.getEndTime());
                }
                if (bean.getEndWhere() != null) {
                    binding.textZd.setText(bean.getEndWhere());
                }
                if (bean.getGoType() != null) {
                    binding.tvCarType.setText(bean.getGoType());
                }
                if (bean.getLostTime() != null) {
                    binding.tvLostTimezd.setText(bean.getLostTime());
                }
                List<TransferBean> tranList = bean.getTransferList();
                if (tranList != null) {
                    if (!tranList.isEmpty()) {
                        TransferAdapter adapter = new TransferAdapter(mContext, bean.getTransferList(), R.layout.rec_item_transfer_show);
                        binding.tranRec.setAdapter(adapter);
                    }
                }

            }
        }

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            // Opens the editor with type 2 so it looks the day up by title and number rather than
            // reading serialized extras, then finishes this screen.
            case R.id.iv_title_right:
                Bundle bundle = new Bundle();
                bundle.putString("dayNum", dayNum);
                bundle.putString("dataName", title);
                bundle.putInt("type", 2);
                skipAct(DayMessageActivity.class, bundle);
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_day_show);
    }
}
