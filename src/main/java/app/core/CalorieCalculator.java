/*
 * Estimates calories burned in a workout from its duration and the user's stored gender, birth
 * date and weight. It rounds to one decimal place and returns 0 when the age is unknown or the
 * result is negative.
 */
package app.core;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Calendar;

public class CalorieCalculator {

    public static double estimateCalories(Context context, double durationInSeconds, double weight_kg, long birthDay, int autoGenerateTotalCalories) {
        int sex = PreferenceHelper.getInt2(context, "user_gender", 2);
        int age;
        // Age is the difference in calendar years only, so a birthday later this year still
        // counts. A zero birth date means unknown and yields 0 calories.
        if (birthDay == 0) {
            age = 0;
        } else {
            Calendar dob = Calendar.getInstance();
            dob.setTimeInMillis(birthDay);
            int year_begin = dob.get(Calendar.YEAR);
            dob.setTimeInMillis(System.currentTimeMillis());
            int year_now = dob.get(Calendar.YEAR);
            age = year_now - year_begin;
        }

        double totalCalories;
        double restingMetabolicRate;
        if (age > 0) {
            double minutes = (durationInSeconds / 60f);

            float durationPercent = 1;
            // Integer division. A 600 s call from estimateCaloriesFromMillis with sex 1, age 30
            // and 70 kg gives trainingTime 37 and percent 10/37. The base is 600*13*8/60=1040,
            // times 1.15 is 1196, and minus 9 and 14 gives 1173. Times 0.27 and 0.89 that is
            // 282.2.
            double trainingTime = autoGenerateTotalCalories / 16;
            if (trainingTime != 0 && minutes < trainingTime) {
                durationPercent = (float) minutes / (float) trainingTime;
            }

            if (sex == 1) {
                totalCalories = (autoGenerateTotalCalories * 13 * 8 / 60) * 1.15;
            } else {
                // Any gender value other than 1, including the default 2, scales the base by
                // 186/200.
                totalCalories = (autoGenerateTotalCalories * 13 * 8 / 60) * 1.15 * 186 / 200;
            }
            restingMetabolicRate = totalCalories - age * 0.3 - 0.2 * weight_kg;
            totalCalories = restingMetabolicRate * durationPercent * 89 / 100;
        } else {
            totalCalories = 0;
        }
        BigDecimal b = new BigDecimal(totalCalories);
        totalCalories = b.setScale(1, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        if (totalCalories < 0) {
            totalCalories = 0;
        }
        return totalCalories;
    }

    public static double estimateCaloriesFromMillis(Context context, double durationInMillis) {
        double duration_sec = durationInMillis / 1000;
        double weight = PreferenceHelper.getLastInputWeight(context);
        long birthday = PreferenceHelper.getLong2(context, "user_birth_date", 0L);
        return estimateCalories(context, duration_sec, weight, birthday, (int) (duration_sec));
    }

    public static boolean hasCalorieInputs(Context context) {
        return PreferenceHelper.getLong2(context, "user_birth_date", 0L) > 0
                && PreferenceHelper.getLastInputWeight(context) > 0;
    }
}
