/*
 * Checks local storage under Robolectric without the test backend. ConfigStore options round-trip
 * through saveOptions and loadOptions, falling back to field defaults when nothing is saved. Red
 * packets saved through ConfigStore come back from its cursor query.
 */
package com.lordarex.alihb;

import android.database.Cursor;

import com.lordarex.alihb.application.ConfigStore;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.data.Redpaper;
import com.lordarex.alihb.data.RedpaperDao;
import com.lordarex.alihb.data.WXOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

  @Test
  public void configStoreSavesAndLoadsItsOptions() {
    WXConfigSingleton app = WXConfigSingleton.getInstance();
    // With nothing saved yet, the options hold their defaults: 0 coins and VIP2 off.
    WXOptions defaults = new ConfigStore(app).loadOptions();
    assertEquals(0, defaults.vipCoins);
    assertFalse(defaults.enableVIP2);

    app.configManager.saveOptions("{\"vipCoins\":500,\"enableVIP2\":true,\"shareLink\":\"http://s/l\"}");
    // A new ConfigStore loads what the singleton's store saved, so the options outlast the object
    // that saved them.
    WXOptions options = new ConfigStore(app).loadOptions();
    assertEquals(500, options.vipCoins);
    assertTrue(options.enableVIP2);
    assertEquals("http://s/l", options.getShareLink());
  }

  @Test
  public void redpaperDaoInsertsAndQueriesRedpapers() {
    // Resets the DAO's static instance before the store uses it.
    RedpaperDao.instance = null;
    ConfigStore store = new ConfigStore(WXConfigSingleton.getInstance());
    store.saveRedpaper(new Redpaper(88, new Date(1000)));
    store.saveRedpaper(new Redpaper(120, new Date(2000)));
    Cursor cursor = store.queryRedpapers();
    assertEquals(2, cursor.getCount());
    cursor.moveToFirst();
    // The first row is the first packet saved: 88 money received at 1000 ms.
    assertEquals(88, cursor.getLong(cursor.getColumnIndex("money")));
    assertEquals(1000, cursor.getLong(cursor.getColumnIndex("receiveTime")));
    cursor.close();
  }
}
