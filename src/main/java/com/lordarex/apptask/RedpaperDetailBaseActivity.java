package com.lordarex.apptask;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.libcomm.utils.JsonUtils;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * An Alipay red packet's detail, with the toushi (VIP see-through) button. Its extras are those of
 * a VirtualRedpaperDetailActivity, so either detail opens with the bundle of the other.
 */
public abstract class RedpaperDetailBaseActivity extends BaseDetailActivity {

  public abstract void onToushiClick(View view);

  public static Bundle createBundle(AlipayRedpaper redpaper) {
    Gson gson = JsonUtils.getInstance().getGson();
    return VirtualRedpaperDetailActivity.createBundle(
        gson.fromJson(gson.toJsonTree(redpaper), VirtualRedpaper.class));
  }

  public static AlipayRedpaper parseRedpaper(Bundle bundle) {
    return VirtualRedpaperDetailActivity.toAlipayRedpaper(VirtualRedpaperDetailActivity.readRedpaper(bundle));
  }
}
