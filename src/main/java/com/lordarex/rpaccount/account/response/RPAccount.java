/*
 * Holds one account's state behind the IAccount interface, with each field marked by the JSON
 * parser's Key annotation. The fields are boxed and may be null. The int getters for VIP flag,
 * money and coins turn null into 0, while the Long getters return null unchanged. Deposit is not
 * stored at all. Two accessor pairs, named getFreshRedpaper and getFresh_redpaper, read and write
 * the same fresh_redpaper field.
 */
package com.lordarex.rpaccount.account.response;

import com.lordarex.libmars.utils.JsonParser.Key;
import com.lordarex.rpauth.response.IAccount;

public class RPAccount implements IAccount {

    @Key
    private Long uid;
    @Key
    private Long deadline;
    @Key
    private Long vip_start_time;
    @Key
    private Integer isVip;
    @Key
    private Integer money;
    @Key
    private Integer coins;
    /**
     * Starts at 1 rather than null, so until a setter or the parser replaces it, both
     * fresh_redpaper getters return 1.
     */
    @Key
    private Integer fresh_redpaper = 1;
    
    @Override
    public Long getUid() {
        return uid;
    }

    @Override
    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public Long getDeadline() {
        return deadline;
    }

    @Override
    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }
    
    @Override
    public Long getVipStartTime() {
        return vip_start_time;
    }

    @Override
    public void setVipStartTime(Long vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    @Override
    public int getIsVip() {
        return isVip == null ? 0 : isVip;
    }

    @Override
    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    /**
     * 获取money的值
     * @return money 
     */
    @Override
    public int getMoney() {
        return money == null ? 0 : money;
    }

    /**
     * 设置money的值
     * @param money 
     */
    @Override
    public void setMoney(Integer money) {
        this.money = money;
    }
    
    /**
     * 获取deposit的值
     * @return deposit 
     */
    @Override
    public int getDeposit() {
        // No deposit field exists, so this always returns 0, and setDeposit below ignores its
        // argument.
        return 0;
    }

    /**
     * 设置deposit的值
     * @param deposit 
     */
    @Override
    public void setDeposit(Integer deposit) {
    }
    
    /**
     * 获取coins的值
     * @return coins 
     */
    @Override
    public int getCoins() {
        return coins == null ? 0 : coins;
    }

    /**
     * 设置coins的值
     * @param coins 
     */
    @Override
    public void setCoins(Integer coins) {
        this.coins = coins;
    }
    
	/**
	 * 用户是否点击了新人红包
	 * @return
	 */
    @Override
    public int getFreshRedpaper() {
        // Reads the same field as getFresh_redpaper, but unboxes it directly without the
        // null-to-zero step that getFresh_redpaper applies.
        return fresh_redpaper;
    }
    
    @Override
    public void setFreshRedpaper(Integer fresh_redpaper){
    	this.fresh_redpaper = fresh_redpaper;
    }

	@Override
	public int getFresh_redpaper() {
		// With a null field this returns 0; after setFreshRedpaper(5) it returns 5, because both
		// setter pairs write this one field.
		return fresh_redpaper == null ? 0 : fresh_redpaper;
	}

	@Override
	public void setFresh_redpaper(Integer fresh_redpaper) {
		this.fresh_redpaper = fresh_redpaper;
	}
    
    
}
