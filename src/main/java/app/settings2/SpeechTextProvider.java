/*
 * Builds the list of phrases the text-to-speech layer works with for a workout. loadVoices first
 * stores each spoken prompt in the WorkoutSettings singleton, either as fixed English text or from
 * the app's string resources. It then gathers lowercase exercise names, the ready prompt, every
 * round phrase up to the saved round count, the other prompts and the numbers 0 to 50 into a set
 * that drops duplicates. Each entry is finally wrapped in a VoiceLanguage. The provider itself is
 * created on the first getInstance call and reused after that.
 */
package app.settings2;

import android.content.Context;
import android.content.res.Resources;

import app.exercise.model.ExerciseVo;
import app.tts.VoiceLanguage;
import app.tts.callback.VoiceLoader;

import com.zj.lib.guidetips.ExercisesUtils;

import ResourceUtilsPackage.TextJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import weightloss.loseweight.workout.fitness.R;

public class SpeechTextProvider implements VoiceLoader {
    public static SpeechTextProvider instance;

    public static SpeechTextProvider getInstance() {
        if (instance == null) {
            instance = new SpeechTextProvider();
        }
        return instance;
    }

    @Override
    public ArrayList<VoiceLanguage> loadVoices(Context context, boolean z, Resources resources) {
        // When z is true, every prompt and exercise name comes in English whatever the device
        // language. Otherwise prompts come from resources and names from the exercise map already
        // loaded.
        if (z) {
            WorkoutSettings.getInstance(context).readyText = "Ready to go";
            // The 1s and 2s markers are placeholders, replaced further down by the current round
            // and the total.
            WorkoutSettings.getInstance(context).roundText = "round 1s of 2s";
            WorkoutSettings.getInstance(context).restText = "Have a rest";
            WorkoutSettings.getInstance(context).nextText = "the next";
            WorkoutSettings.getInstance(context).startText = "start with";
            WorkoutSettings.getInstance(context).doneText = "well done congratulations";
            WorkoutSettings.getInstance(context).goText = "go";
            WorkoutSettings.getInstance(context).halfTimeText = "half the time";
            WorkoutSettings.getInstance(context).switchSideText = "switch side";
            WorkoutSettings.getInstance(context).testVoiceText = "Did you hear the test voice?";
            WorkoutSettings.getInstance(context).exerciseText = "Do the exercise";
            WorkoutSettings.getInstance(context).secondsLabel = "Seconds";
            WorkoutSettings.getInstance(context).eachSideLabel = "Each Side";
            WorkoutSettings.getInstance(context).completedExercises = loadExerciseNames(context, true);
        } else {
            WorkoutSettings.getInstance(context).readyText = resources.getString(R.string.ready_go);
            WorkoutSettings.getInstance(context).roundText = resources.getString(R.string.v_round);
            WorkoutSettings.getInstance(context).restText = resources.getString(R.string.have_rest);
            WorkoutSettings.getInstance(context).nextText = resources.getString(R.string.v_the_next);
            WorkoutSettings.getInstance(context).startText = resources.getString(R.string.v_start_with);
            WorkoutSettings.getInstance(context).doneText = resources.getString(R.string.v_done);
            WorkoutSettings.getInstance(context).goText = resources.getString(R.string.v_go);
            WorkoutSettings.getInstance(context).halfTimeText = resources.getString(R.string.v_half_time);
            WorkoutSettings.getInstance(context).switchSideText = resources.getString(R.string.switch_side);
            WorkoutSettings.getInstance(context).testVoiceText = resources.getString(R.string.test_result_tip);
            WorkoutSettings.getInstance(context).exerciseText = resources.getString(R.string.v_do_the_exercise);
            WorkoutSettings.getInstance(context).secondsLabel = resources.getString(R.string.seconds);
            WorkoutSettings.getInstance(context).eachSideLabel = resources.getString(R.string.td_each_side);
            WorkoutSettings.getInstance(context).completedExercises = loadExerciseNames(context, false);
        }
        // A HashSet keeps one copy of each phrase, and its iteration order is not defined, so the
        // returned list has no fixed order.
        HashSet hashSet = new HashSet();
        hashSet.addAll(WorkoutSettings.getInstance(context).completedExercises);
        hashSet.add(WorkoutSettings.getInstance(context).readyText.toLowerCase());
        int intValue = AppPrefs.getIntValue(context, "task_round", 1);
        // For a round count of n this adds n(n+1)/2 phrases, one for each round i2 of each total
        // i. With task_round 2 the English template gives round 1 of 1, round 1 of 2 and round 2
        // of 2, and a count of 0 or less adds none.
        for (int i = 1; i <= intValue; i++) {
            for (int i2 = 1; i2 <= i; i2++) {
                hashSet.add(WorkoutSettings.getInstance(context).roundText.replace("1s", String.valueOf(i2)).replace("2s", String.valueOf(i)).toLowerCase());
            }
        }
        // Each prompt from restText to secondsLabel goes to TextJoiner.addLowerCase together with
        // the set, and the result of each call supplies the next prompt field. The last call's
        // eachSideLabel is lowercased and added here directly.
        hashSet.add(TextJoiner.addLowerCase(TextJoiner.addLowerCase(TextJoiner.addLowerCase(TextJoiner.addLowerCase(
                TextJoiner.addLowerCase(TextJoiner.addLowerCase(TextJoiner.addLowerCase(TextJoiner.addLowerCase(
                TextJoiner.addLowerCase(TextJoiner.addLowerCase(WorkoutSettings.getInstance(context).restText,
                hashSet, context).nextText, hashSet, context).startText, hashSet, context).goText, hashSet, context).doneText,
                hashSet, context).halfTimeText, hashSet, context).switchSideText, hashSet, context).testVoiceText,
                hashSet, context).exerciseText, hashSet, context).secondsLabel, hashSet, context).eachSideLabel.toLowerCase());
        // Adds the 51 numbers 0 through 50 as strings.
        for (int i3 = 0; i3 <= 50; i3++) {
            hashSet.add(i3 + "");
        }
        ArrayList<VoiceLanguage> arrayList = new ArrayList<>();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            arrayList.add(new VoiceLanguage((String) it.next()));
        }
        return arrayList;
    }

    /**
     * Returns the lowercased names of all exercises in the chosen map, skipping null entries and
     * adding an empty string for a null name. A null map gives an empty list.
     */
    public final ArrayList<String> loadExerciseNames(Context context, boolean z) {
        Map<Integer, ExerciseVo> loadExercises;
        ArrayList<String> arrayList = new ArrayList<>();
        new HashMap();
        ExercisesUtils exercisesUtils = ExercisesUtils.getInstance(context);
        if (z) {
            loadExercises = exercisesUtils.loadExercises(Locale.ENGLISH.getLanguage());
        } else {
            loadExercises = exercisesUtils.exercises;
        }
        if (loadExercises != null) {
            for (Integer num : loadExercises.keySet()) {
                ExerciseVo exerciseVo = loadExercises.get(num);
                if (exerciseVo != null) {
                    String str = exerciseVo.name;
                    if (str == null) {
                        str = "";
                    }
                    arrayList.add(str.toLowerCase());
                }
            }
        }
        return arrayList;
    }
}
