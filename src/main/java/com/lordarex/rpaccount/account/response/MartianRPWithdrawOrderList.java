package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * 用户积分提现订单list.
 */
public class MartianRPWithdrawOrderList {
	
	private List<MartianRPWithdrawOrder> withdrawOrders;

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<MartianRPWithdrawOrder> getWithdrawOrders() {
		return withdrawOrders;
	}

	public void setWithdrawOrders(List<MartianRPWithdrawOrder> withdrawOrders) {
		this.withdrawOrders = withdrawOrders;
	}
	
}
