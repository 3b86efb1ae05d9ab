/*
 * Reads and writes values in the "WomenFitness" SharedPreferences file, with most accessors
 * serialised on the PreferenceHelper class lock, and also opens the "exercise_cache" file.
 * getLong2 converts a value stored as a float into a long and writes it back on first read.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

public class PreferenceHelper {
    public static SharedPreferences getWomenFitnessPrefs(Context context) {
        SharedPreferences wfPrefs;
        synchronized (PreferenceHelper.class) {
            wfPrefs = context.getSharedPreferences("WomenFitness", Context.MODE_PRIVATE);
        }
        return wfPrefs;
    }

    public static SharedPreferences getExerciseCachePrefs(Context context) {
        SharedPreferences wfPrefs;
        synchronized (PreferenceHelper.class) {
            wfPrefs = context.getSharedPreferences("exercise_cache", Context.MODE_PRIVATE);
        }
        return wfPrefs;
    }

    /**
     * Reads a long value; a value stored as float is converted and written back as long.
     */
    public static Long getLong2(Context context, String key, Long defVal) {
        synchronized (PreferenceHelper.class) {
            Long longValue;
            try {
                // defVal is unboxed here and again in the fallback, so it must not be null.
                longValue = getWomenFitnessPrefs(context).getLong(key, defVal);
            } catch (Exception e) {
                // getLong throws when the key holds a float. The cast truncates, so a stored 72.9f
                // becomes 72 and is saved back as a long.
                longValue = (long) getWomenFitnessPrefs(context).getFloat(key, defVal.longValue());
                getWomenFitnessPrefs(context).edit().putLong(key, longValue).apply();
            }
            return longValue;
        }
    }

    public static int getInt2(Context context, String key, int defValue) {
        synchronized (PreferenceHelper.class) {
            int value = getWomenFitnessPrefs(context).getInt(key, defValue);
            return value;
        }
    }

    public static void putInt3(Context context, String key, int value) {
        synchronized (PreferenceHelper.class) {
            getWomenFitnessPrefs(context).edit().putInt(key, value).apply();
        }
    }

    public static float getLastInputWeight(Context context) {
        // Takes no lock, and returns 0.0 when the key is absent.
        return getWomenFitnessPrefs(context).getFloat("last_input_weight", 0.0F);
    }

    public static final List<Integer> EXEMPT_IDS = Arrays.asList(22, 21);
}
