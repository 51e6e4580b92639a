/*
 * Binds a custom PieView and a LinearLayout legend under the shared title bar. Only the title bar
 * takes clicks.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.seldelix.new_trip_1.ui.mime.main.buy.PieView;
import com.yctrv.lv.R;

public class ActivityPieChartBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final PieView pieView;
    /**
     * The legend holds only what the layout gives it; this binding adds no entries.
     */
    public final LinearLayout legend;

    public ActivityPieChartBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        pieView = root.findViewById(R.id.pie_view);
        legend = root.findViewById(R.id.legend);
    }

    public void setOnClickListener(View.OnClickListener l) {
        include2.setOnClickListener(l);
    }
}
