/*
 * Binds a screen made of the shared title bar, a TabLayout and a ViewPager2.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yctrv.lv.R;

public class ActivityAddTripBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityAddTripBinding(View root) {
        super(root);
        // The layout must include the title bar under the id include2. If that id is missing, the
        // root is null and the nested constructor fails.
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public void setOnClickListener(View.OnClickListener l) {
        include2.setOnClickListener(l);
    }
}
