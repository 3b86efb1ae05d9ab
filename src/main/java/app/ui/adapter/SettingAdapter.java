/*
 * Turns a list of Settings2 entries into rows of a settings ListView, one row per entry. Each
 * entry's position field picks the row kind: 5 gives a section header that shows only a subtitle
 * line and cannot be clicked. The values 0, 2, 3 and 4 give a titled row whose right-hand button
 * area is hidden, shows a switch, or shows an icon or text. Row views are reused through an
 * ItemViews holder kept in each view's tag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import app.core.LanguageHelper;
import app.model.Settings2;

import weightloss.loseweight.workout.fitness.R;

public class SettingAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Settings2> items;

    public SettingAdapter(Context context, ArrayList<Settings2> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Rows whose position field is 5 (headers) report disabled, so the ListView does not treat
     * them as clickable; every other value is enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        if (items.get(position).position == 5) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs follow the row index, so an entry's ID changes when rows before it are added or
        // removed.
        return position;
    }

    @SuppressLint("NewApi")
		@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViews viewHolder;
        // A fresh view is inflated only when the ListView has none to recycle, and the LTR or RTL
        // layout is chosen at that moment, so a recycled view keeps the direction it was built
        // with.
        if (convertView == null) {
            if (!LanguageHelper.isRtlLanguage(context)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.setting_list_item_subtitle, null);
            }
            else {
                convertView = LayoutInflater.from(context).inflate(R.layout.ldrtl_setting_list_item_subtitle, null);
            }
            viewHolder = new ItemViews();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.sub_title);
            viewHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            viewHolder.itemView = (TextView) convertView.findViewById(R.id.item);
            viewHolder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.item_button_layout);
            viewHolder.radioView = (SwitchCompat) convertView.findViewById(R.id.item_radio);
            // The icon and right-icon IDs come from Glide's generated R class, not the app's.
            viewHolder.iconView = (ImageView) convertView.findViewById(com.bumptech.glide.R.id.icon);
            viewHolder.rightIconView = (ImageView) convertView.findViewById(com.bumptech.glide.R.id.right_icon);
            viewHolder.rightTextView = (TextView) convertView.findViewById(R.id.right_text);
            // Storing the holder in the tag lets later binds of a recycled view skip every
            // findViewById lookup.
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ItemViews) convertView.getTag();
        }
        // Visibility is set again on each bind because a recycled view still shows the state of
        // the last entry it held.
        Settings2 item = items.get(position);
        // A header swaps in the subtitle line and hides the whole item layout, so only the title
        // text is seen.
        if (item.position == 5) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.titleView.setText(item.title);
        }
        else {
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.itemView.setText(item.title);
            switch (item.position) {
                case 0:
                    viewHolder.buttonLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    viewHolder.radioView.setVisibility(View.VISIBLE);
                    Log.v("RADIOBUGTONS", "position = " + position + ", isChecked = " + item.isSelect);
                    // The switch is taken out of the button layout, checked or unchecked from
                    // isSelect, then added back as the layout's last child.
                    viewHolder.buttonLayout.removeView(viewHolder.radioView);
                    viewHolder.radioView.setChecked(item.isSelect);
                    viewHolder.buttonLayout.addView(viewHolder.radioView);
                    break;
                case 3:
                    viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    viewHolder.rightIconView.setVisibility(View.VISIBLE);
                    viewHolder.rightTextView.setVisibility(View.GONE);
                    viewHolder.radioView.setVisibility(View.GONE);
                    break;
                case 4:
                    viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    viewHolder.rightTextView.setVisibility(View.VISIBLE);
                    viewHolder.rightIconView.setVisibility(View.GONE);
                    viewHolder.radioView.setVisibility(View.GONE);
                    break;
            }
        }
        // These checks run after the switch and decide the final right text and right icon
        // visibility, overriding cases 3 and 4; subtitle must be non-null because equals is called
        // on it.
        if (!item.subtitle.equals("")) {
            viewHolder.rightTextView.setVisibility(View.VISIBLE);
            viewHolder.rightTextView.setText(item.subtitle);
        }
        else {
            viewHolder.rightTextView.setVisibility(View.GONE);
        }
        // min holds a drawable resource ID for the right icon and max one for the left icon; a
        // value of 0 hides that view instead.
        if (item.min != 0) {
            viewHolder.rightIconView.setVisibility(View.VISIBLE);
            viewHolder.rightIconView.setImageResource(item.min);
        }
        else {
            viewHolder.rightIconView.setVisibility(View.GONE);
        }
        if (item.max != 0) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(item.max);
        }
        else {
            viewHolder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Filled once per inflated row in getView and reused for every later bind of that view.
     */
    public class ItemViews {
        public TextView itemView;
        public ImageView iconView;
        public ImageView rightIconView;
        public RelativeLayout buttonLayout;
        public SwitchCompat radioView;
        public RelativeLayout titleLayout;
        public TextView rightTextView;
        public TextView titleView;
    }
}
