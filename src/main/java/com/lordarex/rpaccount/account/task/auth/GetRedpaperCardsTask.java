/*
 * Loads a page of the user's red packet cards of the type set in GetRedpaperCardsParams, parsed
 * into a RedpaperCardList.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GetRedpaperCardsParams;
import com.lordarex.rpaccount.account.response.RedpaperCardList;

/**
 * A page of the user's red packet cards of the params' type.
 */
public abstract class GetRedpaperCardsTask
    extends HttpTask<GetRedpaperCardsParams, RedpaperCardList> {

  public GetRedpaperCardsTask(MartianActivity activity) {
    // Each card in the page is the same RedpaperCard type that ActiveRedpaperCardTask returns.
    super(GetRedpaperCardsParams.class, new JsonParser<RedpaperCardList>(RedpaperCardList.class));
  }
}
