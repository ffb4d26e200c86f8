/*
 * Row of the redpapers table, mapped through BaseDao annotations to an amount, a receive time in
 * epoch milliseconds and three spare columns.
 */
package com.lordarex.alihb.data;

import com.maritan.db.BaseDao;

import java.util.Date;

@BaseDao.Table(name = "redpapers")
public class Redpaper {

  @BaseDao.Id
  @BaseDao.Column
  private Integer _id;

  @BaseDao.Column(name = "money")
  public Long money;

  @BaseDao.Column(name = "receiveTime")
  public Long receiveTime;

  @BaseDao.Column(name = "reservedColumn1")
  public String reservedColumn1;

  @BaseDao.Column(name="reservedColumn2")
  public String reservedColumn2;

  @BaseDao.Column(name="reservedColumnLong")
  public Long reservedColumnLong;

  /**
   * receiveDate must not be null; the id stays null and the spare columns stay unset.
   */
  public Redpaper(long money, Date receiveDate) {
    this.money = money;
    this.receiveTime = receiveDate.getTime();
  }
}
