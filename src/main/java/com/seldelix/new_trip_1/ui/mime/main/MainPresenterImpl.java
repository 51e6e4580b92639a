/*
 * Main-screen presenter that fills the luggage table with five default, unchecked items, but only
 * when the table is empty. The five items are rebuilt in memory on each call, and the count check
 * decides whether they are written.
 */
package com.seldelix.new_trip_1.ui.mime.main;

import android.content.Context;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.entitys.LuggageItem;
import com.viterbi.common.base.BaseCommonPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainPresenterImpl extends BaseCommonPresenter<MainView> implements MainPresenter{

    private Context context;

    public MainPresenterImpl(Context context, MainView view) {
        super(view);
        this.context = context;
    }

    private List<LuggageItem> luggageList = new ArrayList<>();

    @Override
    public void initDefaultItems() {
        // Each default is built with 0 as the first argument and false as the checked state.
        luggageList.add(new LuggageItem(0, "伞", false));
        luggageList.add(new LuggageItem(0, "防晒霜", false));
        luggageList.add(new LuggageItem(0, "身份证", false));
        luggageList.add(new LuggageItem(0, "充电宝", false));
        luggageList.add(new LuggageItem(0, "手机", false));

       // Seeding runs only when the count is zero, so it never adds to a table that already holds
       // rows. The application context is passed to the database singleton instead of the
       // activity.
       if(DatabaseManager.getInstance(context.getApplicationContext()).getBaggageDao().count()==0){
           DatabaseManager.getInstance(context.getApplicationContext()).getBaggageDao().insert(luggageList);
       }

    }
}
