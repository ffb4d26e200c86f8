/*
 * Builds the company red-packet list. The base list view gets a non-clickable footer and remotely
 * loaded header ads, items come from a company-specific endpoint, and a tap hands the item to
 * RedpaperLauncher instead of the inherited click handling. As in the sibling list fragments,
 * refreshRedpapers is emptied and resetList reaches the base reload. It also holds builders for
 * two fixed header rows, VIP and normal, that reuse the list-item layout.
 */
package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.activity.WXCompanyRedpaperDetailActivity;
import com.lordarex.alihb.util.RedpaperLauncher;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.fragment.RedpaperListFragment;
import com.lordarex.libmars.activity.BaseActivity;

public class WXCompanyRedpaperListFragment extends RedpaperListFragment {

  @Override
  public void initListView(final ListView lvRedpapers, LayoutInflater inflater) {
    super.initListView(lvRedpapers, inflater);

    addMoreFooter(lvRedpapers, inflater);

    loadHeaderAds(lvRedpapers, inflater);
  }

  private void addMoreFooter(final ListView lvRedpapers,
      LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.footer_more, null);
    // Passing false for isSelectable keeps the footer from acting as a list item, and disabling
    // footer dividers drops the divider line drawn above it.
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

  /**
   * The VIP row is added before the normal row so it sits above it, because ListView shows headers
   * in the order they are added.
   */
  private void addHeaderItems(final ListView lvRedpapers, LayoutInflater inflater) {
    // VIP
    addVipHeader(lvRedpapers, inflater);
    // Normal
    addNormalHeader(lvRedpapers, inflater);
  }

  public void loadHeaderAds(final ListView lvRedpapers, final LayoutInflater inflater) {
    // The loading view is shown before the loader is created and started; this config URL differs
    // from the header-ad endpoint the other list fragments use.
    showLoadingView();
    CompanyHeaderAdsLoader companyHeaderAdsLoader = new CompanyHeaderAdsLoader(this, inflater, lvRedpapers);
    companyHeaderAdsLoader.load("http://203.0.113.10:8000/alihb/configs/company_header_ads.txt");
  }
  
  @Override
  protected void onRedpaperClick(AlipayRedpaper redpaper) {
    RedpaperLauncher.launch(getMartianActivity(), redpaper);
  }

  @Override
  public String getRedpapersUrl() {
    return "http://api.redpaper.example/redpaper/v2/get_company_redpapers.do";
  }

  @Override
  public Class<? extends BaseActivity> getDetailActivityClass() {
    return WXCompanyRedpaperDetailActivity.class;
  }
  
  /**
   * Inflates a fresh redpaper_list_item, fills its logo, title and description with fixed values,
   * and adds it as a clickable header whose listener holds this fragment; addVipHeader follows the
   * same steps with a different logo and text.
   */
  private void addNormalHeader(ListView lvRedpapers, LayoutInflater inflater) {
    View v = inflater.inflate(R.layout.redpaper_list_item, null);
    ImageView ivLogo = (ImageView) v.findViewById(R.id.iv_logo);
    ivLogo.setImageResource(R.drawable.ic_launcher);
    TextView tvName = (TextView) v.findViewById(R.id.tv_app_title);
    tvName.setText("非透视红包专区");
    TextView tvDesc = (TextView) v.findViewById(R.id.tv_app_desc);
    tvDesc.setText("全民红包，正点开抢");
    v.setClickable(true);
    v.setOnClickListener(new NormalHeaderClickListener(this));
    lvRedpapers.addHeaderView(v);
  }

  private void addVipHeader(ListView lvRedpapers, LayoutInflater inflater) {
    View v = inflater.inflate(R.layout.redpaper_list_item, null);
    ImageView ivLogo = (ImageView) v.findViewById(R.id.iv_logo);
    ivLogo.setImageResource(R.drawable.rp_toushi);
    TextView tvName = (TextView) v.findViewById(R.id.tv_app_title);
    tvName.setText("VIP透视红包专区");
    TextView tvDesc = (TextView) v.findViewById(R.id.tv_app_desc);
    tvDesc.setText("VIP专属红包提前抢");
    v.setClickable(true);
    v.setOnClickListener(new VipHeaderClickListener(this));
    lvRedpapers.addHeaderView(v);
  }
}
