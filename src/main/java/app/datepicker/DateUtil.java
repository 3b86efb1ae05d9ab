/*
 * Formats the current date as yyyy-MM-dd in the English locale through a shared static
 * SimpleDateFormat. The Date it formatted is kept in lastDate.
 */
package app.datepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date object converting util
 */

public class DateUtil {

    public static Date lastDate;

    public static SimpleDateFormat dateFormat;

    static {
        new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    }

    public static String formatToday() {
        lastDate = new Date();
        return dateFormat.format(lastDate);
    }
}
