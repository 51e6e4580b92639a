/*
 * Shows a trip's day-by-day road map and routes each day to a view or edit screen. On resume it
 * loads the trip named by the title argument. If none is stored, it observes the activity-scoped
 * SharedTripViewModel, rereads the published trip from the DAO by its title, and refreshes the
 * list. A new DayBeanAdapter over the same day list is attached on every resume. The next button
 * opens TravelRouteActivity with whichever trip has days, preferring the argument-loaded one, or
 * else sends the host activity back to page 0.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.FraRoadMapBinding;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.DayBeanAdapter;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.day.DayMessageActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.day.DayShowActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.viewmodel.SharedTripViewModel;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.ArrayList;
import java.util.List;

public class TripRoadMapFragment extends BaseFragment<FraRoadMapBinding, BasePresenter> {
    public static TripRoadMapFragment newInstance() {
        return new TripRoadMapFragment();
    }

    /**
     * Replaced on every onResume; the observer checks it for null before refreshing.
     */
    private DayBeanAdapter adapter;

    private int size;

    /**
     * Trip reread through the view model path; used wherever the argument-loaded trip is null.
     */
    private GoTripEntity goTrip;
    private SharedTripViewModel sharedTripViewModel;

    private static final String ARG_TRIP_TITLE = "go_trip_entity";

    private String dataName;


    // 创建新的 Fragment 实例的方法
    public static TripRoadMapFragment newInstance(String title) {
        TripRoadMapFragment fragment = new TripRoadMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TRIP_TITLE, title); // 行程标题作为参数
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_road_map;
    }

    @Override
    public void initView() {
        // 获取传入的行程标题
        Bundle args = getArguments();
        if (args != null) {
            // 从 Bundle 中获取字符串
            dataName = args.getString(ARG_TRIP_TITLE);
        }
        sharedTripViewModel = new ViewModelProvider(requireActivity()).get(SharedTripViewModel.class);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.go_next) {
            // The argument-loaded trip wins; the view-model trip is used only when that one has no
            // days.
            if (data!=null&&data.getRoadMap()!=null&&data.getRoadMap().size()>0){
                startActivity(new Intent(mContext, TravelRouteActivity.class).putExtra("data", data));
            }else{
                if(goTrip!=null&&goTrip.getRoadMap()!=null&&goTrip.getRoadMap().size()>0) {
                    startActivity(new Intent(mContext, TravelRouteActivity.class).putExtra("data", goTrip));
                }else {
                    ((AddTripActivity) requireActivity()).switchToFragment(0);
                }
            }
        }

    }

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new days.
     */
    List<DayBean> list = new ArrayList<>();
    /**
     * Trip found by the title argument; when non-null it takes precedence over goTrip for clicks
     * and the next button.
     */
    private   GoTripEntity data;
    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so day details saved in the day activities appear on return.
        data =DatabaseManager.getInstance(mContext).getGoTripDao().getByTitle(dataName);
        if(data!=null) {
            List<DayBean> roadMap = data.getRoadMap();
            list.clear();
            if (roadMap != null) {
                list.addAll(roadMap);
            }
        }else {
            // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
            // The previous resume's observer is removed so that one observer refills the list.
            sharedTripViewModel.getTripEntity().removeObservers(getViewLifecycleOwner());
            sharedTripViewModel.getTripEntity().observe(getViewLifecycleOwner(), new Observer<GoTripEntity>() {
                @Override
                public void onChanged(GoTripEntity tripEntity) {
                    if (tripEntity != null) {

                        // The published entity only supplies the title; the days shown come from
                        // the stored copy.
                        goTrip=  DatabaseManager.getInstance(mContext).getGoTripDao().getByTitle(tripEntity.getTitle());
                        List<DayBean> roadMap=goTrip.getRoadMap();
                        list.clear();
                        if (roadMap != null) {
                            list.addAll(roadMap);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            });
        }
        // 初始化 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // A new adapter wraps the same list each time, so the click listener below is attached
        // again as well.
        adapter = new DayBeanAdapter(mContext, list, R.layout.rec_item_day);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position, Object data) {
                DayBean dayBean = (DayBean) data;
                Bundle bundle = new Bundle();
                // A day with a start location set opens DayShowActivity by day number and trip
                // title as type 2; a day without one opens DayMessageActivity with the day and
                // whole trip as type 1.
                if( dayBean.getStartWhere()!=null){
                    // The trip title comes from the argument-loaded trip when present, otherwise
                    // from the view-model trip.
                    if (TripRoadMapFragment.this.data==null) {
                        bundle.putString("num", dayBean.getDayNum());
                        bundle.putString("title", goTrip.getTitle());
                        bundle.putInt("type", 2);
                        skipAct(DayShowActivity.class, bundle);
                    }else{
                        bundle.putString("num", dayBean.getDayNum());
                        bundle.putString("title", TripRoadMapFragment.this.data.getTitle());
                        bundle.putInt("type", 2);
                        skipAct(DayShowActivity.class, bundle);

                    }
                }else {
                        if (TripRoadMapFragment.this.data!=null) {
                            bundle.putSerializable("data", dayBean);
                            bundle.putSerializable("bigData", TripRoadMapFragment.this.data);
                            bundle.putInt("type", 1);
                            skipAct(DayMessageActivity.class, bundle);

                        }else{
                            bundle.putSerializable("data", dayBean);
                            bundle.putSerializable("bigData", goTrip);
                            bundle.putInt("type", 1);
                            skipAct(DayMessageActivity.class, bundle);
                        }

                }
            }
        });
    }
}
