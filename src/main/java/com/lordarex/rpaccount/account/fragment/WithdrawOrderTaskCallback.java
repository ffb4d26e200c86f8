/*
 * Handles one page of withdraw orders for WithdrawOrderListFragment, like
 * WithdrawOrderListCallback but built with an activity and with a check for a paid first order. It
 * fills or extends the adapter, advances page and redraws the footer.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.MartianWithdrawAdapter;
import com.lordarex.rpaccount.account.task.MartianWithdrawOrderListTask;
import com.lordarex.rpaccount.account.response.MartianWithdrawOrderList;

class WithdrawOrderTaskCallback extends MartianWithdrawOrderListTask {
	
	final WithdrawOrderListFragment fragment;
	
	WithdrawOrderTaskCallback(WithdrawOrderListFragment fragment,
			MartianActivity activity) {
		super(activity);
		this.fragment = fragment;
	}
	
	@Override
	public void onDataReceived(Object result) {
		handleWithdrawOrders((MartianWithdrawOrderList) result);
	}
	
	public void handleWithdrawOrders(MartianWithdrawOrderList orderList) {
		// Skip when the activity is gone or finishing, since the list may no longer be on screen.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		
		if (orderList == null || orderList.getWithdrawOrders().size() == 0) {
			fragment.noMoreData = true;
			fragment.updateFooter();
			return;
		}
		
		if (orderList.getWithdrawOrders().size() < 10) {
			fragment.noMoreData = true;
		}
		
		if (fragment.adapter == null) {
				fragment.adapter = new MartianWithdrawAdapter(fragment.getContext(),
						orderList.getWithdrawOrders());
				fragment.getListView().setAdapter(fragment.adapter);
				// Checked only on the page that creates the adapter, and only when the fragment's
				// checkFirstOrder flag is set; later pages never call onFirstOrderPaid.
				if (fragment.checkFirstOrder && fragment.adapter.isFirstOrderPaid()) {
					fragment.onFirstOrderPaid();
				}
		} else {
			fragment.adapter.addOrders(orderList.getWithdrawOrders());	
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.page++;
		
		fragment.updateFooter();	
	}
	
	@Override
	protected void onResultError(CommResultError error) {
		fragment.showMessage(error + "");
		fragment.updateFooter();
	}

	@Override
	protected void showLoading(boolean isProgress) {
		fragment.updateFooter();
	}
		
}
