// Stand-in for com.haibin.calendarview.Calendar (CalendarView library, not served): one day of CalendarView,
// month 1-based, with its scheme (mark) text and colour.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Schemes added here are only stored. This stub has no getSchemes, and its CalendarView draws
     * only getScheme text. In the library, getSchemes returns this list so month views can draw
     * it.
     */
    public void addScheme(Scheme s) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(s);
    }

    public void addScheme(int color, String text) {
        addScheme(new Scheme(color, text));
    }

    /** yyyyMMdd, the key setSchemeDate maps days by. */
    @Override
    public String toString() {
        return String.format("%d%02d%02d", year, month, day);
    }

    public static final class Scheme {
        private int shcemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int shcemeColor, String scheme) {
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
        }
    }
}
