/*
 * Inflates one list row, tags the row's root with this holder so the adapter can recover it, and
 * caches findViewById lookups by id.
 */
package ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("unchecked")
public class ViewHolder {
    public final SparseArray<View> views;
    public View root;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<>();
        this.root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.root.setTag(this);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails at the caller's assignment.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
