/*
 * Binds a single RecyclerView and sends clicks on go_next to the given listener. go_next has no
 * field and is looked up on each call.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class FraRoadMapBinding extends BaseBinding {

    public final RecyclerView recyclerView;

    public FraRoadMapBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public void setOnClickListener(View.OnClickListener l) {
        listen(l, getRoot().findViewById(R.id.go_next));
    }
}
