/*
 * Chart screen for one place, received as the serializable "data" extra. initView sums amounts per
 * type in a LinkedHashMap along with a grand total. It then walks the map once to fill parallel
 * value and colour arrays and add one legend line per type, so each slice and its legend line
 * share a colour. PieView then sizes the slices from the values alone.
 */
package com.seldelix.new_trip_1.ui.mime.main.buy;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.seldelix.new_trip_1.databinding.ActivityPieChartBinding;
import com.seldelix.new_trip_1.entitys.WhereBuyEntity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.yctrv.lv.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One place's expenses summed by type, as a pie chart with a legend of type, amount and share.
 */
public class PieChartActivity extends BaseActivity<ActivityPieChartBinding, BasePresenter> {

    private static final int[] COLORS = {0xFF57C2CE, 0xFFEB5757, 0xFF2F80ED, 0xFFF2994A, 0xFF27AE60, 0xFF9B51E0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_pie_chart);
    }

    @Override
    public void initView() {
        binding.include2.setTitleStr("消费统计");
        // Needs a WhereBuyEntity with a non-null expense list under "data".
        WhereBuyEntity data = (WhereBuyEntity) getIntent().getSerializableExtra("data");

        // 按类型汇总金额，类型按首次出现的顺序
        Map<String, Float> sums = new LinkedHashMap<>();
        float total = 0;
        for (WhereBuyEntity.BuyEntity buy : data.getListBuy()) {
            Float sum = sums.get(buy.getBuyType());
            // A type seen for the first time starts from 0: food 20 then food 15 leaves food at
            // 35.
            sums.put(buy.getBuyType(), (sum == null ? 0 : sum) + buy.getBuyNum());
            total += buy.getBuyNum();
        }

        float[] values = new float[sums.size()];
        int[] colors = new int[sums.size()];
        int i = 0;
        for (Map.Entry<String, Float> entry : sums.entrySet()) {
            values[i] = entry.getValue();
            // Colours cycle after six types, so a seventh type reuses the first colour.
            colors[i] = COLORS[i % COLORS.length];
            SpannableString line = new SpannableString(String.format("● %s  ¥%.2f  %.1f%%",
                    entry.getKey(), entry.getValue(), entry.getValue() * 100 / total));
            // Only the first character, the bullet, takes the slice colour.
            line.setSpan(new ForegroundColorSpan(colors[i]), 0, 1, 0);
            TextView tv = new TextView(this);
            tv.setText(line);
            tv.setTextSize(16);
            tv.setPadding(0, 8, 0, 8);
            binding.legend.addView(tv);
            i++;
        }
        binding.pieView.setData(values, colors);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }
}
