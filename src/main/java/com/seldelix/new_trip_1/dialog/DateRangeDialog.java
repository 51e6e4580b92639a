/*
 * Shows a full-screen calendar dialog where the user picks a start day and optionally an end day,
 * then reports them through OnDateRangeSelectedListener. setupViews must run after construction:
 * it inflates the layout, registers this class as the calendar's range, month-change and intercept
 * listener, and marks three days. Range callbacks keep startDate and endDate updated, month
 * changes rewrite the title, and the finish button reads the stored pair.
 */
package com.seldelix.new_trip_1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.seldelix.new_trip_1.databinding.DialogDaySellectBinding;
import com.yctrv.lv.R;

import java.util.HashMap;
import java.util.Map;

public class DateRangeDialog extends Dialog implements View.OnClickListener, CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {

    private Context context;
    private DialogDaySellectBinding binding;
    private OnDateRangeSelectedListener dateRangeListener;
    CalendarView calendarView;
    private TextView monthTitle;

    /**
     * Both stay null until the calendar reports a selection, and onClick decides what to report
     * from which of them are set.
     */
    private Calendar startDate, endDate;

    public DateRangeDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
    }

    /**
     * Marks days 3, 25 and 27 of the year and month the calendar view reports as current. Each key
     * is the toString of an identical scheme built by a second createScheme call, so key and value
     * describe the same day.
     */
    private void addSchemeDates() {
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        Map<String, Calendar> map = new HashMap<>();

        map.put(createScheme(year, month, 3, -12526811, "假").toString(),
                createScheme(year, month, 3, -12526811, "假"));
        map.put(createScheme(year, month, 25, -15487760, "假").toString(),
                createScheme(year, month, 25, -15487760, "假"));
        map.put(createScheme(year, month, 27, -15487760, "多").toString(),
                createScheme(year, month, 27, -15487760, "多"));

        calendarView.setSchemeDate(map);
    }

    /**
     * Builds a Calendar for one day carrying a main scheme colour and text, plus three extra
     * scheme entries: an empty one and two that share a fixed colour and have their own labels.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setSchemeColor(color);
        scheme.setScheme(text);
        scheme.addScheme(new Calendar.Scheme());
        scheme.addScheme(0xFF008800, "假");
        scheme.addScheme(0xFF008800, "节");
        return scheme;
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Guards against a month callback arriving before setupViews has looked up the title view.
        if (monthTitle != null) {
            monthTitle.setText(String.format("%d年%d月", year, month));
        }
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isClick) {

    }

    // A false flag stores the start date, a true flag the end date.
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isClick) {

        // Clearing the end first means choosing a new start drops any earlier end, so finish then
        // reports a single day until an end is picked again.
        endDate = null;
        if (!isClick) {
            startDate = calendar;
        } else {
            endDate = calendar;
        }

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false lets every day inside the set range be selected.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    public DateRangeDialog setupViews() {
        binding = DialogDaySellectBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setOnCLickListener(this::onClick);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        binding.setOnCLickListener(this);

        monthTitle = findViewById(R.id.text_month);

        calendarView = findViewById(R.id.calendarView);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        // Limits selectable dates. Picks outside this span go to the empty out-of-range callbacks
        // and change neither stored date.
        calendarView.setRange(2000, 1, 1, 9999, 12, 30);
        // Posting delays the scroll to a later turn of the UI thread instead of running it while
        // the view is still being set up here.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.scrollToCurrent();
            }
        });
        addSchemeDates();
        return this;
    }

    @Override
    public void onClick(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()) {
            case R.id.ic_close:
                dismiss();
                break;
            case R.id.tv_finish:
                // When both dates are set, the full range is reported. A start alone is reported
                // with a null end, and with no start the listener is not called. The dialog closes
                // in every one of these cases, including when no listener is set.
                if (dateRangeListener != null && startDate != null && endDate != null) {
                    dateRangeListener.onDateRangeSelected(startDate, endDate);
                } else {
                    if (dateRangeListener != null && startDate != null && endDate == null) {
                        dateRangeListener.onDateRangeSelected(startDate, null);
                    }
                }
                dismiss();
                break;
        }
    }

    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(Calendar startCalendar, Calendar endCalendar);
    }

    public void setDateRangeListener(OnDateRangeSelectedListener dateRangeListener) {
        this.dateRangeListener = dateRangeListener;
    }

}
