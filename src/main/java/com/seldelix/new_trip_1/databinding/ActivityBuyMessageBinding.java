/*
 * Binds a form under the shared title bar, with amount and name inputs and time and type fields
 * that take clicks.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yctrv.lv.R;

public class ActivityBuyMessageBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final EditText editMoney;
    public final EditText editName;
    public final TextView textTime;
    public final TextView textType;

    public ActivityBuyMessageBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        editMoney = root.findViewById(R.id.edit_money);
        editName = root.findViewById(R.id.edit_name);
        textTime = root.findViewById(R.id.text_Time);
        textType = root.findViewById(R.id.text_Type);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // tv_finish has no field and is looked up on each call. listen skips any view the layout
        // lacks, and one listener receives every click.
        listen(l, textTime, textType, getRoot().findViewById(R.id.tv_finish));
        include2.setOnClickListener(l);
    }
}
