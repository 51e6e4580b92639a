// Stand-in for com.haibin.calendarview.CalendarView (CalendarView library, not served) in range mode: a week
// bar and a six-week grid of one month, starting at today's month. A horizontal swipe (or scrollToNext /
// scrollToPre / scrollToCalendar) pages months and reports onMonthChange(year, month). Each day is a child
// TextView tagged with its Calendar; tapping one asks the intercept listener, then picks a range start
// (isEnd false) or, after a start, a later day as the end (isEnd true). setSchemeDate days show their mark.
package com.haibin.calendarview;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private final TextView[] cells = new TextView[42];
    private final GestureDetector swipe;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;
    private OnCalendarInterceptListener interceptListener;
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private int year;
    private int month;
    private Calendar start;
    private Calendar end;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < 7; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setBaselineAligned(false);
            for (int c = 0; c < 7; c++) {
                TextView t = new TextView(context);
                t.setGravity(Gravity.CENTER);
                t.setPadding(0, pad, 0, pad);
                if (r == 0) {
                    t.setText("日一二三四五六".substring(c, c + 1));
                    t.setTextColor(0xFF999999);
                } else {
                    t.setLines(2);
                    t.setOnClickListener(v -> select((Calendar) v.getTag()));
                    cells[r * 7 + c - 7] = t;
                }
                row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                if (vx < 0) scrollToNext();
                else scrollToPre();
                return true;
            }
        });
        year = getCurYear();
        month = getCurMonth();
        fill();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev) | swipe.onTouchEvent(ev);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        fill();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        fill();
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), 1);
    }

    public void scrollToNext() {
        scrollToCalendar(year, month + 1, 1);
    }

    public void scrollToPre() {
        scrollToCalendar(year, month - 1, 1);
    }

    /** Shows the month of the given date (month 1-based; 0 and 13 wrap) if it lies in the range. */
    public void scrollToCalendar(int y, int m, int d) {
        int n = y * 12 + m - 1;
        if (n < minKey / 10000 * 12 + minKey / 100 % 100 - 1 || n > maxKey / 10000 * 12 + maxKey / 100 % 100 - 1) {
            return;
        }
        year = n / 12;
        month = n % 12 + 1;
        fill();
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    private static int key(Calendar c) {
        return c.getYear() * 10000 + c.getMonth() * 100 + c.getDay();
    }

    /** Puts the shown month's days into the cells, each tagged with its Calendar (the scheme's if marked). */
    private void fill() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int first = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            Calendar day = null;
            // Cells before the first day and after the last day of the month stay blank, and taps
            // on them are ignored in this stub. The library's default month view instead fills
            // them with the neighbouring months' days.
            if (i >= first && i < first + days) {
                day = new Calendar();
                day.setYear(year);
                day.setMonth(month);
                day.setDay(i - first + 1);
                // A marked day's cell holds the map's own Calendar object, so listeners receive
                // that instance. The library instead copies the scheme text, colour and scheme
                // list into its own day object.
                if (schemes != null && schemes.containsKey(day.toString())) day = schemes.get(day.toString());
            }
            cells[i].setTag(day);
        }
        paint();
    }

    private void paint() {
        for (TextView t : cells) {
            Calendar day = (Calendar) t.getTag();
            t.setBackgroundColor(0);
            if (day == null) {
                t.setText("");
                continue;
            }
            int k = key(day);
            String num = String.valueOf(day.getDay());
            SpannableString s = new SpannableString(day.getScheme() == null ? num : num + "\n" + day.getScheme());
            if (s.length() > num.length()) {
                s.setSpan(new ForegroundColorSpan(day.getSchemeColor()), num.length(), s.length(), 0);
                s.setSpan(new RelativeSizeSpan(0.7f), num.length(), s.length(), 0);
            }
            t.setText(s);
            t.setTextColor(k < minKey || k > maxKey ? 0xFFCCCCCC : 0xFF333333);
            boolean isEnd = start != null && k == key(start) || end != null && k == key(end);
            if (isEnd) {
                t.setBackgroundColor(0xFF57C2CE);
                t.setTextColor(0xFFFFFFFF);
            } else if (start != null && end != null && k > key(start) && k < key(end)) {
                t.setBackgroundColor(0x4057C2CE);
            }
        }
    }

    private void select(Calendar day) {
        if (day == null) return;
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        int k = key(day);
        if (k < minKey || k > maxKey) {
            if (rangeListener != null) rangeListener.onCalendarSelectOutOfRange(day);
            return;
        }
        // A day after an open start ends the range; any other day starts a new one.
        boolean isEnd = start != null && end == null && k > key(start);
        if (isEnd) {
            end = day;
        } else {
            start = day;
            end = null;
        }
        paint();
        if (rangeListener != null) rangeListener.onCalendarRangeSelect(day, isEnd);
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * This stub never calls this method. The library calls it when a chosen range is shorter
         * or longer than the minimum and maximum range sizes set for range selection.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
