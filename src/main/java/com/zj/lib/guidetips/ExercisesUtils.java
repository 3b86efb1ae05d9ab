/*
 * Loads exercise descriptions from the JSON array returned by the native getAllJson for a chosen
 * locale, and keeps them in a map by id inside a lazily built singleton. The first getInstance
 * call reads the supported language list from an asset properties file into the static lists, then
 * calls refresh. Later calls work out the device locale with getLocale and reload only when it
 * differs from the cached one. getTipsByExercise builds a view of the loaded exercises that keeps
 * only those with coach tips.
 */
package com.zj.lib.guidetips;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import app.exercise.model.ExerciseVo;
import app.exercise.model.GuideTips;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesUtils {

    static {
        // The library has to be loaded before getAllJson or decode can run, and a load failure
        // throws during class initialisation.
        System.loadLibrary("guidetips");
    }


    /**
     * Keyed by the JSON "id". refresh replaces the whole map and never merges into it.
     */
    public Map<Integer, ExerciseVo> exercises = new HashMap<>();
    public AssetManager assetManager;

    //资源文件语言
    public String locale = "";

    /**
     * Filled by getInstance from the properties file: entries containing an underscore go to
     * supportedLocales and the others go here. Both lists are static so that getLocale can read
     * them.
     */
    public static List<String> supportedLanguages = new ArrayList<>();
    public static List<String> supportedLocales = new ArrayList<>();

    public Map<Integer, List<GuideTips>> getTipsByExercise() {
        // A new map is built on each call, but it holds the same list objects as coachTips, not
        // copies. Exercises whose tips are null or empty are left out.
        Map<Integer, List<GuideTips>> tipsByExercise = new HashMap<>();
        Iterator<Integer> get_iterator = exercises.keySet().iterator();
        while (get_iterator.hasNext()) {
            Integer id = get_iterator.next();
            ExerciseVo vo = exercises.get(id);
            List<GuideTips> tips = vo.coachTips;
            if (tips != null && tips.size() > 0) {
                tipsByExercise.put(id, tips);
            }
        }
        return tipsByExercise;
    }

    /**
     * 加载运动信息
     */
    public Map<Integer, ExerciseVo> loadExercises(String locale) {
        // An empty or null native result gives an empty map. Any JSONException outside the tips
        // loop, such as a missing required key, stops parsing: exercises already put in the map
        // stay, and the rest are dropped.
        Map<Integer, ExerciseVo> exercisesResult = new HashMap<>();
        String json = getAllJson(assetManager, locale);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray exercisesArray = new JSONArray(json);

                for (int i = 0; i < exercisesArray.length(); i++) {
                    ExerciseVo exerciseVo = new ExerciseVo();
                    JSONObject exercise = exercisesArray.getJSONObject(i);

                    int await;
                    String name;
                    String unit;
                    String videoUrl;
                    String introduction;
                    String imagePath;
                    // "muscle" is the only optional key and defaults to an empty string.
                    String indexText = "";
                    boolean alternating;
                    int speed;
                    List<GuideTips> coachTips = new ArrayList<>();

                    await = exercise.getInt("id");
                    name = exercise.getString("name");
                    unit = exercise.getString("unit");
                    videoUrl = exercise.getString("videoUrl");
                    introduction = exercise.getString("introduce");
                    imagePath = exercise.getString("imagePath");
                    if (exercise.has("muscle")) {
                        indexText = exercise.getString("muscle");
                    }
                    alternating = exercise.getBoolean("alternation");
                    speed = exercise.getInt("speed");
                    // Only a speed of 0 becomes 1000. Any other value, including a negative one,
                    // is kept as it is.
                    if (speed == 0) {
                        speed = 1000;
                    }

                    // "tips" is required. A bad tip entry is logged and skipped while the
                    // remaining tips are still read.
                    JSONArray tipsArray = exercise.getJSONArray("tips");
                    for (int ii = 0; ii < tipsArray.length(); ii++) {
                        try {
                            JSONObject tips = tipsArray.getJSONObject(ii);
                            try {
                                int type = tips.getInt("type");
                                String text = tips.getString("text");
                                if (text != null) {
                                    text = unescape(text);
                                }
                                coachTips.add(new GuideTips(type, text));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    exerciseVo.exerciseId = await;
                    exerciseVo.unit = unit;
                    // Only name, introduction and tip texts are unescaped. Unit, video URL and
                    // image path are stored raw.
                    exerciseVo.name = unescape(name);
                    exerciseVo.videoUrl = videoUrl;
                    exerciseVo.introduction = unescape(introduction);
                    exerciseVo.imagePath = imagePath;
                    exerciseVo.alternating = alternating;
                    exerciseVo.speed = speed;
                    exerciseVo.coachTips = coachTips;
                    exerciseVo.indexText = indexText;
                    exerciseVo.parseIndexes();

                    // If an id appears twice, the later entry overwrites the earlier one.
                    exercisesResult.put(await, exerciseVo);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Log.i("myLog", "e1:" + e1.getMessage());
            }
        }
        return exercisesResult;
    }

    /**
     * Turns backslash escape sequences into the characters they stand for: a literal backslash
     * followed by n becomes a newline, and escaped quotes lose their backslash. For example,
     * "a\nb" written with a real backslash becomes "a", a line break, then "b". Null gives an
     * empty string.
     */
    public static String unescape(String dst) {
        String data = "";
        if (dst != null) {
            data = dst.replace("\\n", "\n")
                    .replace("\\'", "'")
                    .replace("\\’", "’")
                    .replace("\\\"", "\"");
        }
        return data;
    }

    public static native void decode(byte[] data, int start, int end, long UserData);

    public static native String getAllJson(AssetManager mgr, String locale);

    /**
     * 获取当前指导语语言
     */
    public static String getLocale(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        String country = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
        // Falls back to "en". A supported language overrides that, and a supported
        // language_COUNTRY pair overrides both. For example, device es/MX with "es" listed gives
        // "es", and it gives "es_MX" if that pair is also listed.
        String locale = "en";

        if (supportedLanguages.contains(language)) {
            locale = language;
        }
        if (supportedLocales.contains(language + "_" + country)) {
            locale = language + "_" + country;
        }
        return locale;
    }

    public static ExercisesUtils instance;

    /**
     * On the first call, the support lists are built and then the exercises are loaded. Later
     * calls reload only when the locale changes, for example from a cached "en" to a supported
     * "de".
     */
    public static ExercisesUtils getInstance(Context context) {
        if (instance == null) {
            try {
                Properties property = new Properties();
                try {
                    // If the file is missing, the IOException is logged and both lists end up
                    // empty, so getLocale then always returns "en".
                    property.load(context.getAssets().open("support_languages.properties"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String supportLanguages = "";
                if (property.containsKey("languages")) {
                    supportLanguages = property.getProperty("languages");
                }
                //格式：语言之间以@分隔
                String[] support = null;
                // The value is split only when it contains "@", so a value without one, even a
                // single language, leaves both lists empty. For example, "en@de@pt_BR" gives
                // languages en and de, and locale pt_BR.
                if (supportLanguages != null && supportLanguages.contains("@")) {
                    support = supportLanguages.split("@");
                }
                // Cleared before refilling, so each first-time build starts from the file alone.
                supportedLanguages.clear();
                supportedLocales.clear();
                if (support != null) {
                    for (String item : support) {
                        if (item != null) {
                            if (item.contains("_")) {
                                supportedLocales.add(item);
                            } else {
                                supportedLanguages.add(item);
                            }
                        }
                    }
                }

                for (String l1 : supportedLocales) {
                    Log.e("--support1=", l1);
                }

                for (String l1 : supportedLanguages) {
                    Log.e("--support=", l1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e1) {
                e1.printStackTrace();
            }
            // The instance is created even if reading the properties failed. Its exercises map
            // starts as an empty HashMap, so refresh always runs here.
            instance = new ExercisesUtils();
            if (instance.exercises == null || instance.exercises.size() == 0) {
                instance.refresh(context);
            }
        } else {
            // 获取指导语语言
            String locale = getLocale(context);
            if (!TextUtils.equals(locale, instance.locale)) {
                instance.refresh(context);
            }
        }
        return instance;
    }

    public final void refresh(Context context) {
        // assetManager is set before loadExercises because getAllJson is passed it. All three
        // writes go to the singleton.
        instance.assetManager = context.getAssets();
        instance.locale = getLocale(context);
        instance.exercises = instance.loadExercises(locale);
    }
}
