/*
 * Fragment listing saved trips. initView sets up a MyTripAdapter with no rows, and onResume fills
 * it from the GoTripEntity table and toggles the empty hint. The item click listener set in
 * bindEvent opens AddTripActivity with type 2 and the tapped trip's title.
 */
package com.seldelix.new_trip_1.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.FraMainMyBinding;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.MyTripAdapter;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.AddTripActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.List;

/**
 * "My trips": every saved trip; a tap reopens it in AddTripActivity.
 */
public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    private MyTripAdapter adapter;

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void initView() {
        binding.recTrip.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no list; the rows arrive in onResume.
        adapter = new MyTripAdapter(mContext, null, R.layout.rec_item_my_trip);
        binding.recTrip.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // AddTripActivity loads the trip by its title when type is 2.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // The title is the trip's primary key, so it alone identifies the trip to reopen.
                bundle.putString("data_name", ((GoTripEntity) data).getTitle());
                skipAct(AddTripActivity.class, bundle);
            }
        });
    }

    /**
     * No view of this fragment is routed here, since bindEvent registers no click callback, so
     * there is nothing to handle.
     */
    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so trips saved on other screens show up.
        List<GoTripEntity> list = DatabaseManager.getInstance(mContext).getGoTripDao().getAll();
        adapter.addAllAndClear(list);
        // Shows the empty hint when no trip is stored and hides it once one exists.
        binding.tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
