package com.lordarex.alihb;

import android.view.View;

import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.server.RedpaperApi;
import com.lordarex.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;

/** Job 2: the home's rank board, from the users' recorded grabs. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends BackendTestBase {

  @Before
  public void forgetGrabs() {
    for (User user : server.users().all()) {
      user.grabs.clear();
    }
  }

  /** A user (new-user packet taken) who grabbed this much (fen) so many days ago. */
  private static User grabber(String nickname, int fen, int daysAgo) {
    User user = server.users().create(nickname, "");
    user.account.fresh_redpaper = 0;
    RedpaperApi.Grab grab = new RedpaperApi.Grab();
    grab.uid = user.uid;
    grab.money = fen;
    grab.grabbed_time = System.currentTimeMillis() - daysAgo * 86400000L;
    user.grabs.add(grab);
    return user;
  }

  @Test
  public void homeBoardShowsTheWeeksTopThreeOrElseAllTimes() throws Exception {
    grabber("老甲", 300, 30);
    grabber("老乙", 200, 40);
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
    controller.pause().resume();
    await(() -> "周榜".equals(text(home, R.id.main_rank_tip)));
    assertEquals("1. 新甲 4.00元", text(home, R.id.main_rank_1));
    assertEquals("2. 我 1.00元", text(home, R.id.main_rank_2));
    assertEquals("3. 新乙 0.50元", text(home, R.id.main_rank_3));
    assertEquals("我排在第 2 名", text(home, R.id.main_my_rank));
  }
}
