/*
 * Binds a RecyclerView rec_trip and a TextView tv_empty. It has no setOnClickListener, so it wires
 * no clicks.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class FraMainMyBinding extends BaseBinding {

    public final RecyclerView recTrip;
    public final TextView tvEmpty;

    public FraMainMyBinding(View root) {
        super(root);
        recTrip = root.findViewById(R.id.rec_trip);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }
}
