/*
 * Binds a dialog with hour and minute inputs plus close and finish buttons.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.yctrv.lv.R;

public class DialogSetTimeBinding extends BaseBinding {

    public final EditText edHour;
    public final EditText edMin;

    public DialogSetTimeBinding(View root) {
        super(root);
        edHour = root.findViewById(R.id.ed_hour);
        edMin = root.findViewById(R.id.ed_min);
    }

    public static DialogSetTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The mapper turns dialog_set_time into DialogSetTimeBinding and calls the one-View
        // constructor. The class name and that constructor must stay as they are.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_set_time, parent, attach);
    }

    public void setOnCLickListener(View.OnClickListener l) {
        listen(l, getRoot().findViewById(R.id.ic_close), getRoot().findViewById(R.id.tv_finish));
    }
}
