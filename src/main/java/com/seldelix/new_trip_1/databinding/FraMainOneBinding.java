/*
 * Binds a TabLayout and a ViewPager2 found by the ids tab_layout and view_pager.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yctrv.lv.R;

public class FraMainOneBinding extends BaseBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FraMainOneBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // tv_search and tv_add_trip have no fields. Both get the same listener and are looked up
        // on each call.
        listen(l, getRoot().findViewById(R.id.tv_search), getRoot().findViewById(R.id.tv_add_trip));
    }
}
