/*
 * Main screen that hosts four tab fragments in a ViewPager2 with swiping turned off, kept in step
 * with four radio buttons. Checking a button moves the pager, and selecting a page checks the
 * matching button with its listener removed, so the two directions don't loop. initView also
 * creates the presenter, seeds default luggage rows and attaches to CoreManager. Leaving the
 * screen takes two back presses within two seconds.
 */
package com.seldelix.new_trip_1.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.seldelix.new_trip_1.databinding.ActivityMainBinding;
import com.seldelix.new_trip_1.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_trip_1.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_trip_1.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_trip_1.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.ToastUtils;
import com.yctrv.lv.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity
        extends BaseActivity<ActivityMainBinding, MainPresenter>
        implements MainView {

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;


    /**
     * The index in radiobuttons must match the fragment index in mFragmentList, because
     * onPageSelected looks a button up by page position.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void networkstateChange(boolean connected) {
    }

    @Override
    public void onClickCallback(View v) {

    }


    @Override
    public void initView() {
        // The presenter is created here, not in onCreate, and initDefaultItems seeds the luggage
        // table before any tab is built.
        createPresenter(new MainPresenterImpl(mContext, this));
        presenter.initDefaultItems();

        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        // The order of adding sets page positions 0 to 3, which the switch in
        // onCheckedChangeListener relies on.
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);


        // The adapter takes the prebuilt fragment list, so each tab keeps the single instance
        // created above.
        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);
        //ViewPager2预加载的数量
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(adapter);
        // With swiping off, pages change only through the radio buttons.
        binding.mainPage.setUserInputEnabled(false);//禁止滑动
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // For example, when page 2 is selected, rbThree is checked. Its listener is
                // cleared first so that checking it doesn't call setCurrentItem again.
                RadioButton radioButton = radiobuttons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        // The listener field is set when the activity is constructed, so it is non-null by the
        // time initView runs.
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);


        CoreManager.getInstance().attachMainActivity(this);

    }


    //rb监听
    private final RadioButton.OnCheckedChangeListener onCheckedChangeListener = new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking events are ignored, so only the newly checked button moves the pager.
            if (isChecked){
                switch (buttonView.getId()){
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0 );

                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };





    @Override
    public void bindEvent() {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_main);


    }




    //双击退出
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Example: the first press at 10000 ms against firstTime 0 differs by more than 2000, so
        // it shows the toast and stores 10000. A press at 11500 then finishes, while one at 12500
        // shows the toast again and restarts the window. A gap of exactly 2000 finishes.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            firstTime = secondTime;
        } else {
            finish();
        }
    }
}
