/*
 * Binds a screen under the shared title bar that shows a name, an amount, a list and a container
 * layout.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class ActivityBuyWhatBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final TextView whereName;
    public final TextView whereMoneyNum;
    public final RecyclerView buyRec;
    public final FrameLayout container;

    public ActivityBuyWhatBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        whereName = root.findViewById(R.id.where_name);
        whereMoneyNum = root.findViewById(R.id.where_money_num);
        buyRec = root.findViewById(R.id.buy_rec);
        container = root.findViewById(R.id.container);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // Only the view with id more and the title bar buttons get the listener. The list and the
        // amount text receive none.
        listen(l, getRoot().findViewById(R.id.more));
        include2.setOnClickListener(l);
    }
}
