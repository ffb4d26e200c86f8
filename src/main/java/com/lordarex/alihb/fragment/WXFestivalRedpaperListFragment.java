/*
 * Lists festival red packets from their own endpoint, with a header-ad block and a footer whose
 * text is replaced by a fixed notice. Taps go to RedpaperLauncher, and getDetailActivityClass
 * returns the detail class shared with the company list. refreshRedpapers is a no-op here, so the
 * base reload runs only through resetList.
 */
package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.activity.WXCompanyRedpaperDetailActivity;
import com.lordarex.alihb.util.RedpaperLauncher;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.fragment.RedpaperListFragment;
import com.lordarex.libmars.activity.BaseActivity;

public class WXFestivalRedpaperListFragment extends RedpaperListFragment {

  @Override
  public void initListView(final ListView lvRedpapers, LayoutInflater inflater) {
    super.initListView(lvRedpapers, inflater);

    addMoreFooter(lvRedpapers, inflater);

    loadHeaderAds(lvRedpapers, inflater);
  }

  private void addMoreFooter(final ListView lvRedpapers,
      LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.footer_more, null);
    // The footer layout's text view is overwritten after inflating, so this list shows its own
    // footer message rather than the layout's default text.
    TextView tvFooterText = (TextView) view.findViewById(R.id.tv_footer_text);
    tvFooterText.setText("更多大额红包敬请期待...");
    lvRedpapers.addFooterView(view, null, false);
    lvRedpapers.setFooterDividersEnabled(false);
    view.setClickable(false);
  }
  
  @Override
  public void refreshRedpapers() {
    
  }

  public void resetList() {
    super.refreshRedpapers();
  }

  public void loadHeaderAds(final ListView lvRedpapers, final LayoutInflater inflater) {
    // Header ads come from the same endpoint as the Alipay and normal lists, but through
    // FestivalHeaderAdsLoader.
    showLoadingView();
    FestivalHeaderAdsLoader festivalHeaderAdsLoader = new FestivalHeaderAdsLoader(this, inflater, lvRedpapers);
    festivalHeaderAdsLoader.load("http://api.redpaper.example/redpaper/get_header_ads.do");
  }
  
  @Override
  public String getRedpapersUrl() {
    return "http://api.redpaper.example/redpaper/v2/get_festival_redpapers.do";
  }
  
  @Override
  public Class<? extends BaseActivity> getDetailActivityClass() {
    return WXCompanyRedpaperDetailActivity.class;
  }
  
  @Override
  protected void onRedpaperClick(AlipayRedpaper redpaper) {
    RedpaperLauncher.launch(getMartianActivity(), redpaper);
  }
}
