/*
 * Binds a ViewPager2 and four RadioButtons. There is no click wiring here, so the host has to link
 * the buttons to the pages itself.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.yctrv.lv.R;

public class ActivityMainBinding extends BaseBinding {

    public final ViewPager2 mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbMy;

    /**
     * Any id missing from the layout leaves its field null.
     */
    public ActivityMainBinding(View root) {
        super(root);
        mainPage = root.findViewById(R.id.main_page);
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbThree = root.findViewById(R.id.rb_three);
        rbMy = root.findViewById(R.id.rb_my);
    }
}
