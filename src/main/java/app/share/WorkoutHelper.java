/*
 * Answers questions about a workout type: its actions, counts, seconds, exercise names, titles,
 * covers and image lists. Type 21 reads from ChallengeProgressStore for the next challenge day;
 * other types go through loadWorkoutInfo, which caches parsed WorkoutChallengeDay data per key in
 * jsonCache. Image lists come from a bundled JSON asset that is parsed into the static
 * imageUriMap. saveActions writes edited actions and drops the cached copies, so later reads load
 * the new data. The caches are plain static HashMaps shared by every caller.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zj.lib.guidetips.ExercisesUtils;

import app.core.PreferenceStore;
import app.exercise.model.ExerciseVo;
import app.exercise.model.NameCountPair;
import app.instruction.ChallengeProgressStore;
import app.instruction.WorkoutChallengeDay;
import app.model.ItemList;
import app.model.Reminder;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.util.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import weightloss.loseweight.workout.fitness.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WorkoutHelper {
    /**
     * Image lists keyed by the id field of the uri_map.json entries; getImageUris fills it, and no
     * shown code clears it.
     */
    public static HashMap<Integer, ItemList> imageUriMap = new HashMap<>();
    /**
     * getPrefs creates this lazily from the first context it sees and reuses it afterwards.
     */
    public static PreferenceStore prefs;
    /**
     * Parsed workout data keyed by getWorkoutKey names; saveActions removes a key so the next
     * loadWorkoutInfo reloads it.
     */
    public static Map<String, WorkoutChallengeDay> jsonCache = new HashMap<>();

   /**
    * The key is a fixed prefix plus the type number, for example type 14 gives
    * last_exercise_time_by_workout_type14, and getLastExerciseTime reads the same key; apply
    * queues the write rather than finishing it before return.
    */
   public static void saveLastExerciseTime(Context context, int workoutType, long time) {
      StringBuilder sb = new StringBuilder();
      sb.append("last_exercise_time_by_workout_type");
      sb.append(workoutType);
      getPrefs(context).preferences.edit().putLong(sb.toString(), time).apply();
   }

   /**
    * Each action's count or seconds. Null when the routine list is empty or no actions load; null
    * list elements throw.
    */
   public static int[] getCountArray(Context context, int workoutType) {
      // Type 21 reads the next challenge day's exercises; an empty day gives null rather than an
      // empty array.
      if (isRoutineType(workoutType)) {
         List<Action> list = ChallengeProgressStore.loadExercises(context,
            ChallengeProgressStore.getNextDayIndex(context), workoutType);
         if (list.size() > 0) {
            int[] countArr = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
               countArr[i] = Objects.requireNonNull(list.get(i)).time;
            }
            return countArr;
         }
         return null;
      }
      // Other types use getActions, which returns an empty list rather than null when no data
      // loads, so the result then is an empty array.
      List<Action> list = getActions(context, workoutType);
      if (list == null) {
         return null;
      }

      int[] countArr = new int[list.size()];
      for (int i = 0; i < list.size(); i++) {
         countArr[i] = Objects.requireNonNull(list.get(i)).time;
      }

      return countArr;
   }

   /**
    * Type 21 counts the next challenge day's list; other types count getActions, which yields 0
    * when the data file does not load.
    */
   public static int getCount(Context context, int workoutType) {
      if (isRoutineType(workoutType)) {
         List<Action> list =
            ChallengeProgressStore.loadExercises(context,
               ChallengeProgressStore.getNextDayIndex(context), workoutType);
         return list.size();
      }
      List<Action> list = getActions(context, workoutType);
      if (list != null) {
         return list.size();
      }
      return 0;
   }

   public static List<Action> getActions(Context context, int workoutType) {
      // Type 21 returns the list for the next day index exactly as ChallengeProgressStore gives
      // it.
      if (isRoutineType(workoutType)) {
         List<Action> list =
            ChallengeProgressStore.loadExercises(context,
               ChallengeProgressStore.getNextDayIndex(context), workoutType);
         return list;
      }

      WorkoutChallengeDay info = loadWorkoutInfo(context, workoutType);
      // The actions of the workout's data file, or an empty list when it has none.
      return info != null ? info.actions : new ArrayList<>();
   }

   /**
    * Exercise names in action order, looked up by action id in the ExercisesUtils exercise map.
    */
   public static String[] getExerciseNames(Context context, int workoutType) {
      if (isRoutineType(workoutType)) {
         List<Action> list =
            ChallengeProgressStore.loadExercises(context,
               ChallengeProgressStore.getNextDayIndex(context), workoutType);
         // For type 21, a null action leaves a null slot, an id missing from the exercise map
         // throws, and an empty day gives null.
         if (!list.isEmpty()) {
            String[] exerciseNames = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
               Action data = list.get(i);
               if (data != null) {
                  Map<Integer, ExerciseVo> exerciseInfoMap =
                     ExercisesUtils.getInstance(context).exercises;
                  // Throws IllegalStateException when the action's exercise is missing.
                  ExerciseVo data1 = exerciseInfoMap.get(data.actionId);
                  boolean hasNullAction =false;
                  if (data1 == null) {
                     hasNullAction = true;
                  }

                  if (hasNullAction) {
                     throw new IllegalStateException("".toString());
                  } else {
                     exerciseNames[i] = data1.name;
                  }
               }
            }
            return exerciseNames;
         }
         return null;
      }
      List<ExerciseVo> list = new ArrayList();
      // For other types, ids missing from the map add null entries that become null slots; no
      // loaded data or no actions gives null.
      WorkoutChallengeDay info = loadWorkoutInfo(context, workoutType);
      // Loaded info gives the exercises of its actions.
      if (info != null) {
         for (Action action : info.actions) {
            list.add(ExercisesUtils.getInstance(context).exercises.get(action.actionId));
         }
      }

      if (list.size() > 0) {
         String[] exerciseNames = new String[list.size()];

         for (int i = 0; i < list.size(); i++) {
            ExerciseVo data = (ExerciseVo) list.get(i);
            if (data != null) {
               exerciseNames[i] = data.name;
            }
         }

         return exerciseNames;
      }
      return null;
   }

   /**
    * Sums each action's time; a null action throws NullPointerException when its time is read.
    */
   public static int getTotalSeconds(Context context, int workoutType, int startIndex) {
      List<Action> list;
      if (isRoutineType(workoutType)) {
         list = ChallengeProgressStore.loadExercises(context,
            ChallengeProgressStore.getNextDayIndex(context), workoutType);
         // startIndex counts only for type 21, when it is positive and more than one action lies
         // at or after it: with 10 actions, startIndex 8 sums actions 8 and 9, but startIndex 9
         // leaves 10 - 9 = 1, so the whole day is summed.
         if (startIndex > 0 && list.size() - startIndex > 1) {
            list = list.subList(startIndex, list.size());
         }
      } else {
         // Other types ignore startIndex and sum every action.
         list = getActions(context, workoutType);
      }

      // The workout's length in seconds: each action's seconds, or its count at a second a rep.
      int seconds = 0;
      Iterator<Action> it = list.iterator();
      while (it.hasNext()) {
         Action action = it.next();
         seconds += action.time;
      }

      return seconds;
   }

   /**
    * Returns the image list for an id, and on a cache miss loads the whole asset file into the map
    * first.
    */
   public static ItemList getImageUris(Context context, int workoutType) {
      ItemList thisList = imageUriMap.get(workoutType);
      if (thisList != null) {
         return thisList;
      }

      PreferenceStore prefs = getPrefs(context);
      // A stored version other than 10 resets ALL_IMAGE_URI to empty and records version 10; the
      // map is still rebuilt from the asset below either way.
      int version = prefs.getInt("uri_map_version", 0);
      if (version != 10) {
         prefs.putString("ALL_IMAGE_URI", "");
         prefs.putInt("uri_map_version", 10);
      }

      Log.e("--cacheAllImageUri--", "--cacheAllImageUri--");
      String jsonString = "";

      try {
         // If opening fails, the error is printed and jsonString stays empty, so nothing is parsed
         // and the final lookup returns null, since the map missed above.
         InputStream in = null;
         try {
            in = context.getAssets().open("json/uri_map.json");
         } catch (IOException e) {
            e.printStackTrace();
         } catch (Exception ex) {
            ex.printStackTrace();
         } finally {
            // The stream is read in finally only after a successful open; available() sets the
            // buffer size, and new String decodes the bytes with the platform default charset.
            if (in != null) {
               int size = in.available();
               byte[] buffer = new byte[size];
               in.read(buffer);
               jsonString = new String(buffer);
            }

            if (in != null) {
               try {
                  in.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

         // Expects a JSON array of objects, each with an int id and a uris array of uri/speed
         // pairs; each entry becomes an ItemList of NameCountPair in file order, and every id in
         // the file is cached, not only the one asked for.
         if (!TextUtils.isEmpty(jsonString)) {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
               JSONObject item = array.getJSONObject(i);
               int id = item.getInt("id");

               JSONArray uriArray = item.getJSONArray("uris");
               ArrayList<NameCountPair> uris = new ArrayList<>();
               for (int j = 0; j < uriArray.length(); j++) {
                  JSONObject applyItem = uriArray.getJSONObject(j);
                  uris.add(new NameCountPair(applyItem.getString("uri"), applyItem.getInt("speed")));
               }
               imageUriMap.put(id, new ItemList(uris));
            }
         }
      } catch (Exception e) {
         // A parse error is printed, and entries stored before it stay in the map.
         e.printStackTrace();
      }

      // An id absent from the file is not cached, so each later call for it reads and parses the
      // asset again and returns null.
      return imageUriMap.get(workoutType);
   }

   /**
    * Fills a string resource's three format arguments with the workoutType and count strings and
    * the app's store page address, in that order.
    */
   public static String getFormattedString(Context context, int resId, String workoutType, String count) {
      return context.getResources().getString(resId,
         workoutType,
         count,
         "https://play.google.com/store/apps/details?id=weightloss.loseweight.workout.fitness");
   }

   /**
    * Maps exercise ids of the actions to their image lists; null actions and ids without images
    * are skipped, and a null list gives an empty map.
    */
   public static Map<Integer, ItemList> buildImageUriMap(Context context, List<Action> actions) {
      Map<Integer, ItemList> resultMap = new HashMap();
      if (actions != null) {
         int size = actions.size();
         for (int i = 0; i < size; i++) {
            Action action = actions.get(i);
            if (action != null) {
               // Keyed by exercise id, so repeated exercises share one entry.
               int actionId = action.actionId;
               ItemList itemList = getImageUris(context, actionId);
               if (itemList != null) {
                  resultMap.put(actionId, itemList);
               }
            }
         }
      }
      return resultMap;
   }

   /**
    * Reuses the cached data for the type's key unless the cache misses or the preference store
    * holds a non-empty string under that key; then TimeUtils.read loads it again, and only a
    * non-null result replaces the cache entry.
    */
   public static WorkoutChallengeDay loadWorkoutInfo(Context context, int workoutType) {
      String key = getWorkoutKey(workoutType);
      WorkoutChallengeDay info = jsonCache.get(key);
      if (info == null || !TextUtils.isEmpty(getPrefs(context).getString(key, ""))) {
         // A failed reload returns null even when an older copy was cached, because info is
         // overwritten before the check.
         info = TimeUtils.read(context, key, WorkoutChallengeDay.class);
         if (info != null) {
            jsonCache.put(key, info);
         }
      }

      return info;
   }

   /**
    * The exercises of a list as shown (id and time, in the shown order) as the workout's actions.
    */
   public static ArrayList<Action> toActions(List<Reminder> steps) {
      ArrayList<Action> actions = new ArrayList<>();
      for (Reminder step : steps) {
         // restTime is left at its default of 0 for every built action.
         Action action = new Action();
         action.actionId = step.id;
         action.time = step.time;
         actions.add(action);
      }
      return actions;
   }

   /**
    * Saves the actions as the workout's data (type 21: the chosen challenge day), which the readers
    * above then take before the shipped file.
    */
   public static void saveActions(Context context, int workoutType, List<Action> actions) {
      // Type 21 saves under a u/d_ key for the next challenge day index, for example index 3 gives
      // u/d_3; other types use their getWorkoutKey name.
      String key = isRoutineType(workoutType)
         ? "u/d_" + ChallengeProgressStore.getNextDayIndex(context) : getWorkoutKey(workoutType);
      WorkoutChallengeDay day = new WorkoutChallengeDay();
      day.actions = new ArrayList<>(actions);
      // Gson serializes the day at once, so the saved text holds the actions as they are at this
      // call.
      AppPrefs.saveString(context, key, new Gson().toJson(day));
      // Removing the key from both caches makes the next read of it miss the cache and load the
      // saved text.
      jsonCache.remove(key);
      ChallengeProgressStore.EXERCISE_CACHE.remove(key);
   }

   /**
    * Types 11 to 20 and 22 map to data file names; 21 and any other value give an empty string.
    */
   public static String getWorkoutKey(int workoutType) {
      switch (workoutType) {
         case 20:
            return "d_routines_morning";
         case 22:
            return "d_routines_sleep";
         case 11:
            return "d_butt_1";
         case 12:
            return "d_butt_2";
         case 13:
            return "d_butt_3";
         case 14:
            return "d_abs_1";
         case 15:
            return "d_abs_2";
         case 16:
            return "d_abs_3";
         case 17:
            return "d_thigh_1";
         case 18:
            return "d_thigh_2";
         case 19:
            return "d_thigh_3";
      }
      return "";
   }

   /**
    * Types 11 to 20 and 22 have their own cover; 21 and unknown types fall back to the full-body
    * cover.
    */
   public static int getCoverResId(int workoutType) {
      switch (workoutType) {
         case 11:
            return R.drawable.cover_butt_1;
         case 12:
            return R.drawable.cover_butt_2;
         case 13:
            return R.drawable.cover_butt_3;
         case 14:
            return R.drawable.cover_abs_1;
         case 15:
            return R.drawable.cover_abs_2;
         case 16:
            return R.drawable.cover_abs_3;
         case 17:
            return R.drawable.cover_thigh_1;
         case 18:
            return R.drawable.cover_thigh_2;
         case 19:
            return R.drawable.cover_thigh_3;
         case 20:
            return R.drawable.cover_morning;
         case 22:
            return R.drawable.cover_sleep;
      }
      return R.drawable.cover_fullbody;
   }

   /**
    * Lazily builds one shared PreferenceStore; the context of the first call is the one it keeps,
    * and later contexts are not used.
    */
   public static PreferenceStore getPrefs(Context context) {
      if (prefs == null) {
         prefs = new PreferenceStore(context);
      }

      return prefs;
   }

   /**
    * Only type 21 takes the ChallengeProgressStore path in the methods above.
    */
   public static boolean isRoutineType(int workoutType) {
      return workoutType == 21;
   }

   /**
    * Level titles join the body-part string and the level string with a space, for example type 15
    * gives the abs string, a space, then the intermediate string; unknown types give an empty
    * string.
    */
   public static String getWorkoutTitle(Context context, int workoutType) {
      switch (workoutType) {
         case 20:
            return context.getString(R.string.morning);
         case 22:
            return context.getString(R.string.sleep_workout);
         case 11:
            return context.getString(R.string.butt) + " " + context.getString(R.string.beginner);
         case 12:
            return context.getString(R.string.butt) + " " +
               context.getString(R.string.intermediate);
         case 13:
            return context.getString(R.string.butt) + " " + context.getString(R.string.advanced);
         case 14:
            return context.getString(R.string.abs) + " " + context.getString(R.string.beginner);
         case 15:
            return context.getString(R.string.abs) + " " + context.getString(R.string.intermediate);
         case 16:
            return context.getString(R.string.abs) + " " + context.getString(R.string.advanced);
         case 17:
            return context.getString(R.string.thigh) + " " + context.getString(R.string.beginner);
         case 18:
            return context.getString(R.string.thigh) + " " +
               context.getString(R.string.intermediate);
         case 19:
            return context.getString(R.string.thigh) + " " +
               context.getString(R.string.advanced);
         case 21:
            return context.getString(R.string.full_body);
      }
      return "";
   }

   /**
    * Groups types by body part: 11 to 13, 14 to 16 and 17 to 19 each share a subtitle, as do 20
    * and 22; unknown types return an empty string without a resource lookup.
    */
   public static String getWorkoutSubtitle(Context context, int workoutType) {
      int id;
      switch (workoutType) {
         case 11:
         case 12:
         case 13:
            id = R.string.butt_workout;
            break;
         case 14:
         case 15:
         case 16:
            id = R.string.abs_workout;
            break;
         case 17:
         case 18:
         case 19:
            id = R.string.thigh_workout;
            break;
         case 20:
         case 22:
            id = R.string.routines;
            break;
         case 21:
            id = R.string.full_body_subtitle;
            break;
         default:
            return "";
      }

      return context.getString(id);
   }

   /**
    * Returns -1 when no time was ever saved for the type under the key that saveLastExerciseTime
    * uses.
    */
   public static long getLastExerciseTime(Context context, int workoutType) {
      StringBuilder sb = new StringBuilder();
      sb.append("last_exercise_time_by_workout_type");
      sb.append(workoutType);
      String key = sb.toString();
      return getPrefs(context).getLong(key, -1L);
   }
}
