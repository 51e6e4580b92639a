/*
 * Shows two TripSellectFragment pages, each created with the same string as its tab title, in a
 * ViewPager2 linked to a TabLayout whose tabs use a custom layout holding a text view and an
 * indicator view. initView calls initTabs, which does the one-time pager and listener setup and
 * rebuilds the shared mTitle and mFragmentList. It then calls setData, which fills the adapter and
 * attaches a fresh TabLayoutMediator. mTitle and mFragmentList are kept in the same order, because
 * each tab's position indexes mTitle. The fragment also attaches its container to CoreManager and
 * reports its page flag on every resume.
 */
package com.seldelix.new_trip_1.ui.mime.main.fra;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seldelix.new_trip_1.databinding.FraMainThreeBinding;
import com.seldelix.new_trip_1.ui.mime.main.trip.TripSellectFragment;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageFlag;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.yctrv.lv.R;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {
    private TabLayoutMediator mMediator;
    private ViewPager2Adapter v2Adapter;
    List<Fragment> mFragmentList ;
    List<String> mTitle ;

    private void initTabs() {
        // The adapter, pager settings and selection listener are set up only on the first call. A
        // later call only clears and refills the pages, so the listener is never added twice.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);

            // The limit of 4 is above the two pages, so both pages stay created while the user
            // switches tabs.
            binding.viewPager.setOffscreenPageLimit(4);        //ViewPager2预加载的数量
            // Swiping is off, so the page changes only when a tab is selected through the
            // mediator.
            binding.viewPager.setUserInputEnabled(false);//不支持滑动

            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // This relies on each tab having the custom view set in onConfigureTab. A tab
                    // without one would give null here.
                    View v = tab.getCustomView();
                    TextView tvTitle = v.findViewById(R.id.tv);

                    View indicator = v.findViewById(R.id.view1);
                    indicator.setVisibility(View.VISIBLE);


                    // Both selected and unselected tabs get the same colour and size, so only the
                    // indicator's visibility marks the selected tab.
                    tvTitle.setTextColor(Color.BLACK);
                    tvTitle.setTextSize(13.0f);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View v = tab.getCustomView();
                    TextView tvTitle = v.findViewById(R.id.tv);

                    View indicator = v.findViewById(R.id.view1);
                    indicator.setVisibility(View.INVISIBLE);

                    tvTitle.setTextColor(Color.BLACK);
                    tvTitle.setTextSize(13.0f);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.viewPager.setAdapter(v2Adapter);
        }

        //清空ViewPager中已有的fragment
        v2Adapter.clearAllFragment();

        mTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // Titles are added in the same order as the fragments below, so position 0 is the route
        // page and position 1 is the sights page.
        mTitle.add("旅行路线");
        mTitle.add("景点");

        mFragmentList.add(TripSellectFragment.newInstance("旅行路线"));
        mFragmentList.add(TripSellectFragment.newInstance("景点"));

        setData();
    }
    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }
    private void setData() {
        for (Fragment fragment : mFragmentList) {
            v2Adapter.addFragment(fragment);
        }
        // The previous mediator is detached before a new one is built on the same TabLayout and
        // ViewPager2, so the two are never attached at once.
        if (mMediator != null) {
            mMediator.detach();
        }
        //将ViewPager和TabLayout组合，并需要定义tab的内容
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // The position runs over the adapter's pages. mTitle needs an entry for
                        // every fragment added, or get throws.
                        String title = mTitle.get(position);
                        //此方法可以对Tab进行一些自定义的设置，可以使用文字或者使用图片
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab_three, null, false);
                        TextView tvTitle = v.findViewById(R.id.tv);
                        tvTitle.setText(title);


                        tab.setCustomView(v);
                    }
                });
        // Attaching builds the tabs from the adapter and calls onConfigureTab once for each page.
        mMediator.attach();
        // This tells the pager that the fragment list was refilled, so it shows the new pages.
        v2Adapter.notifyDataSetChanged();

    }
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {


        initTabs();
        CoreManager.getInstance().attachContainer(getActivity(), binding.container);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports PageFlag.THREE_MAIN to CoreManager each time the fragment resumes, not only the
        // first time.
        CoreManager.getInstance().onPageResume(getActivity(), PageFlag.THREE_MAIN);

    }
}
