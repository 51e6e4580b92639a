/*
 * Binds a title input, a content input and a photo list under the shared title bar.
 */
package com.seldelix.new_trip_1.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.yctrv.lv.R;

public class ActivityMakeClockBinding extends BaseBinding {

    public final IncludeTitleBarBinding include2;
    public final EditText bjTitle;
    public final EditText bjContent;
    public final RecyclerView photoRec;

    public ActivityMakeClockBinding(View root) {
        super(root);
        include2 = new IncludeTitleBarBinding(root.findViewById(R.id.include2));
        bjTitle = root.findViewById(R.id.bj_title);
        bjContent = root.findViewById(R.id.bj_content);
        photoRec = root.findViewById(R.id.photo_rec);
    }

    public void setOnClickListener(View.OnClickListener l) {
        // iv_add has no field and is looked up on each call. It shares one listener with the title
        // bar buttons.
        listen(l, getRoot().findViewById(R.id.iv_add));
        include2.setOnClickListener(l);
    }
}
