package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.ActiveRedpaperCardParams;
import com.lordarex.rpaccount.account.response.RedpaperCard;

/**
 * Activates a card the user was invited with, paying its cost; the answer is the active card.
 */
public abstract class ActiveRedpaperCardTask extends HttpTask<ActiveRedpaperCardParams, RedpaperCard> {

  public ActiveRedpaperCardTask(MartianActivity activity) {
    super(ActiveRedpaperCardParams.class, new JsonParser<RedpaperCard>(RedpaperCard.class));
  }
}
