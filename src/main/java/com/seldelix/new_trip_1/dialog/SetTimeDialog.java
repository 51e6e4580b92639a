/*
 * Shows a full-screen dialog with hour and minute text fields. When finish is pressed it joins
 * them into one display string and passes it to an OnTimeSetListener. setupViews must be called
 * before showing so that binding exists, because onClick reads the fields through it.
 */
package com.seldelix.new_trip_1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.seldelix.new_trip_1.databinding.DialogSetTimeBinding;
import com.yctrv.lv.R;

public class SetTimeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogSetTimeBinding binding;
    private OnTimeSetListener listener;

    public SetTimeDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
    }

    public SetTimeDialog setupViews() {
        binding = DialogSetTimeBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setOnCLickListener(this::onClick);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        binding.setOnCLickListener(this);

        return this;
    }

    public void setListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()) {
            case R.id.ic_close:
                dismiss();
                break;
            case R.id.tv_finish:
                // The text is taken as typed with no numeric or range check, so any characters the
                // fields allow end up in the result.
                String hour = binding.edHour.getText().toString();
                String min = binding.edMin.getText().toString();
                // Returning early keeps the dialog open when either field is empty.
                if (min.isEmpty() || hour.isEmpty()) {
                    return;
                }
                // For hour 8 and minute 30 this gives 8时30分.
                String time = hour + "时" + min + "分";
                if (listener != null) {
                    listener.onTimeSet(time);
                }
                // Dismisses even when no listener is set, unlike the empty-field case.
                dismiss();
        }
    }

    public interface OnTimeSetListener {
        void onTimeSet(String time);
    }
}
