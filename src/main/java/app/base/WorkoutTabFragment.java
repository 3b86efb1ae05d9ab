/*
 * Shows the home workout tab. buildItems turns the progress preferences and the saved group order
 * into a list of ViewItems for WorkoutTabAdapter, and clicks launch either the challenge screen or
 * the instruction screen. The list's scroll position is kept in scrollPosition and scrollOffset,
 * written to WorkoutSettings before leaving and read back by ScrollRestoreRunnable.
 * onActivityResult and onResume rebuild the list while keeping a trailing LayoutItem.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.core.Analytics;
import app.core.EventReporter;
import app.core.LanguageHelper;
import app.exercise.model.IndexedLabel;
import app.model.ButtonItem;
import app.model.ChoiceItem;
import app.model.LayoutItem;
import app.model.NoteItem;
import app.model.ProgressItem;
import app.model.ScheduleGroup;
import app.model.TextItem;
import app.model.TitleItem;
import app.model.ViewItem;
import app.settings2.AppPrefs;
import app.settings2.WorkoutSettings;
import app.share.WorkoutHelper;
import app.ui.adapter.WorkoutTabAdapter;
import app.ui.adapter.holder.LastWorkoutHolder;
import app.ui.adapter.holder.WorkoutViewHolder;
import app.tts.TtsManager;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.IndexSortActivity;
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;
import weightloss.loseweight.workout.fitness.ui.training.twentyonedays.TwentyOneDaysChallengeActivity;

/**
 * The fragment acts as its own adapter listener for both workout clicks and continue clicks.
 */
public class WorkoutTabFragment extends BaseAdFragment implements WorkoutViewHolder.WorkoutClickListener, LastWorkoutHolder.ContinueClickListener {
    public static final int DEFAULT_POSITION = 0;
    public WorkoutTabAdapter adapter;
    public Button tipsButton;
    public RecyclerView recyclerView;
    public FloatingActionButton playButton;
    public Activity activity;
    /**
     * Replaced, not cleared, by each buildItems call. After a rebuild the adapter holds this same
     * list.
     */
    public ArrayList<ViewItem> workoutItems = new ArrayList<>();
    public View rootView;


    /**
     * Saved to WorkoutSettings.warmUpTime by saveWorkoutPosition and restored from it by
     * ScrollRestoreRunnable.
     */
    public int scrollOffset;


    /**
     * Saved to WorkoutSettings.exerciseTime. ScrollRestoreRunnable only scrolls while this is not
     * negative.
     */
    public int scrollPosition;

    @Override
    public void onContinueClick(int type) {
        if (!isAdded()) return;
        int type2 = adapter.items.get(type).viewType;
        Analytics.sendEvent(activity, "\u9996\u9875-WorkoutTab", "\u70b9\u51fbworkout item", "type=" + type2);
        EventReporter.getInstance().reportEvent("\u9996\u9875-WorkoutTab-\u70b9\u51fbworkout item-type=" + type2);
        continueWorkout(type2);
    }

    @Override
    public void onWorkoutClick(final int type) {
        if (!isAdded()) return;
        // The position is saved before the new activity starts, so the list returns to the same
        // place on the way back.
        AppPrefs.markWorkoutClicked(activity, type);
        Analytics.sendEvent(activity, "\u9996\u9875-WorkoutTab", "\u70b9\u51fbworkout item", "type=" + type);
        saveWorkoutPosition();
        if (activity != null) {
            Intent intent = new Intent(activity, TwentyOneDaysChallengeActivity.class);
            intent.putExtra("workout_type", type);
            activity.startActivity(intent);
        }
    }

    /**
     * Re-applies the saved language and stores the workout's key as curr_data_file_path. It then
     * opens the instruction screen with the schedule loaded for this type.
     */
    public final void continueWorkout(int type) {
        if (!isAdded()) return;
        AppPrefs.markWorkoutClicked(activity, type);
        LanguageHelper.setLanguage(activity, AppPrefs.getIntValue(activity, "langage_index", -1));
        AppPrefs.saveString(activity, "curr_data_file_path", WorkoutHelper.getWorkoutKey(type));
        saveWorkoutPosition();
        InstructionActivity.launch(activity, 0, 0, ScheduleGroup.load(activity, type));
    }

    /**
     * Writes the offset into warmUpTime and the position into exerciseTime, the same pairing
     * ScrollRestoreRunnable reads.
     */
    public final void saveWorkoutPosition() {
        WorkoutSettings.getInstance(getContext()).warmUpTime = scrollOffset;
        WorkoutSettings.getInstance(getContext()).exerciseTime = scrollPosition;
    }

    @Override
    public String getLogTag() {
        return "WorkOutTabFragment";
    }

    /**
     * Only an IndexActivity host gets the title and status bar style. Any other host, or none, is
     * skipped.
     */
    public final void updateToolbar() {
        if (activity == null || !(activity instanceof IndexActivity)) {
            return;
        }
        ((IndexActivity) activity).setToolbarTitle(R.string.toolbar_title);
        ((IndexActivity) activity).setStatusBarStyle(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        if (activity != null) {
            LanguageHelper.setLanguage(activity, AppPrefs.getIntValue(activity, "langage_index", -1));
        }
    }

    /**
     * The list order is: a ButtonItem when total progress exists, then either a ProgressItem or a
     * TitleItem, then each group in saved sort order. Sort order [1, 0] gives the abs note and
     * three choices, then the full-body note and text item.
     */
    public final void buildItems() {
        if (!isAdded()) return;
        workoutItems = new ArrayList<>();
        if (AppPrefs.hasTotalProgress(activity)) {
            workoutItems.add(new ButtonItem());
        }
        // The start-day key defaults to 1, so a set exercise_goal alone is enough unless the start
        // day was stored as -1.
        if ((AppPrefs.getIntValue(getContext(), "exercise_goal", -1) != -1) && AppPrefs.getIntValue(getContext(), "exercise_goal_start_day_of_week", 1) != -1) {
            workoutItems.add(new ProgressItem());
        } else {
            workoutItems.add(new TitleItem());
        }
        ArrayList<IndexedLabel> sortItems = IndexSortActivity.loadSortItems(getContext());
        // Null sort entries are skipped, and the loop index becomes the group's position.
        for (int i = 0; i < sortItems.size(); i++) {
            IndexedLabel sortIndex = sortItems.get(i);
            if (sortIndex != null) {
                workoutItems.addAll(buildGroupItems(sortIndex.value, i));
            }
        }
    }

    // Groups 1-3 are added to workoutItems directly; only group 0 is returned to the caller.
    public ArrayList<ViewItem> buildGroupItems(int groupType, int groupPosition) {
        if (!isAdded()) return new ArrayList<>();

        ArrayList<ViewItem> newItems = new ArrayList<>();
        Context context = getContext();
        // Names are indexed by group type minus one. Case 1 uses index 0.
        String[] groupNames = {context.getString(R.string.abs_workout),
                context.getString(R.string.butt_workout),
                context.getString(R.string.thigh_workout),
                context.getString(R.string.routines)};
        // A group type outside 0 to 3 adds nothing.
        switch (groupType) {
            case 0:
                newItems.add(new NoteItem(groupPosition, getString(R.string.full_body_subtitle)));
                // Workout type 21 is the only group-0 entry, shown as a TextItem with the
                // challenge intro text.
                TextItem generalItem = new TextItem(21, R.drawable.cover_fullbody, getString(R.string.full_body), getString(R.string.full_body_subtitle), getString(R.string.intro_week_challenge));
                newItems.add(generalItem);
                break;
            case 1:
                workoutItems.add(new NoteItem(groupPosition, groupNames[0]));
                // The first argument is the workout type, which is also passed to the title and
                // duration lookups.
                workoutItems.add(new ChoiceItem(14, R.drawable.cover_abs_1, WorkoutHelper.getWorkoutTitle(getContext(), 14), getDurationText(14), 1));
                workoutItems.add(new ChoiceItem(15, R.drawable.cover_abs_2, WorkoutHelper.getWorkoutTitle(getContext(), 15), getDurationText(15), 2));
                workoutItems.add(new ChoiceItem(16, R.drawable.cover_abs_3, WorkoutHelper.getWorkoutTitle(getContext(), 16), getDurationText(16), 3));
                break;
            case 2:
                workoutItems.add(new NoteItem(groupPosition, groupNames[1]));
                workoutItems.add(new ChoiceItem(11, R.drawable.cover_butt_1, WorkoutHelper.getWorkoutTitle(getContext(), 11), getDurationText(11), 1));
                workoutItems.add(new ChoiceItem(12, R.drawable.cover_butt_2, WorkoutHelper.getWorkoutTitle(getContext(), 12), getDurationText(12), 2));
                workoutItems.add(new ChoiceItem(13, R.drawable.cover_butt_3, WorkoutHelper.getWorkoutTitle(getContext(), 13), getDurationText(13), 3));
                break;
            case 3:
                workoutItems.add(new NoteItem(groupPosition, groupNames[2]));
                workoutItems.add(new ChoiceItem(17, R.drawable.cover_thigh_1, WorkoutHelper.getWorkoutTitle(getContext(), 17), getDurationText(17), 1));
                workoutItems.add(new ChoiceItem(18, R.drawable.cover_thigh_2, WorkoutHelper.getWorkoutTitle(getContext(), 18), getDurationText(18), 2));
                workoutItems.add(new ChoiceItem(19, R.drawable.cover_thigh_3, WorkoutHelper.getWorkoutTitle(getContext(), 19), getDurationText(19), 3));
                break;
        }
        return newItems;
    }

    public final String getDurationText(int workoutType) {
        if (!isAdded()) return "";
        int seconds = WorkoutHelper.getTotalSeconds(getContext(), workoutType, 0);
        // Rounds seconds up to whole minutes. 61 s gives (61 + 59) / 60 = 2, 60 s gives 1 and 0 s
        // gives 0.
        return (seconds + 59) / 60 + " " + getContext().getString(R.string.minutes);
    }

    private void rebuildAdapterItems() {
        // buildItems never creates a LayoutItem, so the last item is saved first and re-appended.
        // An empty adapter yields null and appends nothing.
        ViewItem last = adapter.items.isEmpty() ? null : adapter.items.get(adapter.items.size() - 1);
        buildItems();
        if (last instanceof LayoutItem) {
            workoutItems.add(last);
        }
        adapter.items = workoutItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10 (goal) and 11 (group order) with result 1 rebuild the list; other results
        // keep the current items.
        if ((requestCode == 10 || requestCode == 11) && resultCode == 1) {
            rebuildAdapterItems();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root attributes are not applied from a
        // container.
        rootView = inflater.inflate(R.layout.fragment_tab_workout, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        playButton = (FloatingActionButton) rootView.findViewById(R.id.play);
        tipsButton = (Button) rootView.findViewById(R.id.btn_tips);
        // Everything that needs the activity field runs only while the fragment is added.
        if (isAdded()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new RoutinesFragment.WorkoutItemSpacing(activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_header_spacing), activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_item_spacing)));
            recyclerView.addOnScrollListener(new ScrollPositionListener(WorkoutTabFragment.this));
            buildItems();
            if (adapter != null) {
                adapter = null;
            }
            // Each new view gets a fresh adapter over the newly built list. This fragment serves
            // as both the workout-click and continue-click listener.
            adapter = new WorkoutTabAdapter(activity, workoutItems, this, this, new SetGoalClickListener(WorkoutTabFragment.this), new SetGoalClickListener2(WorkoutTabFragment.this), new HistoryClickListener(WorkoutTabFragment.this), new SortClickListener(WorkoutTabFragment.this), new EmptyIntCallback(WorkoutTabFragment.this));
            recyclerView.setAdapter(adapter);
            // The play button stays visible only when recent_workouts holds a non-empty string.
            if (!TextUtils.isEmpty(AppPrefs.getStringValue(activity, "recent_workouts", ""))) {
            } else {
                playButton.setVisibility(View.GONE);
            }
            playButton.setOnClickListener(new FabHideClickListener(WorkoutTabFragment.this));
            // Posted as a later message so the restore runs after onCreateView returns and the
            // adapter is set.
            new Handler().post(new ScrollRestoreRunnable(WorkoutTabFragment.this));
            if (!AppPrefs.hasTotalProgress(activity)) {
                tipsButton.setVisibility(View.GONE);
            }
        }

        if (isAdded()) {
            boolean hasStarted = AppPrefs.hasTotalProgress(activity);
            Context context = activity;
            // The LayoutItem is appended only when sound generation or TTS is available and ads
            // are not removed. count - 1 is then its index.
            boolean canTts = TtsManager.getInstance().canGenerateSounds(context) || TtsManager.getInstance().canUseTts(context);
            if (canTts && !AppPrefs.getBooleanValue(activity, "remove_ads", false)) {
                WorkoutSettings.getInstance(activity);
                LayoutItem layoutItem = new LayoutItem(activity);
                adapter.items.add(layoutItem);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // A rebuild happens only while WorkoutSettings reports isPaused and an adapter exists.
            if (WorkoutSettings.getInstance(getContext()).isPaused && isAdded()) {
                if (adapter != null) {
                    if (workoutItems != null) {
                        rebuildAdapterItems();
                    }
                }
                if (!AppPrefs.hasTotalProgress(activity)) {
                    tipsButton.setVisibility(View.GONE);
                }
            }
            // A hidden tab leaves the toolbar alone, and onHiddenChanged updates it when the tab
            // is shown.
            if (!isHidden()) {
                updateToolbar();
            }
        }
    }
}
