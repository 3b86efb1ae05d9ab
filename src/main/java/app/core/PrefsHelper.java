package app.core;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Calendar;

public class PrefsHelper {
    public static PreferenceStore settings;

    /**
     * Estimates the calories burned based on the workout's cardiovascular intensity.
     *
     * @param exerciseDuration Duration of the workout in seconds.
     * @param weight           User's body weight.
     * @param birthdayMillis   Milliseconds timestamp of the user's birth.
     * @param cardioIntensity  Cardiovascular intensity level (higher values mean more intense).
     * @return The estimated calorie burn rounded to one decimal place.
     */
    public static double estimateCalories(Context context, double exerciseDuration, double weight, long birthdayMillis,
                                          int cardioIntensity) {
        // Any gender value other than 1, including the default 2, uses the female formula.
        int gender = getSettings(context).getInt("user_gender", 2);

        final double baseMet = 186.0;           // Female scaling numerator (over 200)
        final double weightFactor = 0.2;        // Reduction factor per unit of body weight
        final double ageFactor = 0.3;           // Reduction factor per year of age
        final double maleAdjustmentFactor = 1.15; // Intensity adjustment factor
        final double durationAdjustmentFactor = 89; // 89%

        // Age stays 0 when birthdayMillis is 0, and the result is then 0. Age counts calendar
        // years only, so a birthday later in the current year is counted early.
        int userAge = 0;

        // Calculate age from birthdayMillis
        if (birthdayMillis != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(birthdayMillis);
            int birthYear = cal.get(Calendar.YEAR);

            cal.setTimeInMillis(System.currentTimeMillis());
            int currentYear = cal.get(Calendar.YEAR);

            userAge = currentYear - birthYear;
        }

        double totalCalories = 0;

        // Example for a male user with intensity 40, age 30, weight 60 and a long workout:
        // 13*40*8/60 = 69 with integer division, times 1.15 gives 79.35, minus 9 and 12 gives
        // 58.35, times 0.89 gives 51.93, which rounds to 51.9.
        if (userAge > 0) {
            // Convert workout duration from seconds to minutes
            double minutes = exerciseDuration / 60.0;

            // Reference duration for the intensity level (in minutes)
            double cardioTime = cardioIntensity / 16;

            // Adjust factor for short-duration workouts
            float factor = 1.0f;
            // cardioIntensity / 16 is integer division, so 40 gives 2 and anything below 16 gives
            // 0, which disables scaling. Duration only lowers the result below cardioTime minutes
            // and never raises it beyond that.
            if (cardioTime != 0 && minutes < cardioTime) {
                factor = (float) minutes / (float) cardioTime;
            }

            // Calculate calorie burn based on gender
            if (gender == 1) {
                // Male calculation
                totalCalories = (((13 * cardioIntensity * 8 / 60) * maleAdjustmentFactor) - (userAge * ageFactor) - (weightFactor * weight)) * factor;
            } else {
                // Female calculation
                totalCalories = ((((13 * cardioIntensity * 8 / 60) * maleAdjustmentFactor) * baseMet) / 200) - (userAge * ageFactor) - (weightFactor * weight);
                totalCalories = totalCalories * factor;
            }

            // Apply workout duration adjustment
            totalCalories = totalCalories * durationAdjustmentFactor / 100;
        }

        // Round the calorie result to one decimal place
        BigDecimal roundedCalories = new BigDecimal(totalCalories).setScale(1, BigDecimal.ROUND_HALF_EVEN);

        // Rounding is half-even on the exact binary value of the double.
        double result = roundedCalories.doubleValue();

        // Low intensity combined with high age or weight can go negative, which is reported as 0.
        if (result < 0) {
            return 0;   // Prevent negative values
        } else {
            return result;
        }

    }

    public static PreferenceStore getSettings(Context context) {
        if (settings == null)
            settings = new PreferenceStore(context);
        return settings;
    }
}
