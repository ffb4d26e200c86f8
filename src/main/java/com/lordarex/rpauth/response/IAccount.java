package com.lordarex.rpauth.response;

/**
 * A user's account: uid, VIP period, money and deposit in fen, coins and the fresh red packet
 * flag.
 */
public interface IAccount {
  Long getUid();

  void setUid(Long uid);

  Long getDeadline();

  void setDeadline(Long deadline);

  Long getVipStartTime();

  void setVipStartTime(Long vipStartTime);

  int getIsVip();

  void setIsVip(Integer isVip);

  int getMoney();

  void setMoney(Integer money);

  int getDeposit();

  void setDeposit(Integer deposit);

  int getCoins();

  void setCoins(Integer coins);

  int getFreshRedpaper();

  void setFreshRedpaper(Integer freshRedpaper);

  int getFresh_redpaper();

  void setFresh_redpaper(Integer freshRedpaper);
}
