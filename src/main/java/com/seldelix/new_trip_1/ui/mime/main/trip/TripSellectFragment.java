/*
 * Shows the items the user has marked as selected, either routes or sights, depending on the
 * "text" argument. On each resume it builds and attaches a new adapter. It then loads the selected
 * entities on an IO thread and delivers them on the main thread, where they fill the grid and
 * switch the empty-state view. The select control flips an entity's flag and saves it, but the
 * item stays in the grid until the next resume reloads the list. Tapping an item opens the detail
 * screen with type 1 or 2.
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
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.yctrv.lv.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TripSellectFragment extends BaseFragment<FraTripListBinding, BasePresenter> {

    /**
     * Tab label from the arguments. Text containing 路线 shows routes, and anything else shows
     * sights.
     */
    private String text;
    /**
     * list and listTwo mirror the last query result that was handed to the adapter.
     */
    private List<TripEntity> list = new ArrayList<>();
    private List<TripTwoEntity> listTwo = new ArrayList<>();

    public static TripSellectFragment newInstance(String type) {
        TripSellectFragment fragment = new TripSellectFragment();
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

        // Read once here. onResume relies on it being set before it runs.
        text = getArguments().getString("text");

        binding.tripRec.setLayoutManager(new GridLayoutManager(mContext,2));
        binding.tripRec.addItemDecoration(new ItemDecorationPading(16));


    }

    @Override
    public void bindEvent() {

    }

    //取得数据
    private void showlist(TripAdapter adapter) {
        // The query runs inside subscribe, so with subscribeOn below the database is read off the
        // main thread.
        Observable.create(new ObservableOnSubscribe<List<TripEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<TripEntity>> emitter) throws Exception {
                        List<TripEntity> selected = DatabaseManager.getInstance(mContext).getTripDao().querySelected();
                        // Emits the whole selected list once and then completes, so accept runs
                        // once per load.
                        emitter.onNext(selected);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())  // 在IO线程中执行
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<TripEntity>>() {
                    @Override
                    public void accept(List<TripEntity> dataList) {
                        // 数据加载完成，更新RecyclerView的显示
                        list.clear();
                        list.addAll(dataList);
                        // The grid gets the fresh list. The empty-state view zwtit is shown only
                        // when no route is selected.
                        adapter.addAllAndClear(list);

                        if (list.size()==0){
                            binding.zwtit.setVisibility(View.VISIBLE);
                        }else {
                            binding.zwtit.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // 加载失败时忽略
                    }
                });
    }

    /**
     * Same flow as showlist, but it reads selected sights through the TripTwo DAO and fills
     * listTwo.
     */
    private void showTwolist(TripTwoAdapter adapter) {
        Observable.create(new ObservableOnSubscribe<List<TripTwoEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<TripTwoEntity>> emitter) throws Exception {
                        List<TripTwoEntity> selected = DatabaseManager.getInstance(mContext).getTripTwoDao().querySelected();
                        emitter.onNext(selected);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())  // 在IO线程中执行
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<TripTwoEntity>>() {
                    @Override
                    public void accept(List<TripTwoEntity> dataList) {
                        // 数据加载完成，更新RecyclerView的显示
                        listTwo.clear();
                        listTwo.addAll(dataList);
                        adapter.addAllAndClear(listTwo);

                        // Zero selected sights shows zwtit; one or more hide it.
                        if (listTwo.size()==0){
                            binding.zwtit.setVisibility(View.VISIBLE);
                        }else {
                            binding.zwtit.setVisibility(View.GONE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // 加载失败时忽略
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The branch is chosen again on each resume. A fresh adapter replaces the old one, so the
        // reloaded list starts empty.
        if (text.contains("路线")) {
            TripAdapter adapter = new TripAdapter(mContext, null, R.layout.rec_item_trip);
            binding.tripRec.setAdapter(adapter);

                    // The load is asynchronous, so the listeners below are attached before any
                    // results arrive.
                    showlist(adapter);

            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    TripEntity entity = (TripEntity) data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",entity);
                    bundle.putInt("type",1);
                    skipAct(TripShowActivity.class,bundle);

                }
            });


            adapter.setOnSellectClickListener(new TripAdapter.OnSellectClickListener() {
                @Override
                public void onSellectClick(View view, TripEntity entity) {
                    // Only a redraw follows the save, so a deselected item stays visible until the
                    // next onResume queries again.
                    if (entity.isIssellect()){
                        entity.setIssellect(false);
                    }else {
                        entity.setIssellect(true);
                    }
                    // Saves the toggled flag so the next querySelected reflects it.
                    DatabaseManager.getInstance(mContext).getTripDao().update(entity);
                    adapter.notifyDataSetChanged();
                }
            });
        }else {

            TripTwoAdapter adapter = new TripTwoAdapter(mContext,null, R.layout.rec_item_trip);
            binding.tripRec.setAdapter(adapter);

            // Starts the asynchronous load of selected sights into this new adapter.
            showTwolist(adapter);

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
                    bundle.putInt("type",2);
                    // Type 2 makes the detail screen treat the extra as a TripTwoEntity.
                    skipAct(TripShowActivity.class,bundle);

                }
            });
        }
    }


}
