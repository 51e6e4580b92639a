/*
 * Lists a trip's days and opens the clock-in screen for a tapped day. On every resume it looks up
 * the stored trip by the title given in its arguments. When that lookup finds a trip, its days
 * fill the list directly; otherwise the list follows the trip held in an activity-scoped shared
 * view model. A new adapter over the same list is attached on each resume, and a tap passes the
 * day number and trip title to MakeClockActivity.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.FraRoadClockBinding;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.DayBeanAdapter;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.viewmodel.SharedTripViewModel;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.yctrv.lv.R;

import java.util.ArrayList;
import java.util.List;

public class TripClockFragment extends BaseFragment<FraRoadClockBinding, BasePresenter> {

    /**
     * Argument key under which the trip title is stored.
     */
    private static final String ARG_TRIP_TITLE = "go_trip_entity";
    private String dataName;
    private GoTripEntity data;
    private SharedTripViewModel sharedTripViewModel;
    private GoTripEntity goTrip;
    private DayBeanAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place so the adapter reads the
     * current days.
     */
    List<DayBean> list = new ArrayList<>();
    private int size;

    /**
     * This variant sets no arguments, so dataName stays null and that null is what onResume passes
     * to queryByTitle.
     */
    public static TripClockFragment newInstance() {
        return new TripClockFragment();
    }


    public static TripClockFragment newInstance(String title) {
        TripClockFragment fragment = new TripClockFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TRIP_TITLE,title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(v -> onClickCallback(v));
    }


    @Override
    public void initView() {
        if (getArguments() != null) {
            dataName = getArguments().getString(ARG_TRIP_TITLE);
        }
        // Scoped to the activity, so fragments of the same activity share one view model instance.
        sharedTripViewModel = new ViewModelProvider(requireActivity()).get(SharedTripViewModel.class);

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so changes saved while another screen was open show when the
        // fragment returns.
        data = DatabaseManager.getInstance(mContext).getGoTripDao().queryByTitle(dataName);
        if (data != null){
            List<DayBean> roadMap = data.getRoadMap();
            list.clear();
            if (roadMap != null) {
                list.addAll(roadMap);
            }
        }else {
            // Without a title match, the trip comes from the shared ViewModel, and its title is
            // queried again so the list shows the stored copy.
            // The previous resume's observer is removed so that one observer refills the list.
            sharedTripViewModel.getTripEntity().removeObservers(getViewLifecycleOwner());
            sharedTripViewModel.getTripEntity().observe(getViewLifecycleOwner(), trip -> {
                if (trip != null) {
                    goTrip  = DatabaseManager.getInstance(mContext).getGoTripDao().queryByTitle(trip.getTitle());
                    List<DayBean> roadMap = goTrip.getRoadMap();
                    list.clear();
                    if (roadMap != null) {
                        list.addAll(roadMap);
                    }
                    // On a first resume the observer can fire before the adapter below exists; the
                    // list is already filled by then, so the adapter created next shows it.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // 初始化 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // A fresh adapter is created each resume, but it always wraps the same list instance.
        adapter= new DayBeanAdapter(mContext, list, R.layout.rec_item_day);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The title sent on comes from the trip found by the title lookup, or, when that
                // was null, from the trip loaded through the view model.
                if (data != null){
                    DayBean dayBean = (DayBean) o;
                    Bundle bundle = new Bundle();
                    bundle.putString("num", dayBean.getDayNum());
                    bundle.putString("title", data.getTitle());
                    skipAct(MakeClockActivity.class, bundle);
                }else {
                    DayBean dayBean = (DayBean) o;
                    Bundle bundle = new Bundle();
                    bundle.putString("num", dayBean.getDayNum());
                    bundle.putString("title", goTrip.getTitle());
                    skipAct(MakeClockActivity.class, bundle);
                }

            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_road_clock;
    }

}
