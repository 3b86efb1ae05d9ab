/*
 * Orders AlarmTime objects by hour, then minute, so a sort puts earlier times of day first. Equal
 * hour and minute compare as 0.
 */
package app.core;

import app.model.AlarmTime;

import java.util.Comparator;

public class ItemComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        // Both arguments must be AlarmTime; any other type throws ClassCastException.
        AlarmTime i1 = (AlarmTime) obj1;
        AlarmTime i2 = (AlarmTime) obj2;
        int result = 0;
        if (i1.hour > i2.hour) {
            result = 1;
        } else if (i1.hour < i2.hour) {
            result = -1;
        } else {
            if (i1.minute > i2.minute) {
                result = 1;
            } else if (i1.minute < i2.minute) {
                result = -1;
            }
        }


        return result;
    }
}
