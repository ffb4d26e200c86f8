/*
 * Handles one page of withdraw orders for WithdrawOrderListFragment, creating the adapter from the
 * first page, appending later pages, advancing page and redrawing the footer. Unlike
 * WithdrawOrderTaskCallback it is built without an activity.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.adapter.MartianWithdrawAdapter;
import com.lordarex.rpaccount.account.task.MartianWithdrawOrderListTask;
import com.lordarex.rpaccount.account.response.MartianWithdrawOrderList;

class WithdrawOrderListCallback extends MartianWithdrawOrderListTask {
	
	final WithdrawOrderListFragment fragment;
	
	WithdrawOrderListCallback(WithdrawOrderListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDataReceived(Object result) {
		handleWithdrawOrders((MartianWithdrawOrderList) result);
	}
	
	public void handleWithdrawOrders(MartianWithdrawOrderList orderList) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		
		// A null or empty result ends paging and redraws the footer.
		if (orderList == null || orderList.getWithdrawOrders().size() == 0) {
			fragment.noMoreData = true;
			fragment.updateFooter();
			return;
		}
		
		// Fewer than 10 orders means the last page; exactly 10 keeps the footer offering more.
		if (orderList.getWithdrawOrders().size() < 10) {
			fragment.noMoreData = true;
		}
		
		if (fragment.adapter == null) {
				fragment.adapter = new MartianWithdrawAdapter(fragment.getContext(),
						orderList.getWithdrawOrders());
				fragment.getListView().setAdapter(fragment.adapter);
		} else {
			fragment.adapter.addOrders(orderList.getWithdrawOrders());	
		}
		fragment.adapter.notifyDataSetChanged();
		// page only advances after a non-empty response, so an error leaves the retry on the same
		// page.
		fragment.page++;
		
		fragment.updateFooter();	
	}
	
	@Override
	public void onResultError(CommResultError error) {
		fragment.showMessage(error + "");
		fragment.updateFooter();
	}

	@Override
	protected void showLoading(boolean isProgress) {
		fragment.updateFooter();
	}
		
}
