/*
 * Wraps a list of HistoryMoney entries; the getter returns the stored list as set, or null until
 * set.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class HistoryMoneyList {

    private List<HistoryMoney> historyMoneyList;

    public List<HistoryMoney> getHistoryMoneyList() {
        return historyMoneyList;
    }

    public void setHistoryMoneyList(List<HistoryMoney> historyMoneyList) {
        this.historyMoneyList = historyMoneyList;
    }
}
