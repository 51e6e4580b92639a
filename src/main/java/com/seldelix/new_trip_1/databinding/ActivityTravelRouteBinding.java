/*
 * Binds a custom TravelRouteView inside a ScrollView under the shared title bar.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.ScrollView;

import com.seldelix.new_trip_1.ui.mime.main.new_trip.TravelRouteView;
import com.yctrv.lv.R;

public class ActivityTravelRouteBinding extends BaseBinding {

    public final IncludeTitleBarBinding include;
    public final ScrollView scrollView;
    public final TravelRouteView routeView;

    public ActivityTravelRouteBinding(View root) {
        super(root);
        // This layout includes the title bar under the id include, not include2 as the other
        // screens do.
        include = new IncludeTitleBarBinding(root.findViewById(R.id.include));
        scrollView = root.findViewById(R.id.scrollView);
        routeView = root.findViewById(R.id.routeView);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // tv_create has no field and is looked up on each call.
        listen(l, getRoot().findViewById(R.id.tv_create));
        include.setOnClickListener(l);
    }
}
