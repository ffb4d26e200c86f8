/*
 * Handles a page of grabbing users for MoneyDetailListFragment, creating or extending its adapter
 * and recording progress in the fragment's vrid rather than in a page number.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.task.auth.GrabUserListTask;
import com.lordarex.rpaccount.account.response.RPGrabUserList;

class GrabUserListTaskCallback extends GrabUserListTask {
    
    final MoneyDetailListFragment fragment;
    
    GrabUserListTaskCallback(MoneyDetailListFragment fragment,
        MartianActivity activity) {
      super(activity);
      this.fragment = fragment;
    }
    
    @Override
    public void onDataReceived(Object result) {
      handleGrabUsers((RPGrabUserList) result);
    }
    
    public void handleGrabUsers(RPGrabUserList grablist) {
      if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
        return;
      }
      
      // A null or empty result only sets noMoreData and returns; the list and footer are left as
      // they are.
      if (grablist == null || grablist.getRpGrabUsers().size() == 0) {
        fragment.noMoreData = true;
        return;
      }
      
      if (grablist.getRpGrabUsers().size() < 10) {
        fragment.noMoreData = true;
      }
      // The last entry's vrid becomes the fragment's position marker; for a page whose final user
      // has vrid 42, fragment.vrid becomes 42.
      int last = grablist.getRpGrabUsers().size() - 1;
      fragment.vrid = grablist.getRpGrabUsers().get(last).getVrid();
      
      if (fragment.adapter == null) {
        // The first page builds the adapter straight from the received list and attaches it; later
        // pages are appended to it.
        fragment.adapter = new GrabUserAdapter(fragment.getContext(), grablist.getRpGrabUsers());
        fragment.getListView().setAdapter(fragment.adapter);
      } else {
        fragment.adapter.addGrabUsers(grablist.getRpGrabUsers());
      }
      fragment.adapter.notifyDataSetChanged();
      
      fragment.updateFooter();
      
    }
    
    @Override
    protected void onResultError(CommResultError error) {
      fragment.showMessage (error+ "");
      fragment.updateFooter();
    }
    
    @Override
    protected void showLoading(boolean isProgress) {
      fragment.updateFooter();
    }
    
  }
