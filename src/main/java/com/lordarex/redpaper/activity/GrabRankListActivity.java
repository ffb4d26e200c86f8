/*
 * Shows a wealth ranking in three swipeable tabs (daily, weekly and total) under a tab strip. The
 * fragments are built once, at construction, through overridable factory methods, and the pager
 * adapter returns those same instances by position. Which tab opens first depends on the hour of
 * day.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.fragment.DayRankFragment;
import com.lordarex.rpaccount.account.fragment.TotalRankFragment;
import com.lordarex.rpaccount.account.fragment.WeekRankFragment;

import java.util.Calendar;

public class GrabRankListActivity extends MartianActivity {

  /**
   * This field initialiser runs during construction, before onCreate, so any overrides of the
   * create methods run then too. The array order must match getTabTitle positions 0, 1 and 2.
   */
  private Fragment[] fragments = new Fragment[] {
      createDayRankFragment(),
      createWeekRankFragment(),
      createTotalRankFragment()
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_grab_rank_list);
    setStatusBarColor(getResources().getColor(R.color.theme_light_red), false);
    showBackButton(true);
    View actionBar = findViewById(R.id.alihb_users_action_bar);
    TextView titleView= (TextView) actionBar.findViewById(R.id.tv_reading_title);
    titleView.setText("财富榜");
    ViewPager viewPager = (ViewPager) findViewById(R.id.lb_content);
    // A limit of three covers every page besides the current one, so no rank page's view is
    // destroyed while swiping.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager()));
    PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    tabStrip.setViewPager(viewPager);
    // Example: at hour 9, isRankTime is false, so the total tab (2) opens; at hour 15, the weekly
    // tab (1) opens.
    if (!isRankTime()) {
      viewPager.setCurrentItem(2);
    } else {
      viewPager.setCurrentItem(1);
    }
  }

  protected DayRankFragment createDayRankFragment() {
    return DayRankFragment.newInstance();
  }

  protected WeekRankFragment createWeekRankFragment() {
    return WeekRankFragment.newInstance();
  }

  protected TotalRankFragment createTotalRankFragment() {
    return TotalRankFragment.newInstance();
  }

  /**
   * getCount returns 3, so the pager only asks for positions 0 to 2; any other position throws.
   */
  public String getTabTitle(int position) {
    if (position == 0) {
      return "日榜";
    } else if (position == 1) {
      return "周榜";
    } else if (position == 2) {
      return "总榜";
    } else {
      throw new IllegalStateException("Unspecified fragment title.");
    }
  }

  public class RankPagerAdapter extends FragmentPagerAdapter {

    public RankPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments[position];
    }

    @Override
    public int getCount() {
      return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return getTabTitle(position);
    }
  }

  public void onBackClick(View v) {
    finish();
  }

  /**
   * True from 10:00 until midnight, using the default-locale calendar's time zone.
   */
  public boolean isRankTime() {
    Calendar now = Calendar.getInstance();
    int hour = now.get(Calendar.HOUR_OF_DAY);
    return hour >= 10 && hour < 24;
  }
}
