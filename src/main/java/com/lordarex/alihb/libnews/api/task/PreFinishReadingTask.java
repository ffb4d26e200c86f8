package com.lordarex.alihb.libnews.api.task;

import com.lordarex.alihb.libnews.request.auth.MartianPreFinishNewsReadingParams;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpauth.response.MartianGrabCoins;

/**
 * Tells the server the user is reading an article ({@code pre_finish_news_reading.do}); the answer
 * is the reward the reading will bring (a MartianGrabCoins).
 */
public abstract class PreFinishReadingTask
    extends HttpTask<MartianPreFinishNewsReadingParams, MartianGrabCoins> {

  public PreFinishReadingTask(MartianActivity activity) {
    super(MartianPreFinishNewsReadingParams.class, new JsonParser<>(MartianGrabCoins.class));
  }
}
