/*
 * Feeds a grid from a list of RedpaperIcon, each cell showing the icon's resid image and title;
 * setItems swaps the list and redraws.
 */
package com.lordarex.alihb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.data.RedpaperIcon;
import com.lordarex.libmars.activity.MartianActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's grid of red packet types: an icon and a title per type.
 */
public class IconGridAdapter extends BaseAdapter {

  private final MartianActivity activity;
  /**
   * Starts empty so the grid can draw before setItems; setItems keeps the given list itself, not a
   * copy.
   */
  private List<RedpaperIcon> items = new ArrayList<>();

  public IconGridAdapter(MartianActivity activity) {
    this.activity = activity;
  }

  public void setItems(List<RedpaperIcon> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  /** The icon at this position, or null. */
  public RedpaperIcon getIcon(int position) {
    // Out-of-range positions give null instead of throwing, e.g. position 7 in a 7-item list.
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getIcon(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so they change when setItems changes the list.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused; only when none is offered is home_icon_item inflated.
    View view = convertView != null ? convertView
        : activity.getLayoutInflater().inflate(R.layout.home_icon_item, parent, false);
    RedpaperIcon icon = items.get(position);
    ((ImageView) view.findViewById(R.id.home_icon_img)).setImageResource(icon.resid);
    ((TextView) view.findViewById(R.id.home_icon_title)).setText(icon.title);
    return view;
  }
}
