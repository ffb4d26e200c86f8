/*
 * Checks the home's rank board and the rank screen against grab records stored on backend users. A
 * `@Before` step empties every existing user's grabs. `grabber` then creates users with a single
 * grab of a chosen amount and age, so each ranking follows directly from those numbers. Amounts
 * are in fen and are shown divided by 100 as yuan, for example 300 becomes 3.00元.
 */
package com.lordarex.alihb;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.redpaper.activity.GrabRankListActivity;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.fragment.DayRankFragment;
import com.lordarex.rpaccount.account.fragment.RankListFragment;
import com.lordarex.rpaccount.account.fragment.TotalRankFragment;
import com.lordarex.rpaccount.account.fragment.WeekRankFragment;
import com.lordarex.server.RedpaperApi;
import com.lordarex.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lordarex.alihb.WalletTest.count;
import static com.lordarex.alihb.WalletTest.row;
import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;

/** The home's rank board and the rank screen, from the users' recorded grabs. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends BackendTestBase {

  @Before
  public void forgetGrabs() {
    // Clearing the grabs of existing users leaves only the grabs that each test adds.
    for (User user : server.users().all()) {
      user.grabs.clear();
    }
  }

  /** A user (new-user packet taken) who grabbed this much (fen) so many days ago. */
  private static User grabber(String nickname, int fen, int daysAgo) {
    User user = server.users().create(nickname, "");
    // Setting `fresh_redpaper` to 0 marks the new-user packet as taken.
    user.account.fresh_redpaper = 0;
    RedpaperApi.Grab grab = new RedpaperApi.Grab();
    grab.uid = user.uid;
    grab.money = fen;
    // The `L` suffix keeps the product in long: 40 days is 3,456,000,000 ms, which is more than an
    // int can hold.
    grab.grabbed_time = System.currentTimeMillis() - daysAgo * 86400000L;
    user.grabs.add(grab);
    return user;
  }

  @Test
  public void homeBoardShowsTheWeeksTopThreeOrElseAllTimes() throws Exception {
    grabber("老甲", 300, 30);
    grabber("老乙", 200, 40);
    // Only 我 grabbed this week, so the board falls back to all time (总榜). Ranked by amount that
    // gives 老甲 300, 老乙 200, 我 100, putting 我 third.
    loginAs(grabber("我", 100, 0));
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity home = controller.get();
    await(() -> home.findViewById(R.id.main_rank_board).getVisibility() == View.VISIBLE);
    assertEquals("总榜", text(home, R.id.main_rank_tip));
    assertEquals("1. 老甲 3.00元", text(home, R.id.main_rank_1));
    assertEquals("3. 我 1.00元", text(home, R.id.main_rank_3));
    assertEquals("我排在第 3 名", text(home, R.id.main_my_rank));

    grabber("新甲", 400, 0);
    grabber("新乙", 50, 0);
    // After the pause and resume, three users have grabbed this week: 新甲 400, 我 100, 新乙 50. The
    // board switches to 周榜 with 我 second.
    controller.pause().resume();
    await(() -> "周榜".equals(text(home, R.id.main_rank_tip)));
    assertEquals("1. 新甲 4.00元", text(home, R.id.main_rank_1));
    assertEquals("2. 我 1.00元", text(home, R.id.main_rank_2));
    assertEquals("3. 新乙 0.50元", text(home, R.id.main_rank_3));
    assertEquals("我排在第 2 名", text(home, R.id.main_my_rank));
  }

  /**
   * Finds the attached fragment of this type and returns its list; the test fails if no such
   * fragment exists.
   */
  private static ListView list(GrabRankListActivity screen, Class<? extends RankListFragment> type) {
    for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return ((RankListFragment) fragment).getListView();
      }
    }
    throw new AssertionError(type.getName());
  }

  private static String myPlace(ListView list) {
    // Position 0 of the list's adapter is a `TextView` carrying the user's place line.
    return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
  }

  @Test
  public void rankScreenListsTheDayTheWeekAndAllTimeWithTheUsersPlace() throws Exception {
    grabber("旧王", 700, 40);
    loginAs(grabber("今日", 100, 0));
    GrabRankListActivity screen = Robolectric.buildActivity(GrabRankListActivity.class).setup().get();
    assertEquals("财富榜", text(screen, R.id.tv_reading_title));
    ViewPager pager = (ViewPager) screen.findViewById(R.id.lb_content);
    // The page that opens first depends on `isRankTime()`: page 1 if it is true, page 2 otherwise.
    assertEquals(screen.isRankTime() ? 1 : 2, pager.getCurrentItem());
    ListView day = list(screen, DayRankFragment.class);
    ListView week = list(screen, WeekRankFragment.class);
    ListView total = list(screen, TotalRankFragment.class);
    // The day and week lists hold only 今日, whose grab is from today. The all-time list also holds
    // 旧王, whose grab is 40 days old, which makes 2 entries.
    await(() -> count(day) == 1 && count(week) == 1 && count(total) == 2);
    assertEquals("今日", text(row(day, 0), R.id.rd_nickname));
    assertEquals("我排在第 1 名", myPlace(week));
    assertEquals("旧王", text(row(total, 0), R.id.rd_nickname));
    // The `rd_grabtime` field of each all-time row holds its place.
    assertEquals("第 1 名", text(row(total, 0), R.id.rd_grabtime));
    // 700 fen is shown as 7.00.
    assertEquals("7.00", text(row(total, 0), R.id.rd_money));
    assertEquals("第 2 名", text(row(total, 1), R.id.rd_grabtime));
    assertEquals("我排在第 2 名", myPlace(total));
  }
}
