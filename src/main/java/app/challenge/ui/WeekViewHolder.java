/*
 * Holds the views of one week card, each looked up once by id when the holder is created.
 * ChallengeAdapter can then restyle the icon, title, progress text and connector, and rebuild the
 * day rows inside daysLayout, on every bind without further lookups.
 */
package app.challenge.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

public class WeekViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout daysLayout;
    public final View progressLine;
    public final TextView progressText;
    public final ImageView weekIcon;
    public final TextView weekTitle;

    public WeekViewHolder(View itemView) {
        super(itemView);
        this.weekIcon = (ImageView) itemView.findViewById(R.id.week_icon);
        this.weekTitle = (TextView) itemView.findViewById(R.id.current_week_text);
        this.progressText = (TextView) itemView.findViewById(R.id.week_progress_text);
        this.progressLine = itemView.findViewById(R.id.week_progress_line);
        this.daysLayout = (LinearLayout) itemView.findViewById(R.id.days_layout);
    }
}
