/*
 * Binds a LinearLayout, a title TextView and a FrameLayout under the shared title bar.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yctrv.lv.R;

public class ActivityTripShowBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final LinearLayout containerLayout;
    public final TextView teachTitle;
    public final FrameLayout container5;

    public ActivityTripShowBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        containerLayout = root.findViewById(R.id.container_layout);
        teachTitle = root.findViewById(R.id.teach_title);
        container5 = root.findViewById(R.id.container5);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // Only the title bar buttons get the listener. containerLayout and container5 are left for
        // the host to fill.
        include2.setOnClickListener(l);
    }
}
