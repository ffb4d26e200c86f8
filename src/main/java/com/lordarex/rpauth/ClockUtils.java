package com.lordarex.rpauth;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * The server-adjusted clock, and the fixed invite share texts.
 */
public class ClockUtils {

  /** Now in ms on the server's clock: local time plus the last seen server offset. */
  public static long currentTimeMillis() {
    return System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
  }

  /** Whether the server clock has reached the given time in ms; false for null. */
  public static boolean hasPassed(Long time) {
    return time != null && currentTimeMillis() >= time;
  }

  public static String getShareTitle() {
    return "红包头条：每天抢现金红包，可提现到支付宝";
  }

  public static String getShareContent() {
    return "我在红包头条抢到了现金红包，你也快来一起抢吧！";
  }

  /** Keeps the first character and masks the rest, e.g. "张三丰" becomes "张**". */
  public static String formatNickname(String nickname) {
    return nickname.substring(0, nickname.offsetByCodePoints(0, 1)) + "**";
  }
}
