package com.lordarex.alihb.libnews.api.task;

import com.lordarex.alihb.libnews.request.auth.MartianConfirmFinishNewsReadingParams;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpauth.response.MartianGrabCoins;

/**
 * Claims the reward of a read article ({@code confirm_finish_news_reading.do}); the answer is the
 * money or coins credited (a MartianGrabCoins).
 */
public abstract class ConfirmFinishReadingTask
    extends HttpTask<MartianConfirmFinishNewsReadingParams, MartianGrabCoins> {

  public ConfirmFinishReadingTask(MartianActivity activity) {
    super(MartianConfirmFinishNewsReadingParams.class, new JsonParser<>(MartianGrabCoins.class));
  }
}
