/*
 * Binds a form of three EditTexts, three TextViews and a LinearLayout under the shared title bar.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yctrv.lv.R;

public class ActivityDayMessageBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final EditText editTripName;
    public final TextView editTripTime;
    public final LinearLayout linear;
    public final EditText editTripzd;
    public final TextView editTripTimezd;
    public final EditText editCarType;
    public final TextView editLostTimezd;

    public ActivityDayMessageBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        editTripName = root.findViewById(R.id.edit_tripName);
        editTripTime = root.findViewById(R.id.edit_tripTime);
        // linear is exposed as a plain container, and this binding adds no views to it.
        linear = root.findViewById(R.id.linear);
        editTripzd = root.findViewById(R.id.edit_tripzd);
        editTripTimezd = root.findViewById(R.id.edit_tripTimezd);
        editCarType = root.findViewById(R.id.edit_carType);
        editLostTimezd = root.findViewById(R.id.edit_lostTimezd);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // The three TextViews take clicks instead of typed input. They share the listener with
        // add_mdd and go_next, which have no fields and are looked up on each call. Every click
        // goes to the same listener, and missing views are skipped.
        listen(l, editTripTime,
                editTripTimezd,
                editLostTimezd,
                getRoot().findViewById(R.id.add_mdd),
                getRoot().findViewById(R.id.go_next));
        include2.setOnClickListener(l);
    }
}
