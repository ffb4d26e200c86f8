/*
 * Holds one coin history entry: a creation time, a coin amount and a type string. The time and
 * amount getters turn a null field into zero, so callers never unbox null. The type is returned
 * exactly as stored.
 */
package com.lordarex.rpaccount.account.response;

public class HistoryCoins {

	private Long createdOn;
	private Integer coins;
	private String coinsType;
	
    /**
     * 获取coins的值
     * @return coins 
     */
    public int getCoins() {
        return coins == null ? 0 : coins;
    }
	
	/**
     * 设置coins的值
     * @param coins 
     */
	public void setCoins(Integer coins) {
		this.coins = coins;
	}
	
    public Long getCreatedOn() {
        return createdOn == null ? 0 : createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }
    
    public String getCtype() {
        return coinsType;
    }

    public void setCtype(String coinsType) {
        this.coinsType = coinsType;
    }

	
}
