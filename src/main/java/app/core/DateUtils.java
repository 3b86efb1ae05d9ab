/*
 * Calendar helpers in the device's default time zone: a same-day test and a compact date string.
 */
package app.core;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Compares year, month and day of month, so the time of day is ignored.
     */
    public static boolean isSameDay(Date date, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean sameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        boolean sameDay = calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE);

        return sameYear && sameMonth && sameDay;
    }

    public static String formatDate(long timeInMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMills);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based and nothing is padded, so the 5th of March renders as
        // year-2-5.
        return String.valueOf(year) + "-" + month + "-" + day;
    }
}
