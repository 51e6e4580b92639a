/*
 * Lists the WhereBuyEntity rows stored in the database in a vertical RecyclerView. Tapping a row
 * opens BuyWhatActivity with that row, and the add button opens WhereTripDialog to create a new
 * name. showList reads all rows on an IO thread and hands them to the main thread. There they
 * replace the shared list and the adapter contents, and an empty-state view is toggled. showList
 * runs from initView, on every resume and after each insert. bindEvent uses the dialog and adapter
 * created in initView, so it has to run after it.
 */
package com.seldelix.new_trip_1.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.FraMainTwoBinding;
import com.seldelix.new_trip_1.entitys.WhereBuyEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.WhereBuyAdapter;
import com.seldelix.new_trip_1.ui.mime.main.buy.BuyWhatActivity;
import com.seldelix.new_trip_1.dialog.WhereTripDialog;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageFlag;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.yctrv.lv.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> implements WhereTripDialog.OnWhereTripListener {


    /**
     * Created once in initView and reused. setupViews is called before each show.
     */
    private WhereTripDialog tripWhereDialog;

    /**
     * The backing list handed to the adapter in initView. showList refills it in place.
     */
    private List<WhereBuyEntity> list = new ArrayList<>();

    private WhereBuyAdapter adapter;
    private void showList() {

        Observable.create(new ObservableOnSubscribe<List<WhereBuyEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<WhereBuyEntity>> emitter) throws Exception {
                        // subscribeOn(Schedulers.io()) makes this query run on an IO thread, not
                        // the caller's thread.
                        emitter.onNext(DatabaseManager.getInstance(mContext).getWhereBuyDao().queryAll());
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())//事件的产生在子线程
                .observeOn(AndroidSchedulers.mainThread())//事件的消费在UI线程
                .subscribe(new Consumer<List<WhereBuyEntity>>() {
                    @Override
                    public void accept(List<WhereBuyEntity> entities) throws Exception {
                        // The list is cleared before it is refilled, so repeated loads from
                        // onResume mirror the table instead of piling up copies.
                        list.clear();
                        list.addAll(entities);

                        adapter.addAllAndClear(list);
                        // With zero rows, zwtit is shown. INVISIBLE, rather than GONE, keeps its
                        // layout space when there are rows.
                        if(list.size() == 0){

                            binding.zwtit.setVisibility(View.VISIBLE);

                        }else{
                            binding.zwtit.setVisibility(View.INVISIBLE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed query leaves the list and the empty-state view as they were.
                    @Override
                    public void accept(Throwable throwable) throws Exception {


                    }
                });

    }
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        tripWhereDialog.setListener(this);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {

                // The cast relies on every adapter item being a WhereBuyEntity, which holds
                // because the list only receives rows from queryAll.
                WhereBuyEntity entity = (WhereBuyEntity) data;

                Bundle bundle = new Bundle();
                // putSerializable requires WhereBuyEntity to implement Serializable.
                bundle.putSerializable("data",entity);

                skipAct(BuyWhatActivity.class,bundle);

            }
        });

    }

    @Override
    public void initView() {

        tripWhereDialog = new WhereTripDialog(mContext);

        binding.jzRec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new WhereBuyAdapter(mContext, list, R.layout.rec_item_where_buy);
        binding.jzRec.setAdapter(adapter);

        // First load. onResume loads again, so the list is read twice when the fragment first
        // appears.
        showList();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ic_add:
                // setupViews runs before every show, not only when the dialog is created.
                tripWhereDialog.setupViews();
                tripWhereDialog.show();
                break;

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rows changed while another screen was in front appear on
        // return.
        showList();
        CoreManager.getInstance().onPageResume(getActivity(), PageFlag.TWO_MAIN);
    }

    @Override
    public void onWhereTrip(String where) {

        // Names must be unique. If any row has this name, only a toast is shown and nothing is
        // inserted. This query and the insert run on the calling thread, unlike showList.
        if (DatabaseManager.getInstance(mContext).getWhereBuyDao().queryByName(where).size() > 0) {
            ToastUtils.showShort("该名称已存在");
        } else {
            // A new entry starts with an empty buy list instead of null.
            WhereBuyEntity entity = new WhereBuyEntity();
            ArrayList<WhereBuyEntity.BuyEntity> buyEntities = new ArrayList<>();

            entity.setWhereName(where);
            entity.setListBuy(buyEntities);

            DatabaseManager.getInstance(mContext).getWhereBuyDao().insert(entity);
            // Reloads after the insert so the new name appears and the empty-state view is hidden.
            showList();
        }
    }
}
