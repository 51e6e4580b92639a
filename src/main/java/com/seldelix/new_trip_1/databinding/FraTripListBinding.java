/*
 * Binds a RecyclerView trip_rec and a TextView zwtit. It has no setOnClickListener, so it wires no
 * clicks.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class FraTripListBinding extends BaseBinding {

    public final RecyclerView tripRec;
    public final TextView zwtit;

    public FraTripListBinding(View root) {
        super(root);
        tripRec = root.findViewById(R.id.trip_rec);
        zwtit = root.findViewById(R.id.zwtit);
    }
}
