/*
 * Launches the exercise player from the instruction screen. It logs the start, triggers an ad
 * load, saves the edited action list when it differs from the group's steps, picks the starting
 * exercise, stores the challenge day, and starts ExerciseActivity with request code 1.
 */
package app.instruction;

import android.content.Intent;
import android.view.View;

import ads.nativebanner.AdHelper;

import app.core.Analytics;
import app.core.EventReporter;
import app.model.ScheduleGroup;
import app.share.WorkoutHelper;

import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;

public final class StartExerciseClickListener implements View.OnClickListener {
    public final InstructionActivity activity;

    public StartExerciseClickListener(InstructionActivity instructionActivity) {
        this.activity = instructionActivity;
    }

    @Override
    public final void onClick(View view) {
        InstructionActivity activity = this.activity;
        Analytics.sendEvent(activity, activity.getScreenName(), "点击开始运动", "");
        EventReporter.getInstance().reportEvent(activity.getScreenName() + "-点击开始运动");
        AdHelper.loadAd(activity);
        Analytics.sendEvent(activity, "Medical examination form", "运动统计", "运动开始数");
        Intent intent = activity.getIntent();
        int beginIndex = 0;
        // Both extras default to 0 when absent, so a plain launch starts on day 0 at the first
        // exercise.
        int currentDay = intent.getIntExtra("currentDay", 0);
        int beginExercise = activity.getIntent().getIntExtra("beginExercise", 0);
        ScheduleGroup model = activity.model;
        // The exercises as reordered or removed on this screen are the ones the player reads.
        if (!activity.adapter.actions.equals(model.steps)) {
            WorkoutHelper.saveActions(activity, model.id, WorkoutHelper.toActions(activity.adapter.actions));
        }
        // start over from the first exercise when at most one is left
        if (activity.adapter.actions.size() - beginExercise <= 1) {
            // For example, 10 actions with beginExercise 9 leave 1, so the run starts at 0. For
            // workout 21, the day's full-body progress is also stored as 0.
            if (model.id == 21) ChallengeProgressStore.saveFullBodyProgress(activity, currentDay, 0);
        } else {
            // For example, 10 actions with beginExercise 4 leave 6, so the run starts at exercise
            // 4.
            beginIndex = beginExercise;
        }
        // Saved after any reset, so the stored day always matches the plan day being launched.
        ChallengeProgressStore.setChallengeDayIndex(activity, currentDay, activity.model.id);
        Intent exerciseIntent = new Intent(activity, ExerciseActivity.class);
        // The player receives the workout id, the chosen start index and the day, and
        // fromInstruction marks that it was launched from this screen.
        exerciseIntent.putExtra("type", activity.model.id);
        exerciseIntent.putExtra("fromInstruction", true);
        exerciseIntent.putExtra("beginExercise", beginIndex);
        exerciseIntent.putExtra("currentDay", currentDay);
        activity.startActivityForResult(exerciseIntent, 1);
    }
}
