/*
 * Holds one money history entry: a creation time, an amount and a type string. The time and amount
 * getters map a null field to zero, so callers can unbox safely. The type comes back as stored.
 */
package com.lordarex.rpaccount.account.response;

public class HistoryMoney {

	private Long createdOn;
	private Integer money;
	private String moneyType;
	
    /**
     * 获取money的值
     * @return money 
     */
    public int getMoney() {
        return money == null ? 0 : money;
    }
	
	/**
     * 设置money的值
     * @param money 
     */
	public void setMoney(Integer money) {
		this.money = money;
	}
	
    public Long getCreatedOn() {
        return createdOn == null ? 0 : createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }
    
    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

	
}
