/*
 * Binds a search input and two RecyclerViews under the shared title bar.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class ActivitySearchBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final EditText etSearch;
    public final RecyclerView recycler;
    public final RecyclerView recycler02;

    public ActivitySearchBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        etSearch = root.findViewById(R.id.et_search);
        recycler = root.findViewById(R.id.recycler);
        recycler02 = root.findViewById(R.id.recycler02);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // Besides the title bar, only iv_01 gets the listener, and it is looked up on each call.
        // Typing in etSearch reaches no listener set here.
        listen(l, getRoot().findViewById(R.id.iv_01));
        include2.setOnClickListener(l);
    }
}
