/*
 * Task callback for VirtualRedpaperListFragment. On success it builds a VirtualRedpaperAdapter,
 * stores it in the fragment's adapter field, sets it on the list and routes taps to the fragment's
 * openRedpaperDetail. On error it shows the error text. In both cases it hides the loading view,
 * but only while the fragment still has an activity.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.adapter.VirtualRedpaperAdapter;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;

/**
 * Shows the loaded red packets in the list fragment; a tap on a row opens its detail (rows above
 * the red packets, such as the header app tasks, are skipped).
 */
class VirtualRedpaperListTaskCallback extends VirtualRedpaperListTask {
  final VirtualRedpaperListFragment fragment;

  VirtualRedpaperListTaskCallback(VirtualRedpaperListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDataReceived(Object data) {
    // After detach nothing is touched, so the loading view is left as it was.
    if (fragment.getActivity() == null) {
      return;
    }
    // The adapter is stored on the fragment as well as set on the list, so the fragment can read
    // it later.
    fragment.adapter = new VirtualRedpaperAdapter(fragment.getMartianActivity(),
        ((VirtualRedpaperList) data).getVirtualRedpapers());
    fragment.getListView().setAdapter(fragment.adapter);
    fragment.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows do not yield a VirtualRedpaper, so taps on them are ignored here.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof VirtualRedpaper) {
          fragment.openRedpaperDetail((VirtualRedpaper) item);
        }
      }
    });
    // The loading view is hidden only after the adapter and the listener are in place.
    fragment.hideLoadingView();
  }

  @Override
  protected void onResultError(CommResultError error) {
    if (fragment.getActivity() != null) {
      fragment.hideLoadingView();
      fragment.showMessage(error.toString());
    }
  }
}
