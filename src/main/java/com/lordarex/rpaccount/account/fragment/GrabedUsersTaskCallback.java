/*
 * Receives a page of grabbed users for GrabedUsersFragment, building or extending its adapter,
 * advancing page and redrawing the footer.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.task.auth.GrabedUsersTask;
import com.lordarex.rpaccount.account.response.RPGrabUserList;

class GrabedUsersTaskCallback extends GrabedUsersTask {
    
    final GrabedUsersFragment fragment;
    
    GrabedUsersTaskCallback(GrabedUsersFragment fragment,
        MartianActivity activity) {
      super(activity);
      this.fragment = fragment;
    }
    
    @Override
    public void onDataReceived(Object result) {
      handleGrabedUsers((RPGrabUserList) result);
    }
    
    public void handleGrabedUsers(RPGrabUserList grablist) {
      // Skip all work if the activity has gone or is finishing, since the response can arrive
      // after the user leaves.
      if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
        return;
      }
      
      if (grablist == null || grablist.getRpGrabUsers().size() == 0) {
        fragment.noMoreData = true;
        return;
      }
      
      // Under 10 users means the last page; a full page of 10 keeps loading enabled.
      if (grablist.getRpGrabUsers().size() < 10) {
          fragment.noMoreData = true;
      }
      
      if (fragment.adapter == null) {
        fragment.adapter = new GrabUserAdapter(fragment.getContext(), grablist.getRpGrabUsers());
        fragment.getListView().setAdapter(fragment.adapter);
      } else {
    	  fragment.adapter.addGrabUsers(grablist.getRpGrabUsers());
      }
      fragment.adapter.notifyDataSetChanged();
      // page only moves on a non-empty response, so failed or empty requests leave the next
      // request on the same page.
      fragment.page++;
      
      fragment.updateFooter();
      
    }
    
    @Override
    protected void onResultError(CommResultError error) {
      fragment.showMessage (error+ "");
      fragment.updateFooter();
    }
    
    @Override
    protected void showLoading(boolean isProgress) {
      // isProgress is not read; the footer is rebuilt from noMoreData either way.
      fragment.updateFooter();
    }
    
  }
