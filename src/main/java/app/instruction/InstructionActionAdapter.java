/*
 * Shows a schedule group's steps as a RecyclerView list whose rows can be swiped away or dragged
 * to new positions. Each row shows a title, a count or time, and a paused exercise animation. The
 * steps are copied into the adapter's own list, so swipes and moves change only that copy, which
 * the instruction screen later compares with the group's steps. Each holder it creates is appended
 * to holders, and each holder's animator to videoPlayers.
 */
package app.instruction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.core.ExerciseAnimator;
import app.core.SwipeDragCallback;
import app.model.Reminder;
import app.model.ScheduleGroup;

import app.util.TimeUtils;

import weightloss.loseweight.workout.fitness.R;

public class InstructionActionAdapter extends RecyclerView.Adapter implements SwipeDragCallback.ItemActionListener {
    public ArrayList<Reminder> actions;
    public Context context;
    public final int imageHeight;
    public final int imageWidth;
    public ArrayList<ActionViewHolder> holders = new ArrayList<>();
    public int playingPosition = 0;
    /**
     * The value -1 means no row is highlighted. The row whose position equals this value gets the
     * replaced-item background when bound.
     */
    public int selectedPosition = -1;
    public ArrayList<ExerciseAnimator> videoPlayers = new ArrayList<>();

    /**
     * Sizes the exercise image to the adapter's dimensions before building its animator, so the
     * view and the animator share the same size.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View titleLayout;
        public TextView titleView;
        public ImageView imageView;
        public ExerciseAnimator videoPlayer;
        public TextView timeView;
        public LinearLayout barLayout;

        public ActionViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root);
            titleLayout = view.findViewById(R.id.title_layout);
            titleView = (TextView) view.findViewById(com.bumptech.glide.R.id.title);
            imageView = (ImageView) view.findViewById(R.id.iv_exercise);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            videoPlayer = new ExerciseAnimator(context, imageView, imageWidth, imageHeight, "Instrcutionadapter");
            videoPlayers.add(videoPlayer);
            timeView = (TextView) view.findViewById(com.bumptech.glide.R.id.time);
            barLayout = (LinearLayout) view.findViewById(R.id.ly_bar);
        }
    }

    /**
     * Null steps give an empty list, so getItemCount returns 0 instead of failing.
     */
    public InstructionActionAdapter(Activity activity, ScheduleGroup scheduleGroup) {
        context = activity;
        if (scheduleGroup.steps != null) {
            actions = new ArrayList<>(scheduleGroup.steps);
            Collections.copy(actions, scheduleGroup.steps);
        } else {
            actions = new ArrayList<>();
        }
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.instruction_action_image_height);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.instruction_action_image_height);
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so a row's id changes when rows are moved or removed.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
        Reminder reminder = actions.get(position);
        if (reminder != null) {
            actionViewHolder.titleView.setText(reminder.title);
            // A note of "s" marks a timed step, formatted by TimeUtils.formatTime. Any other note,
            // including null, shows a repeat count; for example, time 12 becomes "x 12".
            String timeString = !TextUtils.equals(reminder.note, "s") ? "x " + reminder.time : TimeUtils.formatTime(reminder.time);
            actionViewHolder.timeView.setText(timeString);
            // The tag holds the bound position and is refreshed on every rebind.
            actionViewHolder.rootView.setTag(position);
            actionViewHolder.titleLayout.setBackgroundResource(selectedPosition == position ? R.drawable.bg_replaced_item : R.color.no_color);
            if (actionViewHolder.videoPlayer != null) {
                // The animator gets the step's frames, shows one frame and stays paused, so the
                // row shows a still image until something resumes it.
                actionViewHolder.videoPlayer.actionList = reminder.items;
                actionViewHolder.videoPlayer.showNextFrame();
                actionViewHolder.videoPlayer.setPaused(true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context is replaced by the parent's, and the new holder's animator is built with it.
        context = viewGroup.getContext();
        ActionViewHolder actionViewHolder = new ActionViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instruction_list_item, viewGroup, false));
        holders.add(actionViewHolder);
        return actionViewHolder;
    }

    /**
     * Removes the step only from the adapter's copy and leaves the group's steps untouched.
     */
    @Override
    public void onSwiped(int position) {
        actions.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves an item by adjacent swaps. For example, moving from 1 to 3 swaps (1,2) then (2,3),
     * which keeps the other items in order, and a single move is then notified.
     */
    @Override
    public void onMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int position = fromPosition; position < toPosition; position++) {
                try {
                    Collections.swap(actions, position, position + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else {
            for (int position = fromPosition; position > toPosition; position--) {
                Collections.swap(actions, position, position - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }
}
