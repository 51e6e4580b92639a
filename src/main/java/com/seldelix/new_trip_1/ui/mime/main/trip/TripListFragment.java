/*
 * Shows one tab of trips in a two-column grid, chosen by the "text" argument: text containing 路线
 * shows route entities, and text containing 景点 shows sight entities. On each resume the presenter
 * reloads the data and calls back onListData and onListTwoData. Each callback acts only when the
 * tab text holds its keyword, and it builds a fresh adapter with an item listener and a select
 * listener. Tapping an item opens the detail screen. The select control toggles the entity's flag
 * and saves it.
 */
package com.seldelix.new_trip_1.ui.mime.main.trip;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.FraTripListBinding;
import com.seldelix.new_trip_1.entitys.TripEntity;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.TripAdapter;
import com.seldelix.new_trip_1.ui.mime.adapter.TripTwoAdapter;
import com.seldelix.new_trip_1.ui.mime.main.trip.presenter.TripListPresenter;
import com.seldelix.new_trip_1.ui.mime.main.trip.presenter.TripListPresenterApi;
import com.seldelix.new_trip_1.ui.mime.main.trip.presenter.TripListView;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.yctrv.lv.R;

import java.util.List;

public class TripListFragment extends BaseFragment<FraTripListBinding, TripListPresenterApi> implements TripListView {

    /**
     * Tab label passed to newInstance. The keyword it contains decides which presenter callback
     * fills the grid.
     */
    private String text;

    /**
     * The label is stored in the fragment arguments, so the system can restore it when it
     * re-creates the fragment.
     */
    public static TripListFragment newInstance(String type) {
        TripListFragment fragment = new TripListFragment();
        Bundle args = new Bundle();
        args.putString("text", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_trip_list;
    }

    @Override
    public void initView() {
        // The presenter must be created here, before onResume calls loadTripData on it.
        createPresenter(new TripListPresenter(mContext, this));

        // Read once here. Both callbacks call contains on it, so they rely on initView having run
        // first.
        text = getArguments().getString("text");

        binding.tripRec.setLayoutManager(new GridLayoutManager(mContext,2));
        binding.tripRec.addItemDecoration(new ItemDecorationPading(16));


    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means flag changes saved while this tab was hidden appear when
        // it returns.
        presenter.loadTripData();
    }

    @Override
    public void onListData(List<TripEntity> entities) {
        // A label holding neither keyword leaves the grid without an adapter. A label holding both
        // gets two adapters in turn, and whichever callback runs last stays.
        if (text.contains("路线")) {
            // A new adapter is made on each load with a null list and is then filled from
            // entities.
            TripAdapter adapter = new TripAdapter(mContext, null, R.layout.rec_item_trip);
            binding.tripRec.setAdapter(adapter);
            adapter.addAllAndClear(entities);

            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    TripEntity entity = (TripEntity) data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",entity);
                    // Type 1 tells TripShowActivity that the "data" extra is a TripEntity.
                    bundle.putInt("type",1);
                    skipAct(TripShowActivity.class,bundle);

                }
            });


            adapter.setOnSellectClickListener(new TripAdapter.OnSellectClickListener() {
                @Override
                public void onSellectClick(View view, TripEntity entity) {
                    // Flips the selected flag, saves the entity at once, then redraws the grid so
                    // the select control shows the new state.
                    if (entity.isIssellect()){
                        entity.setIssellect(false);
                    }else {
                        entity.setIssellect(true);
                    }
                    DatabaseManager.getInstance(mContext).getTripDao().update(entity);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onListTwoData(List<TripTwoEntity> entities) {
        // Same flow as onListData, but for sight entities and their DAO.
        if (text.contains("景点")) {
            TripTwoAdapter adapter = new TripTwoAdapter(mContext,null, R.layout.rec_item_trip);
            binding.tripRec.setAdapter(adapter);
            adapter.addAllAndClear(entities);

            adapter.setOnSellectClickListener(new TripTwoAdapter.OnSellectClickListener() {
                @Override
                public void onSellectClick(View view, TripTwoEntity entity) {
                    if (entity.isIssellect()){
                        entity.setIssellect(false);
                    }else {
                        entity.setIssellect(true);
                    }
                    DatabaseManager.getInstance(mContext).getTripTwoDao().update(entity);
                    adapter.notifyDataSetChanged();
                }
            });

            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    TripTwoEntity entity = (TripTwoEntity) data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",entity);
                    // Type 2 marks the extra as a TripTwoEntity for the detail screen.
                    bundle.putInt("type",2);
                    skipAct(TripShowActivity.class,bundle);

                }
            });
        }
    }

    @Override
    public void hideLoading() {

    }
}
