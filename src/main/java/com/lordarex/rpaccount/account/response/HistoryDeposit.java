/*
 * Holds one deposit history entry: a creation time, an amount and a type string. Setters store
 * whatever they get, null included. The time and amount getters read a null back as zero (0L and
 * 0), while the type getter returns null unchanged.
 */
package com.lordarex.rpaccount.account.response;

public class HistoryDeposit {

	private Long createdOn;
	private Integer deposit;
	private String depositType;
	
    /**
     * 获取deposit的值
     * @return deposit 
     */
    public int getDeposit() {
        return deposit == null ? 0 : deposit;
    }
	
	/**
     * 设置deposit的值
     * @param deposit 
     */
	public void setDeposit(Integer deposit) {
		this.deposit = deposit;
	}
	
    public Long getCreatedOn() {
        return createdOn == null ? 0 : createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }
    
    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

	
}
