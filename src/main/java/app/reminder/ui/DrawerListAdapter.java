/*
 * Supplies navigation drawer rows from a list of DrawerItem objects. Each row shows the item's
 * icon and title in the drawer_list_item layout. Count, items and positions all come straight from
 * the list the caller passed in.
 */
package app.reminder.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eva.app.llc.birthdayreminder.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class DrawerListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<DrawerItem> items;

    public DrawerListAdapter(Context context,
                             ArrayList<DrawerItem> navDrawerItems){
        this.context = context;
        this.items = navDrawerItems;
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
        // The id is just the position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused, and inflation happens only when none is supplied.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }

        TextView txtTitle = (TextView) convertView.findViewById(R.id.menuTitle);

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);

        // Icon and title are set on every call, so a recycled row never keeps an earlier item's
        // content.
        imgIcon.setImageResource(items.get(position).iconRes);
        txtTitle.setText(items.get(position).title);

        return convertView;
    }

}
