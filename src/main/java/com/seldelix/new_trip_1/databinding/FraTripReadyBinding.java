/*
 * Binds a trip form: three EditTexts, a TextView that takes clicks instead of typing, and a
 * RecyclerView.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class FraTripReadyBinding extends BaseBinding {

    public final EditText editTripName;
    public final EditText editTripMdd;
    public final TextView editTripTime;
    public final EditText editTripType;
    public final RecyclerView recyclerView;

    public FraTripReadyBinding(View root) {
        super(root);
        editTripName = root.findViewById(R.id.edit_tripName);
        editTripMdd = root.findViewById(R.id.edit_tripMdd);
        editTripTime = root.findViewById(R.id.edit_tripTime);
        editTripType = root.findViewById(R.id.edit_tripType);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // go_next, editTripTime and ic_delete share one listener. go_next and ic_delete have no
        // fields and are looked up on each call, and either is skipped if the layout lacks it.
        listen(l, getRoot().findViewById(R.id.go_next), editTripTime, getRoot().findViewById(R.id.ic_delete));
    }
}
