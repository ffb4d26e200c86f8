/*
 * Holds an exchange rate together with a coin amount and a money amount. Each getter maps a null
 * field to zero, so the rate reads 0.0 and the amounts read 0. Setters store any value, null
 * included.
 */
package com.lordarex.rpaccount.account.response;

public class MartianExchangeRecord {
    
    private Double rate;
    private Integer coins;
    private Integer money;
    
    public Double getRate() {
        return rate == null ? 0 : rate;
    }
    
    public void setRate(Double rate) {
        this.rate = rate;
    }

    public int getCoins() {
        return coins == null ? 0 : coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public int getMoney() {
        return money == null ? 0 : money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }
    
}
