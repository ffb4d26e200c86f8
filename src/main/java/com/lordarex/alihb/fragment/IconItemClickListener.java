/*
 * Opens the redpaper list for the type of the icon tapped in the grid.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.data.RedpaperIcon;

class IconItemClickListener implements AdapterView.OnItemClickListener {
  final RedpaperHomeFragment fragment;
  IconItemClickListener(RedpaperHomeFragment f) { fragment = f; }
  @Override
  public void onItemClick(
      AdapterView<?> parent, View view, int position, long id) {
    RedpaperIcon iconItem = fragment.iconGridAdapter.getIcon(position);
    // Positions that have no icon in the adapter are ignored.
    if (iconItem != null) {
      AppDownloadHelper.showRedpaperList(fragment.getMartianActivity(), iconItem.type);
    }
  }
}
