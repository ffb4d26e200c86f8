/*
 * Wraps a list of HistoryCoins entries; the getter returns whatever list was set, or null before
 * any set.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class HistoryCoinsList {

    private List<HistoryCoins> historyCoinsList;

    public List<HistoryCoins> getHistoryCoinsList() {
        return historyCoinsList;
    }

    public void setHistoryCoinsList(List<HistoryCoins> historyCoinsList) {
        this.historyCoinsList = historyCoinsList;
    }
}
