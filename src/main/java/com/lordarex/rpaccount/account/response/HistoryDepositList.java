/*
 * Wraps a list of HistoryDeposit entries; the getter hands back the stored list as set, or null
 * until set.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class HistoryDepositList {

    private List<HistoryDeposit> historyDepositList;

    public List<HistoryDeposit> getHistoryDepositList() {
        return historyDepositList;
    }

    public void setHistoryDepositList(List<HistoryDeposit> historyDepositList) {
        this.historyDepositList = historyDepositList;
    }
}
