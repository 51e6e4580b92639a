/*
 * Binds the shared title bar layout that other bindings wrap around their included root: a back
 * image, a title, and a right-side image and text.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yctrv.lv.R;

public class IncludeTitleBarBinding extends BaseBinding {

    public final ImageView ivTitleBack;
    public final TextView tvTitle;
    public final ImageView ivTitleRight;
    public final TextView tvTitleRight;

    public IncludeTitleBarBinding(View root) {
        super(root);
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivTitleRight = root.findViewById(R.id.iv_title_right);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
    }

    public void setTitleStr(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // A title bar without a right image or text still works, because listen skips null views.
        listen(l, ivTitleBack, ivTitleRight, tvTitleRight);
    }
}
