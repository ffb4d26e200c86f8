package com.lordarex.rpaccount.account.helper;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GrabFreshRedpaperParams;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;

/**
 * Grabs the logged-in user's new-user red packet: the backend credits its money once and clears
 * the account's fresh_redpaper; the callback gets the grab, and then its end either way.
 */
public class FreshGrabManager {

  /** What a new-user grab reports. */
  public interface Callback {
    void onFreshGrabUser(RPFreshGrabUser user);

    void onLoading(boolean loading);

    /** The grab ended, with or without a result. */
    void onFinish();
  }

  public static void loadFreshGrab(MartianActivity activity, final Callback callback) {
    new HttpTask<GrabFreshRedpaperParams, RPFreshGrabUser>(GrabFreshRedpaperParams.class,
        new JsonParser<>(RPFreshGrabUser.class)) {
      @Override
      public void onDataReceived(Object data) {
        callback.onFreshGrabUser((RPFreshGrabUser) data);
        callback.onFinish();
      }

      @Override
      protected void onResultError(CommResultError error) {
        callback.onFinish();
      }

      @Override
      protected void showLoading(boolean show) {
        callback.onLoading(show);
      }
    }.executeParallel();
  }
}
