/*
 * Shows the expenses of one trip record. The intent's entity supplies only the where-name. Each
 * onResume reloads the first matching record from the database, rebuilds the adapter and calls
 * showList. showList loads the expenses on an io thread, then on the main thread fills the list
 * and shows the total rounded to two decimals. Because reloading happens in onResume, an expense
 * saved in BuyMessageActivity appears on return.
 */
package com.seldelix.new_trip_1.ui.mime.main.buy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.ActivityBuyWhatBinding;
import com.seldelix.new_trip_1.entitys.WhereBuyEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.WhatBuyAdapter;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.yctrv.lv.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BuyWhatActivity extends BaseActivity<ActivityBuyWhatBinding, BasePresenter> {


    /**
     * Used only for its where-name, which is the lookup key on each resume.
     */
    private WhereBuyEntity selectedEntity;//列表传过来的
    /**
     * Holds the freshly loaded record, assigned in onResume. Both click actions pass it on.
     */
    private WhereBuyEntity data;
    /**
     * This list is shared with the adapter and refilled on every load.
     */
    private List<WhereBuyEntity.BuyEntity> list = new ArrayList<>();
    private WhatBuyAdapter adapter;
    /**
     * Reset to zero at the start of every load, so totals from repeated resumes don't add up.
     */
    private float totalMoney = 0.0f;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        selectedEntity=(WhereBuyEntity) getIntent().getSerializableExtra("data");

        // The right title icon is the add-expense button handled in onClickCallback.
        binding.include2.ivTitleRight.setVisibility(View.VISIBLE);
        binding.include2.ivTitleRight.setImageResource(R.mipmap.bb_ic6);

        CoreManager.getInstance().showBanner(this,binding.container);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_right:
                addBuy(data);
                break;
            case R.id.more:
                // With no expenses, a toast is shown instead of opening the pie chart.
                if(data.getListBuy().size()==0){
                    ToastUtils.showShort("还没有添加过消费");

                }else {
                    pieChart(data);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_buy_what);

    }

    @Override
    protected void onResume() {
        super.onResume();

        //在添加消费后会刷新界面
        data=DatabaseManager.getInstance(mContext).getWhereBuyDao().findByWhereName(selectedEntity.getWhereName()).get(0);

        binding.include2.setTitleStr(data.getWhereName());
        binding.whereName.setText(data.getWhereName());

        // The adapter is recreated on each resume around the same shared list.
        binding.buyRec.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new WhatBuyAdapter(mContext, list, R.layout.rec_item_buy_what);
        binding.buyRec.setAdapter(adapter);

        showList();
    }


    private void showList() {

        Observable.create(new ObservableOnSubscribe<List<WhereBuyEntity.BuyEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WhereBuyEntity.BuyEntity>> emitter) throws Exception {
                // Queries again by name on the io thread and takes the first match's expense list.
                List<WhereBuyEntity.BuyEntity> buyEntities=
                        DatabaseManager.getInstance(mContext).getWhereBuyDao()
                                .findByWhereName(data.getWhereName()).get(0).getListBuy();
                emitter.onNext(buyEntities);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WhereBuyEntity.BuyEntity>>() {
                    @Override
                    public void accept(List<WhereBuyEntity.BuyEntity> records) throws Exception {
                        totalMoney=0.0f;
                        list.clear();
                        list.addAll(records);
                        adapter.addAllAndClear(list);

                        // Example: amounts 12.5 and 3.456 sum to 15.956, and the rounding below
                        // turns this into 15.96.
                        for (WhereBuyEntity.BuyEntity record:list){
                            totalMoney+=record.getBuyNum();
                        }
                        // Rounds to at most two decimals. For example, 3.456 becomes 3.46, and 5
                        // becomes "5", which parses back to 5.0. The dot is fixed so that the
                        // text parses in any locale.
                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                        totalMoney=Float.parseFloat(df.format(totalMoney));

                        // An empty list shows the fixed text "0.00". Otherwise the float's own
                        // text is shown, so a total of 5 appears as "5.0".
                        if (list.size()==0){
                            ToastUtils.showShort("还没有购买过物品");
                            binding.whereMoneyNum.setText("0.00");
                        }else {
                            binding.whereMoneyNum.setText(totalMoney+"");
                        }

                    }
                },new Consumer<Throwable>() {
                    // On error, the list and total keep whatever they showed before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    //进入编辑
    private void addBuy(WhereBuyEntity data) {
        Bundle bundle = new Bundle();
        // Passes the reloaded record, so the new expense is appended to the latest stored list.
        bundle.putSerializable("data", data);
        skipAct(BuyMessageActivity.class, bundle);
    }

    //饼状图
    private  void pieChart(WhereBuyEntity data){
        Bundle bundle = new Bundle();
        // The chart screen receives the whole reloaded record, including its expense list.
        bundle.putSerializable("data", data);
        skipAct(PieChartActivity.class, bundle);
    }

}
