/*
 * Loads the exercise library, each workout type's plan, animation frames and challenge progress
 * from the app's assets and preferences under Robolectric, and checks the calorie estimate. The
 * assertions pin values from the bundled data, such as entry 2 being "Squats" and the counts for
 * type 14, so changing the assets means changing these numbers.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.CalorieCalculator;
import app.core.ExerciseAnimator;
import app.instruction.ChallengeProgressStore;
import app.model.Reminder;
import app.model.ScheduleGroup;
import app.share.WorkoutHelper;

/**
 * The exercise library, the workouts' exercise lists and animation frames from the app's assets,
 * and the calorie and challenge rules they feed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void exerciseLibraryLoadsNamesForTheDefaultLocale() {
        ExercisesUtils library = ExercisesUtils.getInstance(context);
        assertEquals("en", library.locale);
        assertEquals("Squats", library.exercises.get(2).name);
        assertFalse(library.getTipsByExercise().isEmpty());
    }

    @Test
    public void everyWorkoutTypeLoadsItsExerciseList() {
        // Types 11 through 22, twelve in all, must each load with their own id, at least one step,
        // and steps that have a title and items.
        for (int type = 11; type <= 22; type++) {
            ScheduleGroup plan = ScheduleGroup.load(context, type);
            assertEquals(type, plan.id);
            assertFalse("type " + type, plan.steps.isEmpty());
            for (Reminder step : plan.steps) {
                assertFalse("type " + type, step.title.isEmpty());
                assertNotNull("type " + type, step.items);
            }
        }
        // Names and counts come from each action of the plan (abs beginner: jumping jacks 20 s, 12 crunches, ...).
        assertEquals("Crunches", WorkoutHelper.getExerciseNames(context, 14)[1]);
        // Counts for the five actions of type 14.
        assertArrayEquals(new int[]{20, 12, 20, 10, 20}, WorkoutHelper.getCountArray(context, 14));
    }

    @Test
    public void anExerciseAnimationShowsItsFirstFrame() {
        ImageView view = new ImageView(context);
        // The frames of exercise 2 are requested at 24 by 24; the first call shows the first
        // frame, whose bitmap width is checked.
        new ExerciseAnimator(context, view, WorkoutHelper.getImageUris(context, 2), 24, 24).showNextFrame();
        assertEquals(24, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theChosenChallengeDayGivesTheWorkoutAndStopsAtTheLastDay() {
        ChallengeProgressStore.setSelectedDayIndex(context, 30);
        // Day 30 is clamped to 27, the last day index.
        assertEquals(27, ChallengeProgressStore.getSelectedDayIndex(context));
        // Type 21 then loads that last day: five steps, the first lasting 35.
        ScheduleGroup lastDay = ScheduleGroup.load(context, 21);
        assertEquals(5, lastDay.steps.size());
        assertEquals(35, lastDay.steps.get(0).time);

        ChallengeProgressStore.saveFullBodyProgress(context, 1, 2);
        ChallengeProgressStore.saveFullBodyProgress(context, 3, 5);
        Map<Integer, Integer> expected = new HashMap<>();
        expected.put(1, 2);
        expected.put(3, 5);
        // Each saved pair is kept under its own key.
        assertEquals(expected, ChallengeProgressStore.getFullBodyProgress(context));
    }

    @Test
    public void caloriesGrowWithTheWorkoutTimeAndNeedAnAge() {
        Calendar birth = Calendar.getInstance();
        // A birth date 30 years back gives an age of 30.
        birth.add(Calendar.YEAR, -30);
        // 8 minutes of a 30-minute estimate: (480*13*8/60 * 1.15 * 186/200 - 30*0.3 - 60*0.2) * 8/30 * 0.89
        assertEquals(206.2, CalorieCalculator.estimateCalories(context, 480, 60, birth.getTimeInMillis(), 480), 0.05);
        // A birth time of 0 yields 0 calories, the case the test name treats as having no age.
        assertEquals(0, CalorieCalculator.estimateCalories(context, 480, 60, 0, 480), 0);
    }
}
