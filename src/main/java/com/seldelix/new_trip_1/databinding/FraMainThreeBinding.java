/*
 * Binds a TabLayout, a ViewPager2 and a FrameLayout container. Their ids are camel case, unlike
 * the snake-case ids in FraMainOneBinding.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yctrv.lv.R;

public class FraMainThreeBinding extends BaseBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * container is a plain FrameLayout that this binding leaves empty.
     */
    public final FrameLayout container;

    public FraMainThreeBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        container = root.findViewById(R.id.container);
    }

    public void setOnClickListener(View.OnClickListener l) {
    }
}
