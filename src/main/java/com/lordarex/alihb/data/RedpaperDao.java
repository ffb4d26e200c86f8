/*
 * Lazily created shared DAO for Redpaper rows, kept in redpapers.db at schema version 2.
 */
package com.lordarex.alihb.data;

import com.maritan.db.BaseDao;
import com.lordarex.alihb.application.WXConfigSingleton;

public class RedpaperDao extends BaseDao<Redpaper> {
  public static RedpaperDao instance = null;

  public static RedpaperDao getInstance() {
    if (instance == null) {
      instance = new RedpaperDao();
    }
    return instance;
  }

  public RedpaperDao() {
    // WXConfigSingleton must already be able to give an application context when the first
    // instance is built.
    super(WXConfigSingleton.getInstance().getApplicationContext(), "redpapers.db", 2, Redpaper.class);
  }
}
