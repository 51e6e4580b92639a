// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served): a bottom dialog
// with a 取消 / title / 确定 bar and one WheelView for each of year, month, day, hour, minute, second that the
// setType flags turn on, starting at setDate. The year wheel spans the setRangDate years and a chosen day
// outside the range is moved to its nearer end. 确定 hands the Date to OnTimeSelectListener with the view
// passed to show(View).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder o;
    private Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] low = {1900, 1, 1, 0, 0, 0};
    private final int[] high = {2100, 12, 31, 23, 59, 59};
    private View clickView;

    public TimePickerView(TimePickerBuilder o) {
        this.o = o;
        Context c = o.context;
        Calendar date = o.date != null ? o.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        if (o.startDate != null) low[0] = o.startDate.get(Calendar.YEAR);
        if (o.endDate != null) high[0] = o.endDate.get(Calendar.YEAR);

        LinearLayout bar = new LinearLayout(c);
        TextView cancel = text(c, "取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = text(c, o.title);
        title.setTextColor(0xFF000000);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(c, "确定");
        confirm.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        LinearLayout row = new LinearLayout(c);
        for (int i = 0; i < 6; i++) {
            if (!o.type[i]) continue;
            WheelView w = wheels[i] = new WheelView(c);
            w.setCyclic(false);
            w.setTextSize(o.contentTextSize);
            w.setTextColorCenter(o.textColorCenter);
            w.setTextColorOut(o.textColorOut);
            w.setDividerColor(o.dividerColor);
            w.setLabel(o.labels[i]);
            w.isCenterLabel(o.centerLabel);
            fill(i, values[i]);
            if (i < 2) w.setOnItemSelectedListener(index -> fill(2, get(2)));
            row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar);
        root.addView(row);
        // Unlike Android-PickerView, which by default places its view in the activity's decor view
        // and uses a dialog only when isDialog is set, this stub always shows a Dialog. Its 取消 and
        // 确定 bar therefore lives in that dialog's window.
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(Context c, String s) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(16);
        t.setTextColor(0xFF057DFF);
        int p = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        return t;
    }

    private int get(int i) {
        return wheels[i] == null ? values[i] : low[i] + wheels[i].getCurrentItem();
    }

    /** Puts low..high on wheel i at value; the day wheel ends at the last day of the chosen month. */
    private void fill(int i, int value) {
        if (wheels[i] == null) return;
        if (i == 2) high[2] = month().getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> items = new ArrayList<>();
        for (int v = low[i]; v <= high[i]; v++) items.add(v);
        wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[i].setCurrentItem(value - low[i]);
    }

    private Calendar month() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(get(0), get(1) - 1, 1);
        return c;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static void setDay(Calendar c, Calendar from) {
        c.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    }

    private void confirm() {
        Calendar c = month();
        c.set(Calendar.DAY_OF_MONTH, Math.min(get(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, get(3));
        c.set(Calendar.MINUTE, get(4));
        c.set(Calendar.SECOND, get(5));
        // Android-PickerView also narrows the month and day wheels at the range ends. Here any
        // month and day can be turned within the end years, and only this step moves the date,
        // keeping the chosen time. For example, a day before startDate becomes startDate's day.
        if (o.startDate != null && key(c) < key(o.startDate)) setDay(c, o.startDate);
        if (o.endDate != null && key(c) > key(o.endDate)) setDay(c, o.endDate);
        if (o.listener != null) o.listener.onTimeSelect(c.getTime(), clickView);
        dialog.dismiss();
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        dialog.show();
    }
}
