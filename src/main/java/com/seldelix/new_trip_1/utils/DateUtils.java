/*
 * Expands a date range given as two strict yyyy年M月d日 strings into one Date per day, stepping a
 * Calendar forward a day at a time.
 */
package com.seldelix.new_trip_1.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    /**
     * Every date from start to end inclusive, both written as yyyy年M月d日.
     */
    public static List<Date> getAllDatesInRange(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        // Strict parsing makes an out-of-range day such as 5月32日 throw ParseException instead of
        // rolling into June.
        format.setLenient(false);
        Date endDate = format.parse(end);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(start));
        List<Date> dates = new ArrayList<>();
        // If start is after end, the list is empty. 2026年5月1日 to 2026年5月3日 gives three dates.
        while (!calendar.getTime().after(endDate)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
