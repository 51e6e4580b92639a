/*
 * Shows a full-screen dialog with one text field for a place name and passes the non-empty text to
 * an OnWhereTripListener when finish is pressed. setupViews must run before the dialog is shown,
 * and the close button only dismisses.
 */
package com.seldelix.new_trip_1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.seldelix.new_trip_1.databinding.DialogWhereTripBinding;
import com.viterbi.common.utils.ToastUtils;
import com.yctrv.lv.R;

public class WhereTripDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogWhereTripBinding binding;
    private OnWhereTripListener listener;

    public WhereTripDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
    }

    public WhereTripDialog setupViews() {
        binding = DialogWhereTripBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setOnCLickListener(this::onClick);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        binding.setOnCLickListener(this);
        return this;
    }

    public void setListener(OnWhereTripListener listener) {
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
                // With no listener set, finish does nothing at all: no check, no toast and no
                // dismiss.
                if (listener != null) {
                    // The field is looked up at click time from the content view installed by
                    // setupViews rather than read through binding.
                    EditText editText = findViewById(R.id.whereEdit);
                    String content = editText.getText().toString();
                    // Only an exactly empty string is rejected, so whitespace-only text still
                    // reaches the listener.
                    if (!content.isEmpty()) {
                        listener.onWhereTrip(content);
                        dismiss();
                    } else {
                        // The dialog stays open after this short toast so the user can still type
                        // a place.
                        ToastUtils.showShort("地点为空");
                    }
                }
                break;
        }
    }

    public interface OnWhereTripListener {
        void onWhereTrip(String place);
    }
}
