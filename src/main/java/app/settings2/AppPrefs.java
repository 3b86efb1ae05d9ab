/*
 * Static helpers that read and write app settings and workout state in two SharedPreferences
 * files: the main app file and a separate cache file. Typed getters and setters wrap each access
 * in a lock on the AppPrefs class. Every write goes through apply(), which updates the in-memory
 * values at once and saves to disk in the background. Several keys work together for the workout
 * mode. current_type and the warm-up and stretch flags decide which stored round order
 * getShuffledRounds reads, and getShuffledRound then picks one entry from it and clamps it to the
 * exercise count of the current type.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.share.WorkoutHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPrefs {
    private static final String KEY_LAST_INPUT_HEIGHT = "last_input_height";
    private static final String KEY_LAST_INPUT_WEIGHT = "last_input_weight";
    private static final String NAME_APP = "WomenFitness";
    /**
     * Only these two workout ids can get a clicked flag through markWorkoutClicked, and id 21 is
     * also the type isStretchType tests for. Arrays.asList gives a fixed-size list, so add or
     * remove on it throws.
     */
    public static final List<Integer> specialWorkoutIds = Arrays.asList(22, 21);

    /**
     * Defaults to 0 when no height unit has been saved, while the weight unit below defaults to 1
     * instead.
     */
    public static int getHeightUnit(Context context) {
        return getAppPrefs(context).getInt("height_unit", 0);
    }

    public static int getWeightUnit(Context context) {
        return getAppPrefs(context).getInt("weight_unit", 1);
    }

    public static void saveWeightUnit(Context context, int unit) {
        getAppPrefs(context).edit().putInt("weight_unit", unit).apply();
    }

    public static void saveHeightUnit(Context context, int unit) {
        getAppPrefs(context).edit().putInt("height_unit", unit).apply();
    }

    /**
     * Writes its own key, weight_height_unit, which is separate from the height_unit and
     * weight_unit keys read by the getters above.
     */
    public static void saveWeightHeightUnit(Context context, int unit) {
        getAppPrefs(context).edit().putInt("weight_height_unit", unit).apply();
    }

    /**
     * Returns 0 until a weight has been saved, and the height getter below follows the same rule.
     */
    public static float getLastInputWeight(Context context) {
        return getAppPrefs(context).getFloat(KEY_LAST_INPUT_WEIGHT, 0.0f);
    }

    public static void saveLastInputWeight(Context context, float f) {
        getAppPrefs(context).edit().putFloat(KEY_LAST_INPUT_WEIGHT, f).apply();
    }

    public static float getLastInputHeight(Context context) {
        return getAppPrefs(context).getFloat(KEY_LAST_INPUT_HEIGHT, 0.0f);
    }

    public static void saveLastInputHeight(Context context, float f) {
        getAppPrefs(context).edit().putFloat(KEY_LAST_INPUT_HEIGHT, f).apply();
    }

    public static int getCountdownTime(Context context) {
        int intValue;
        // Java monitors are reentrant, so the thread already holding the class lock enters the
        // inner block on that same lock at once. The same nesting appears in most methods below.
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                // The returned value is the stored count-in time plus 5. With nothing stored, the
                // default 10 gives 15, and a stored 20 gives 25.
                intValue = getIntValue(context, "countin_time", 10) + 5;
            }
        }
        return intValue;
    }

    public static boolean hasTotalProgress(Context context) {
        // Reads through getLongValue, so a total stored as a float is converted to a long here as
        // a side effect.
        long longValue = getLongValue(context, "total_exercise_time", 0L).longValue();
        float floatValue = getFloatValue(context, "total_cal", 0.0f);
        int intValue = getIntValue(context, "total_workout", 0);
        // Any one positive total is enough. Float.compare also ranks NaN above 0, so a stored NaN
        // calorie total counts as progress.
        return longValue > 0 || Float.compare(floatValue, 0.0f) > 0 || intValue > 0;
    }

    public static int getRestTime(Context context) {
        int i = getAppPrefs(context).getInt("rest_time", 30);
        // A stored rest time of 10 is replaced by 30 on read, both in the file and in the result.
        // Every other value, including the default 30, is returned unchanged.
        if (i == 10) {
            getAppPrefs(context).edit().putInt("rest_time", 30).apply();
            return 30;
        }
        return i;
    }

    public static boolean isSoundOn(Context context) {
        return getBooleanValue(context, "sound_on", true);
    }

    public static boolean isWarmUpEnabled(Context context) {
        return getBooleanValue(context, "do_warm_up", false);
    }

    public static boolean isWorkoutClicked(Context context, int workoutType) {
        return getBooleanValue(context, "is_workout_clicked_prefix_" + workoutType, false);
    }

    public static boolean isStretchType(Context context) {
        // Only type 21 counts as stretch, and with nothing stored the default 0 gives false.
        return getIntValue(context, "current_type", 0) == 21;
    }

    public static int getCurrentType(Context context) {
        return getIntValue(context, "current_type", 0);
    }

    /**
     * The current type is left unchanged while warm-up or stretch mode is on.
     */
    public static void saveCurrentType(Context context, int type) {
        if (isWarmUpEnabled(context) || getBooleanValue(context, "do_stretch", false)) {
            return;
        }
        saveIntValue(context, "current_type", type);
    }

    public static void markWorkoutClicked(Context context, int workoutType) {
        // Returns early for any id outside specialWorkoutIds or already flagged, so the flag is
        // written at most once and only for ids 22 and 21.
        if (!specialWorkoutIds.contains(Integer.valueOf(workoutType)) || isWorkoutClicked(context, workoutType)) {
            return;
        }
        saveBoolean(context, "is_workout_clicked_prefix_" + workoutType, true);
    }

    /**
     * Loads the workout settings (the saved state of an unfinished workout) once the workout list
     * is built, as the workout tab does at the same point.
     */
    public static void initDefaults(Context context) {
        WorkoutSettings.getInstance(context);
    }

    /**
     * Returns the exercise index at position i of the order from getShuffledRounds. It returns 0
     * when that order has fewer than two entries or i is past its end.
     */
    public static int getShuffledRound(Context context, int i) {
        synchronized (AppPrefs.class) {
            int i2;
            synchronized (AppPrefs.class) {
                String[] shuffledRounds = getShuffledRounds(context);
                if (shuffledRounds == null || shuffledRounds.length < 2 || i >= shuffledRounds.length) {
                    return 0;
                }
                // A non-numeric entry makes parseInt throw. The parsed index is clamped to the
                // last valid one for the current type: with order 3,0,2,1 and a count of 3,
                // position 0 yields 2, and a count of 0 would yield -1.
                i2 = Integer.parseInt(shuffledRounds[i]);
                int count = WorkoutHelper.getCount(context, getCurrentType(context));
                if (i2 >= count) {
                    i2 = count - 1;
                }
            }
            return i2;
        }
    }

    /**
     * Warm-up is checked before stretch, and plan rounds are used only when neither flag is on, so
     * the mode decides which key is read.
     */
    public static String[] getShuffledRounds(Context context) {
        String stringValue;
        int currentType = getCurrentType(context);
        if (isWarmUpEnabled(context)) {
            synchronized (AppPrefs.class) {
                synchronized (AppPrefs.class) {
                    stringValue = getStringValue(context, "shuffle_warm_up_rounds", "");
                }
            }
        } else if (getBooleanValue(context, "do_stretch", false)) {
            getIntValue(context, "current_type", 0);
            synchronized (AppPrefs.class) {
                synchronized (AppPrefs.class) {
                    stringValue = getStringValue(context, "shuffle_stretch_rounds", "");
                }
            }
        } else {
            synchronized (AppPrefs.class) {
                synchronized (AppPrefs.class) {
                    stringValue = getStringValue(context, "shuffle_plan_rounds", "");
                }
            }
        }
        // TextUtils.isEmpty is true for both null and empty, so a missing key falls back to the
        // natural order 0..count-1 for the current type; for example, count 4 gives 0,1,2,3. This
        // fallback is rebuilt on each call and never stored.
        if (TextUtils.isEmpty(stringValue)) {
            int count = WorkoutHelper.getCount(context, currentType);
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < count; i++) {
                arrayList.add(Integer.valueOf(i));
            }
            StringBuilder sb = new StringBuilder();
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                sb.append(arrayList.get(i2));
                if (i2 != arrayList.size() - 1) {
                    sb.append(",");
                }
            }
            stringValue = sb.toString();
        }
        // With a count of 0 the joined string is empty and split returns one empty element.
        // getShuffledRound treats that as too short and answers with 0.
        return stringValue.split(",");
    }

    /**
     * Most settings use this file, while the cache methods below use the separate sm_cache file.
     */
    public static SharedPreferences getAppPrefs(Context context) {
        SharedPreferences sharedPreferences;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                // MODE_PRIVATE keeps the file readable only by this app. The platform caches one
                // SharedPreferences object per file name, so every call shares the same in-memory
                // values.
                sharedPreferences = context.getSharedPreferences(NAME_APP, Context.MODE_PRIVATE);
            }
        }
        return sharedPreferences;
    }

    public static SharedPreferences getCachePrefs(Context context) {
        SharedPreferences sharedPreferences;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                // This is a separate file from the main settings, so keys here never collide with
                // main-file keys of the same name.
                sharedPreferences = context.getSharedPreferences("sm_cache", Context.MODE_PRIVATE);
            }
        }
        return sharedPreferences;
    }

    public static Long getLongValue(Context context, String key, Long defaultValue) {
        long value;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                try {
                    // getLong throws ClassCastException when the key holds another type, and the
                    // fallback then reads it as a float, truncating toward zero, so 12.9 becomes
                    // 12. A value that is neither long nor float makes the second read throw too,
                    // and that exception leaves this method.
                    value = getAppPrefs(context).getLong(key, defaultValue.longValue());
                } catch (Exception unused) {
                    // the value was stored as a float; read it and store it again as a long
                    value = (long) getAppPrefs(context).getFloat(key, defaultValue.longValue());
                    getAppPrefs(context).edit().putLong(key, value).apply();
                }
            }
        }
        return Long.valueOf(value);
    }

    public static void saveLongValue(Context context, String key, Long value) {
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                getAppPrefs(context).edit().putLong(key, value.longValue()).apply();
            }
        }
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        int value;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                value = getAppPrefs(context).getInt(key, defaultValue);
            }
        }
        return value;
    }

    public static void saveIntValue(Context context, String key, int value) {
        synchronized (AppPrefs.class) {
            getAppPrefs(context).edit().putInt(key, value).apply();
        }
    }

    public static float getFloatValue(Context context, String key, float defaultValue) {
        float value;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                value = getAppPrefs(context).getFloat(key, defaultValue);
            }
        }
        return value;
    }

    public static void saveFloat(Context context, String key, float value) {
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                getAppPrefs(context).edit().putFloat(key, value).apply();
            }
        }
    }

    public static String getStringValue(Context context, String key, String defaultValue) {
        String value;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                value = getAppPrefs(context).getString(key, defaultValue);
            }
        }
        return value;
    }

    public static void saveString(Context context, String key, String value) {
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                getAppPrefs(context).edit().putString(key, value).apply();
            }
        }
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        boolean value;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                value = getAppPrefs(context).getBoolean(key, defaultValue);
            }
        }
        return value;
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                getAppPrefs(context).edit().putBoolean(key, value).apply();
            }
        }
    }

    public static int getLeftExerciseTime(Context context) {
        // Read from the cache file rather than the main file, defaulting to 0.
        return getCacheInt(context, "total_left_exercise_time", 0);
    }

    public static int getCacheInt(Context context, String key, int defaultValue) {
        int value;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                value = getCachePrefs(context).getInt(key, defaultValue);
            }
        }
        return value;
    }

    public static void saveCacheInt(Context context, String key, int value) {
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                getCachePrefs(context).edit().putInt(key, value).apply();
            }
        }
    }

    public static void saveCacheBoolean(Context context, String key, boolean value) {
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                getCachePrefs(context).edit().putBoolean(key, value).apply();
            }
        }
    }
}
