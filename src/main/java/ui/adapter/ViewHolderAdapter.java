/*
 * Base list adapter that recycles rows through ViewHolder and leaves filling each row to bind.
 * getView reuses the holder tagged on a recycled view, or builds one, then binds the item at that
 * position. Since bind runs for every row shown, subclasses must set every view's state each time.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter<T> extends BaseAdapter{
    public Context context;
    public List<T> items;
    public final int layoutId;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when items move.
        return position;
    }

    public abstract void bind(ViewHolder holder, T item, int position);

    public ViewHolderAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(holder, items.get(position), position);
        return holder.root;
    }
}
