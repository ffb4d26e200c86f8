/*
 * Lists festival virtual redpapers with a footer carrying fixed text and optional promoted-app
 * headers. At setup it adds the footer. In limited mode with the limit not lifted it then loads
 * the inherited list directly; otherwise it fetches headers through FestivalRedpaperListLoader,
 * which calls loadLocal back on success or error. Detail taps go to AppDownloadHelper, and the
 * list reads the festival endpoint.
 */
package com.lordarex.alihb.fragment.virtual;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.activity.virtual.WXVirtualCompanyRedpaperDetailActivity;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.fragment.VirtualRedpaperListFragment;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class WXVirtualFestivalRedpaperListFragment extends VirtualRedpaperListFragment {

  @Override
  public void setupListView(ListView listView, LayoutInflater inflater) {
    super.setupListView(listView, inflater);
    addFooter(listView, inflater);
    // Both flags matter: limited mode with the limit lifted still takes the remote path.
    if (WXConfigSingleton.getInstance().isLimitedMode() && !WXConfigSingleton.getInstance().isLimitLifted()) {
      loadLocal();
    } else {
      loadRemote(listView, inflater);
    }
  }

  private void addFooter(ListView listView, LayoutInflater inflater) {
    View footer = inflater.inflate(R.layout.footer_more, null);
    TextView footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    // Unlike the company fragment, which leaves the footer text as the layout provides it, this
    // fragment replaces it with its own message.
    footerText.setText("更多大额红包敬请期待...");
    // Passing false for isSelectable keeps the footer from being selected, and the null data
    // object is what getItemAtPosition returns for it.
    listView.addFooterView(footer, null, false);
    listView.setFooterDividersEnabled(false);
    footer.setClickable(false);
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
    FestivalRedpaperListLoader loader = new FestivalRedpaperListLoader(this, inflater, listView);
    loader.execute("http://api.redpaper.example/redpaper/dv/get_header_ads.do");
  }

  @Override
  public Class<? extends MartianActivity> getDetailActivityClass() {
    // Festival items use the company detail activity class.
    return WXVirtualCompanyRedpaperDetailActivity.class;
  }

  @Override
  public String getApiUrl() {
    return "http://api.redpaper.example/redpaper/v2/get_festival_redpapers.do";
  }

  @Override
  protected void openRedpaperDetail(VirtualRedpaper redpaper) {
    // Detail taps are sent to AppDownloadHelper instead of the inherited handling.
    AppDownloadHelper.showRedpaperDetail(getMartianActivity(), redpaper);
  }

  @Override
  public int getVirtualRedpaperType() {
    return 4;
  }

}
