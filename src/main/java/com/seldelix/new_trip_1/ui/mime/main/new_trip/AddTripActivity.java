/*
 * Hosts three trip pages (preparation, route map and check-in) as fragments in a ViewPager2 linked
 * to a TabLayout. initView reads "type" from the intent. Only when it is 2 does it also read
 * "data_name" and pass it to each fragment's newInstance; otherwise the no-argument factories are
 * used. initTabs does the one-time pager and listener setup and rebuilds the title and fragment
 * lists in matching order. setData then adds the fragments and attaches a new TabLayoutMediator.
 * The title bar's right icon returns to the first page, and the public switchToFragment moves the
 * pager to a given index.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seldelix.new_trip_1.databinding.ActivityAddTripBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.yctrv.lv.R;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AddTripActivity extends BaseActivity<ActivityAddTripBinding, BasePresenter> {
    private TabLayoutMediator mMediator;
    private ViewPager2Adapter v2Adapter;
    List<Fragment> mFragmentList ;
    List<String> mTitle ;
    /**
     * Read from the intent with default 0. Only the value 2 changes which fragment factories
     * initTabs uses.
     */
    private int type;
    /**
     * Set only when type is 2, and stays null otherwise.
     */
    private String dataname;

    private void initTabs() {
        // Setup is done only on the first call, so a repeated initTabs does not add a second
        // selection listener.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);

            // The limit of 4 is above the three pages, so none of them is destroyed while the user
            // switches between them.
            binding.viewPager.setOffscreenPageLimit(4);        //ViewPager2预加载的数量
            // With swiping off, the page changes only through tab selection, the title-right icon
            // or switchToFragment.
            binding.viewPager.setUserInputEnabled(false);//不支持滑动

            // The selected and unselected states differ in text colour and indicator visibility.
            // The text size is 14 in both.
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // This relies on onConfigureTab having set a custom view with both the tv and
                    // di children.
                    View v = tab.getCustomView();
                    TextView tvTitle = v.findViewById(R.id.tv);

                    View indicator = v.findViewById(R.id.di);
                    tvTitle.setTextColor(Color.parseColor("#5A5A5A"));
                    indicator.setVisibility(View.VISIBLE);


                    tvTitle.setTextSize(14.0f);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View v = tab.getCustomView();
                    TextView tvTitle = v.findViewById(R.id.tv);

                    View indicator = v.findViewById(R.id.di);
                    tvTitle.setTextColor(Color.parseColor("#57C2CE"));
                    indicator.setVisibility(View.INVISIBLE);

                    tvTitle.setTextSize(14.0f);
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

        // Title order must match the fragment order below, because onConfigureTab looks up titles
        // by page position.
        mTitle.add("旅游准备");
        mTitle.add("路线图");
        mTitle.add("打卡记录");

        // For example, type 2 with data_name "X" builds all three pages with "X". Type 0, the
        // value when the extra is missing, builds them with no argument.
        if(type==2) {
            mFragmentList.add(TripReadyFragment.newInstance(dataname));
            mFragmentList.add(TripRoadMapFragment.newInstance(dataname));
            mFragmentList.add(TripClockFragment.newInstance(dataname));
        }else {
            mFragmentList.add(TripReadyFragment.newInstance());
            mFragmentList.add(TripRoadMapFragment.newInstance());
            mFragmentList.add(TripClockFragment.newInstance());
        }
        setData();
    }


    private void setData() {
        for (Fragment fragment : mFragmentList) {
            v2Adapter.addFragment(fragment);
        }
        // The old mediator is detached first so that only one mediator drives this TabLayout and
        // ViewPager2.
        if (mMediator != null) {
            mMediator.detach();
        }
        //将ViewPager和TabLayout组合，并需要定义tab的内容
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // The position indexes mTitle, which has three entries, one for each
                        // fragment added.
                        String title = mTitle.get(position);
                        //此方法可以对Tab进行一些自定义的设置，可以使用文字或者使用图片
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null, false);
                        TextView tvTitle = v.findViewById(R.id.tv);
                        tvTitle.setText(title);


                        tab.setCustomView(v);
                    }
                });
        // Attaching creates one tab per adapter page through onConfigureTab.
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Both extras are read before initTabs, because the fragments are created from type and
        // dataname there.
        type = getIntent().getIntExtra("type",0);

        if(type == 2){
            dataname = getIntent().getStringExtra("data_name");

        }

        initTabs();
        binding.include2.ivTitleRight.setVisibility(View.VISIBLE);
        binding.include2.setTitleStr("添加行程");

        binding.include2.ivTitleRight.setImageResource(R.mipmap.aa_ic39);
        CoreManager.getInstance().attachActivity(this);

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_right:
                // Jumps to the first page, the preparation page.
                binding.viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_add_trip);
    }

    public void switchToFragment(int i) {
        binding.viewPager.setCurrentItem(i);
    }
}
