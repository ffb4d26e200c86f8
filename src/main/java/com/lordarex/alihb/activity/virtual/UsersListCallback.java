/*
 * Share callback for the packet users-list screen. A completed share does nothing.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.apptask.util.ShareHelper;

class UsersListCallback implements ShareHelper.ShareCallback {
  final WXVirtualRedpaperUsersListActivity activity;
  
  UsersListCallback(WXVirtualRedpaperUsersListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShared() {

  }

}
