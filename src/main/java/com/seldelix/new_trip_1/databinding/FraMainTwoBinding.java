/*
 * Binds a RecyclerView jz_rec and a TextView zwtit, with ic_add as the one click target.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class FraMainTwoBinding extends BaseBinding {

    public final RecyclerView jzRec;
    public final TextView zwtit;

    public FraMainTwoBinding(View root) {
        super(root);
        jzRec = root.findViewById(R.id.jz_rec);
        zwtit = root.findViewById(R.id.zwtit);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // ic_add has no field and is looked up on each call.
        listen(l, getRoot().findViewById(R.id.ic_add));
    }
}
