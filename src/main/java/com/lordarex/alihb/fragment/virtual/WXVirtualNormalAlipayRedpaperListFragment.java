/*
 * Lists normal Alipay virtual redpapers using the Alipay detail activity, and decides at setup
 * whether promoted-app headers are fetched first. In limited mode with the limit not lifted, it
 * loads the inherited list at once. Otherwise NormalAlipayRedpaperListLoader fetches headers and
 * calls loadLocal back either way. It does not override the redpaper type.
 */
package com.lordarex.alihb.fragment.virtual;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.alihb.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.fragment.VirtualRedpaperListFragment;

public class WXVirtualNormalAlipayRedpaperListFragment extends VirtualRedpaperListFragment {

  @Override
  public void setupListView(ListView listView, LayoutInflater inflater) {
    super.setupListView(listView, inflater);
    // Both flags matter: limited mode with the limit lifted still takes the remote path.
    if (WXConfigSingleton.getInstance().isLimitedMode() && !WXConfigSingleton.getInstance().isLimitLifted()) {
      loadLocal();
    } else {
      loadRemote(listView, inflater);
    }
  }

  @Override
  public Class<? extends MartianActivity> getDetailActivityClass() {
    return WXVirtualAlipayRedpaperDetailActivity.class;
  }

  // Loading is started from setupListView instead.
  @Override
  public void loadData() {

  }

  public void loadLocal() {
    // Runs the inherited load directly, since this class's own loadData override does nothing.
    super.loadData();
  }


  public void loadRemote(final ListView listView, final LayoutInflater inflater) {
    showLoadingView();
    NormalAlipayRedpaperListLoader loader = new NormalAlipayRedpaperListLoader(this, inflater, listView);
    loader.execute("http://api.redpaper.example/redpaper/dv/get_header_ads.do");
  }

}
