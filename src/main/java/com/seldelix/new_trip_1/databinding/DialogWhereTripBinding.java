/*
 * Binds a dialog layout with close and finish buttons and no view fields.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.yctrv.lv.R;

public class DialogWhereTripBinding extends BaseBinding {

    public DialogWhereTripBinding(View root) {
        super(root);
    }

    public static DialogWhereTripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflation goes through DataBinderMapperImpl, which derives this class name from
        // dialog_where_trip. A mismatch shows up as an IllegalStateException.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_where_trip, parent, attach);
    }

    public void setOnCLickListener(View.OnClickListener l) {
        listen(l, getRoot().findViewById(R.id.ic_close), getRoot().findViewById(R.id.tv_finish));
    }
}
