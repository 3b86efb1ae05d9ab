/*
 * Wraps the list's footer view and clears the top margin of its card_invisible child at creation;
 * that child must sit in a LinearLayout for the cast to succeed.
 */
package app.challenge.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
        ((LinearLayout.LayoutParams) itemView.findViewById(R.id.card_invisible).getLayoutParams()).topMargin = 0;
    }
}
