/*
 * Shows a full-screen dialog with a non-cyclic wheel of six fixed spending categories and hands
 * the chosen label to a registered OnWhatBuyListener. Callers construct it, call setupViews before
 * showing it, then set a listener. The wheel's selection callback keeps selectedType current, and
 * the finish button passes that value out.
 */
package com.seldelix.new_trip_1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.contrarywind.view.WheelView;
import com.seldelix.new_trip_1.databinding.DialogTypeBuyBinding;
import com.yctrv.lv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BuyTypeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogTypeBuyBinding binding;
    private OnWhatBuyListener listener;

    private com.bigkoo.pickerview.adapter.ArrayWheelAdapter adapter;
    private WheelView wheelView;

    /**
     * This order is the order shown on the wheel, and selectType reads labels back by wheel index
     * through the adapter, so index 0 is the default.
     */
    private List<String> typeList = new ArrayList<>(Arrays.asList("吃喝", "住宿", "购物", "路费", "娱乐", "其他"));
    private String selectedType = "";

    public BuyTypeDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
    }

    /**
     * Relies on adapter, which stays null until setupViews has run.
     */
    private void selectType(int index) {
        selectedType = (String) adapter.getItem(index);
    }


    public BuyTypeDialog setupViews() {
        binding = DialogTypeBuyBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setOnCLickListener(this::onClick);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        binding.setOnCLickListener(this);

        // Preselects the first label so pressing finish without ever scrolling still reports a
        // category instead of the empty string.
        selectedType = typeList.get(0);
        // findViewById only finds the wheel after setContentView above has attached the inflated
        // layout.
        wheelView = findViewById(R.id.type_wheelview);
        wheelView.setCyclic(false);
        adapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(typeList);
        wheelView.setAdapter(adapter);
        wheelView.setOnItemSelectedListener(index -> selectType(index));
        return this;
    }

    public interface OnWhatBuyListener {
        void onWhatBuy(String type);
    }

    public void setListener(OnWhatBuyListener listener) {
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
                // Without a listener the finish button leaves the dialog open, since dismiss sits
                // inside this check.
                if (listener != null) {
                    listener.onWhatBuy(selectedType);
                    dismiss();
                }
                break;
        }
    }
}
