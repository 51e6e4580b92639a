/*
 * Binds seven display TextViews and a RecyclerView under the shared title bar. Unlike the day
 * entry form, it has no inputs.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class ActivityDayShowBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final TextView textCf;
    public final TextView tvTripTimeqd;
    /**
     * This binding sets no adapter or layout manager on tran_rec, so the list shows nothing until
     * the host sets both.
     */
    public final RecyclerView tranRec;
    public final TextView textZd;
    public final TextView tvTripTimezd;
    public final TextView tvCarType;
    public final TextView tvLostTimezd;

    public ActivityDayShowBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        textCf = root.findViewById(R.id.text_cf);
        tvTripTimeqd = root.findViewById(R.id.tv_tripTimeqd);
        tranRec = root.findViewById(R.id.tran_rec);
        textZd = root.findViewById(R.id.text_zd);
        tvTripTimezd = root.findViewById(R.id.tv_tripTimezd);
        tvCarType = root.findViewById(R.id.tv_carType);
        tvLostTimezd = root.findViewById(R.id.tv_lostTimezd);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // Only the title bar gets the listener; none of the display views take clicks.
        include2.setOnClickListener(l);
    }
}
