/*
 * Loads one page of users for GrabFreshUserListActivity and appends it to the list. The first page
 * creates the FreshGrabUserAdapter and attaches it to listView, and later pages are added to that
 * adapter. Each non-empty page updates the header and advances pageIndex.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.adapter.FreshGrabUserAdapter;
import com.lordarex.rpaccount.account.response.GrabFreshUserList;
import com.lordarex.rpaccount.account.task.GetGrabFreshUsersTask;

class GrabFreshUserListCallback extends GetGrabFreshUsersTask {

  final GrabFreshUserListActivity activity;

  GrabFreshUserListCallback(GrabFreshUserListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onGrabUsersReceived((GrabFreshUserList) result);
  }

  @Override
  public void onResultError(CommResultError error) {
    activity.onLoadFinished();
  }

  @Override
  protected void showLoading(boolean show) {
    // This is called for any value of show, so onLoadFinished runs at both the start and the end
    // of a request.
    activity.onLoadFinished();
  }

  public void onGrabUsersReceived(GrabFreshUserList page) {
    activity.loadingView.setVisibility(View.GONE);
    // A null or empty page only sets noMoreData. It neither advances pageIndex nor calls
    // onLoadFinished here.
    if (page == null || page.getGrabUsers().size() == 0) {
      activity.noMoreData = true;
    } else {
      // a page shorter than 10 entries is the last one
      if (page.getGrabUsers().size() < 10) {
        activity.noMoreData = true;
      }
      if (activity.adapter == null) {
        activity.adapter = new FreshGrabUserAdapter(activity, page.getGrabUsers());
        activity.listView.setAdapter(activity.adapter);
      } else {
        activity.adapter.addFreshGrabUsers(page.getGrabUsers());
      }
      activity.updateHeader(activity.headerView, page);
      activity.adapter.notifyDataSetChanged();
      // For example, pages of 10, 10 and 4 users advance pageIndex three times, and noMoreData is
      // set after the third.
      activity.pageIndex++;
      activity.onLoadFinished();
    }
  }
}
