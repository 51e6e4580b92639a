/*
 * Formats a Date with any SimpleDateFormat pattern, building a new formatter in the default locale
 * on each call.
 */
package com.seldelix.new_trip_1.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {

    public static String dateToStrOnPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
