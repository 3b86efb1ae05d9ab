/*
 * Tab fragment that lists two fixed workout routines in a RecyclerView. It can open the
 * instruction screen for the one the user taps. onCreateView builds the item list first, then
 * hands it to a WorkoutTabAdapter, and refreshList rebuilds it the same way. Tapping an item saves
 * the language and workout key in AppPrefs, then launches InstructionActivity. The fragment also
 * keeps the host IndexActivity's toolbar title and status bar in step whenever it becomes visible
 * or resumes.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.ChoiceItem;
import app.model.ScheduleGroup;
import app.share.WorkoutHelper;
import app.settings2.AppPrefs;
import app.settings2.WorkoutSettings;
import app.core.LanguageHelper;
import app.core.Analytics;
import app.core.EventReporter;
import app.ui.adapter.WorkoutTabAdapter;
import app.ui.adapter.holder.LastWorkoutHolder;
import app.model.ViewItem;
import app.result.LoggingFragment;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;

public class RoutinesFragment extends LoggingFragment implements LastWorkoutHolder.ContinueClickListener {
    /**
     * Replaced with a new list by loadDefaultRoutines, so any holder of the old list must be given
     * the new one.
     */
    public ArrayList<ViewItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public WorkoutTabAdapter adapter;
    /**
     * Set in both onAttach and onCreateView, and used as the context for nearly every call.
     */
    public Activity activity;
    public Button tipsButton;
    public View rootView;

    @Override
    public String getPageName() {
        return "RoutinesFragment";
    }

    /**
     * The workout's length in whole minutes, rounded up, plus the minutes string.
     */
    public final String formatDuration(int type) {
        if (!isAdded()) {
            return "";
        }
        int seconds = WorkoutHelper.getTotalSeconds(activity, type, 0);
        // Seconds are rounded up to whole minutes: 0 gives 0, 60 gives 1, and 61 gives 2, followed
        // by the localized word for minutes.
        return (seconds + 59) / 60 + " " + getString(R.string.minutes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        activity = getActivity();
        // Inflated with no parent, so layout parameters declared on the XML root are not applied.
        rootView = inflater.inflate(R.layout.fragment_tab_workout, null);
        // Adds a 10dp top padding above the list.
        rootView.setPadding(0, app.util.TimeUtils.dpToPx(activity, 10.0F), 0, 0);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tipsButton = rootView.findViewById(R.id.btn_tips);
        if (isAdded()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new WorkoutItemSpacing(activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_header_spacing),
                    activity.getResources().getDimensionPixelSize(R.dimen.workout_tab_item_spacing)));
            recyclerView.addOnScrollListener(new WorkoutScrollListener(this));
            // Must run before the adapter is built, because the adapter receives this items list.
            loadDefaultRoutines();
            if (adapter != null) adapter = null;
            adapter = new WorkoutTabAdapter(activity, items, this, null, null, null, null, null, new NoOpItemSelectListener(this));
            recyclerView.setAdapter(adapter);
            tipsButton.setVisibility(View.GONE);
        }
        if (isAdded()) {
            // Runs after the list is set up and only while attached.
            AppPrefs.initDefaults(activity);
        }
        return rootView;
    }

    public final void loadDefaultRoutines() {
        if (!isAdded()) return;
        items = new ArrayList<>();
        // Both entries use the workout type as their first argument and show the rounded-up
        // duration from formatDuration.
        items.add(new ChoiceItem(20, R.drawable.cover_morning, WorkoutHelper.getWorkoutTitle(activity, 20), formatDuration(20), 0));
        items.add(new ChoiceItem(22, R.drawable.cover_sleep, WorkoutHelper.getWorkoutTitle(activity, 22), formatDuration(22), 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) adapter = null;
    }

    public void refreshList() {
        if (!isAdded()) return;
        // Only reloads once the adapter exists, which happens in onCreateView.
        if (adapter != null && items != null) {
            loadDefaultRoutines();
            // loadDefaultRoutines made a new list, so the adapter is pointed at it before
            // notifying; without this the adapter would keep showing the old list.
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
        tipsButton.setVisibility(View.GONE);
    }

    public final void updateActivityTitle() {
        if (activity != null && activity instanceof IndexActivity) {
            ((IndexActivity) activity).setToolbarTitle(R.string.routines);
            ((IndexActivity) activity).setStatusBarStyle(false);
        }
    }

    @Override
    public void onContinueClick(int workoutType) {
        if (!isAdded()) return;
        // The argument is used as a position into adapter.items. That item's viewType then serves
        // as the workout type for logging, the saved key and the launched schedule.
        int type = adapter.items.get(workoutType).viewType;
        Analytics.sendEvent(activity, "热身-RoutinesTab", "点击workout item", "type=" + type);
        EventReporter.getInstance().reportEvent("热身-RoutinesTab-点击workout item-type=" + type);
        if (isAdded()) {
            AppPrefs.markWorkoutClicked(activity, type);
            // The language and the data file key are saved before launch, so the instruction
            // screen starts with the chosen language and routine already set.
            LanguageHelper.setLanguage(activity, AppPrefs.getIntValue(activity, "langage_index", -1));
            AppPrefs.saveString(activity, "curr_data_file_path", WorkoutHelper.getWorkoutKey(type));
            InstructionActivity.launch(activity, 0, 0, ScheduleGroup.load(activity, type));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (activity != null) {
            // Applies the saved language index as soon as the fragment attaches; -1 is the default
            // when none is saved.
            LanguageHelper.setLanguage(activity, AppPrefs.getIntValue(activity, "langage_index", -1));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateActivityTitle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // The list is only rebuilt on resume when the shared WorkoutSettings isPaused flag is
            // set. The title is refreshed on every resume.
            if (WorkoutSettings.getInstance(activity).isPaused) {
                refreshList();
            }
            updateActivityTitle();
        }
    }

    /**
     * Spacing for list rows chosen by view type. Types 9 and 10 get headerSpacing below them and
     * type 4 gets itemSpacing. Every other type gets zero on all sides.
     */
    public static class WorkoutItemSpacing extends RecyclerView.ItemDecoration {
        public final int headerSpacing;
        public final int itemSpacing;

        public WorkoutItemSpacing(int a, int b) {
            headerSpacing = a;
            itemSpacing = b;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Looks up the row's view type through the adapter using the child's layout position.
            int viewType = recyclerView.getAdapter().getItemViewType(recyclerView.getChildLayoutPosition(view));
            recyclerView.getAdapter().getItemCount();
            if (viewType == 9 || viewType == 10) {
                rect.top = 0;
                rect.left = 0;
                rect.right = 0;
                rect.bottom = headerSpacing;
            } else {
                rect.top = 0;
                rect.left = 0;
                // Left, top and right are always zero; only the bottom gap depends on the type.
                if (viewType == 4) {
                    rect.right = 0;
                    rect.bottom = itemSpacing;
                } else {
                    rect.bottom = 0;
                    rect.right = 0;
                }
            }
        }
    }
}
