/*
 * Shows three task-list fragments as swipeable pages under a tab strip. The fragments are built by
 * the three create methods when the activity object is constructed, before onCreate runs. onCreate
 * wires the pager to TabPagerAdapter, which serves those stored instances and asks getTabTitle for
 * each label. It then reports the opening to the config singleton.
 */
package com.lordarex.alihb.activity.appwall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.appwall.AllTasksFragment;
import com.lordarex.alihb.appwall.CompletedTasksFragment;
import com.lordarex.alihb.appwall.WorkingTasksFragment;
import com.lordarex.libmars.activity.MartianActivity;

import java.util.Calendar;

public class AlihbAppwallListActivity extends MartianActivity {

  /**
   * Array order fixes the tab positions 0, 1 and 2 that getTabTitle and getItem rely on; getCount
   * returns its length, so adding a tab here also needs a title case.
   */
  private Fragment[] tabFragments = {createFirstTab(), createSecondTab(),
      createThirdTab()};


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_grab_rank_list);
    setStatusBarColor(getResources().getColor(R.color.theme_light_red), false);
    showBackButton(true);
    View actionBarLayout = findViewById(R.id.alihb_users_action_bar);
    TextView titleText = (TextView) actionBarLayout.findViewById(R.id.tv_reading_title);
    titleText.setText("");
    ViewPager viewPager = (ViewPager) findViewById(R.id.lb_content);
    // With three pages, a limit of 3 keeps every page attached, so swiping never destroys and
    // rebuilds a tab's fragment.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    tabsStrip.setViewPager(viewPager);
    // Runs on every onCreate, including when the activity is recreated, so the singleton may be
    // told more than once per session.
    WXConfigSingleton.getInstance().onAppwallListOpened();
  }

  protected AllTasksFragment createFirstTab() {
    return AllTasksFragment.newInstance();
  }

  protected WorkingTasksFragment createSecondTab() {
    return WorkingTasksFragment.newInstance();
  }

  protected CompletedTasksFragment createThirdTab() {
    return CompletedTasksFragment.newInstance();
  }

  /**
   * Only positions 0 to 2 are valid; any other position, such as 3 after a fourth fragment is
   * added, throws IllegalStateException.
   */
  public String getTabTitle(int position) {
    String tabTitle = "";

    if (position == 0) {
      tabTitle = "";
    } else if (position == 1) {
      tabTitle = "";
    } else if (position == 2) {
      tabTitle = "";
    } else {
      throw new IllegalStateException("Unspecified fragment title.");
    }
    return tabTitle;
  }

  public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      // Returns the same stored instance each time rather than creating a new fragment per call.
      return tabFragments[i];
    }

    @Override
    public int getCount() {
      return tabFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return getTabTitle(position);
    }
  }

  public void onBackClick(View view) {
    finish();
  }

  // True between 10:00 and midnight
  public boolean isOpenHours() {
    Calendar calendar = Calendar.getInstance();
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    // HOUR_OF_DAY runs from 0 to 23, so only the lower bound decides: hour 9 gives false, 10 and
    // 23 give true.
    if (hour >= 10 && hour < 24) {
      return true;
    }
    return false;
  }
}
