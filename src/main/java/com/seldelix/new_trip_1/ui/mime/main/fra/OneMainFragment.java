/*
 * Home fragment with a search entry, a new-trip button and two TripListFragment pages under a
 * custom tab strip. initView builds one page per title, turns off swiping and links tabs to pages
 * with TabLayoutMediator, which inflates a custom view for each tab. The selection listener then
 * shows the view1 marker on the chosen tab and hides it on the other. Clicks from the layout
 * binding reach onClickCallback.
 */
package com.seldelix.new_trip_1.ui.mime.main.fra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seldelix.new_trip_1.databinding.FraMainOneBinding;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.AddTripActivity;
import com.seldelix.new_trip_1.ui.mime.main.trip.SearchActivity;
import com.seldelix.new_trip_1.ui.mime.main.trip.TripListFragment;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.yctrv.lv.R;

import java.util.Arrays;
import java.util.List;

/**
 * Home page: the search entry, the new-trip button and the hot routes / hot attractions tabs.
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void initView() {
        // TripListFragment picks routes or attractions by these texts.
        List<String> titles = Arrays.asList("热门路线", "热门景点");
        ViewPager2Adapter v2Adapter = new ViewPager2Adapter(this);
        for (String title : titles) {
            v2Adapter.addFragment(TripListFragment.newInstance(title));
        }
        // With two pages this keeps both pages' fragments alive, so switching tabs does not
        // recreate their lists.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setUserInputEnabled(false);//不支持滑动
        binding.viewPager.setAdapter(v2Adapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is not null here, because the mediator configures each tab's
                // custom view before adding it.
                tab.getCustomView().findViewById(R.id.view1).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.view1).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //将ViewPager和TabLayout组合，tab用自定义布局
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            // Inflated without a parent, so the root layout params of the tab layout file are not
            // applied.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab_three, null, false);
            ((TextView) v.findViewById(R.id.tv)).setText(titles.get(position));
            // Starts hidden; the selection listener reveals it on the active tab.
            v.findViewById(R.id.view1).setVisibility(View.INVISIBLE);
            tab.setCustomView(v);
        }).attach();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                skipAct(SearchActivity.class, null);
                break;
            case R.id.tv_add_trip:
                // No extras: AddTripActivity opens an empty form for a new trip.
                skipAct(AddTripActivity.class, null);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }
}
