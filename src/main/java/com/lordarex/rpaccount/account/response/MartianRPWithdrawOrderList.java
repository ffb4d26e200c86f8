/*
 * Wraps a list of MartianWithdrawOrder items; the getter returns the stored list as set, or null
 * until set.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * 用户积分提现订单list.
 */
public class MartianRPWithdrawOrderList {
	
	private List<MartianWithdrawOrder> withdrawOrders;

	public List<MartianWithdrawOrder> getWithdrawOrders() {
		return withdrawOrders;
	}

	public void setWithdrawOrders(List<MartianWithdrawOrder> withdrawOrders) {
		this.withdrawOrders = withdrawOrders;
	}
	
}
