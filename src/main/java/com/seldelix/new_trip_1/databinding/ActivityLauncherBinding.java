/*
 * Binds a masker view and a FrameLayout container. It has no setOnClickListener, so it sets no
 * click listeners.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.yctrv.lv.R;

public class ActivityLauncherBinding extends BaseBinding {

    public final View masker;
    public final FrameLayout container;

    public ActivityLauncherBinding(View root) {
        super(root);
        masker = root.findViewById(R.id.masker);
        container = root.findViewById(R.id.container);
    }
}
