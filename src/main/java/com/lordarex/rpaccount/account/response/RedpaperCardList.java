package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * One page of the user's red packet cards.
 */
public class RedpaperCardList {

  private List<RedpaperCard> redpaperCards;

  public List<RedpaperCard> getRedpaperCards() {
    return redpaperCards;
  }
}
