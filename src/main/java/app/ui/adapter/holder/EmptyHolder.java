/*
 * Wraps a row view in a RecyclerView holder without looking up child views or adding click
 * handling.
 */
package app.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyHolder extends RecyclerView.ViewHolder {

	public EmptyHolder(View itemView) {
		super(itemView);
	}
}
