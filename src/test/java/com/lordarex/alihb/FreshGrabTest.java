/*
 * Checks the new-user red packet end to end. A user the backend marks as new logs in, the home
 * grabs the packet once and opens the screen listing new users' grabs, and the test compares that
 * screen with the backend's records of accounts and grabs. grabbedNewUser adds other users' grabs
 * by calling the backend's grab endpoint over HTTP, and homeGrabs does the app-side grab and
 * returns the intent the home started, so the test can build that screen from it. The second test
 * runs the grab loader again for a user who has already grabbed and expects no grab and no second
 * credit.
 */
package com.lordarex.alihb;

import android.content.Intent;
import android.widget.ListView;

import com.lordarex.alihb.activity.virtual.WXVirtualFreshGrabUsersListActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.helper.FreshGrabManager;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.server.FreshRankApi;
import com.lordarex.server.RedpaperApi;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lordarex.alihb.WalletTest.count;
import static com.lordarex.alihb.WalletTest.row;
import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-user red packet, grabbed once from the home, and the new users' grabs. */
@RunWith(RobolectricTestRunner.class)
public class FreshGrabTest extends BackendTestBase {

  /** A new user (fresh_redpaper 1) who grabbed the packet at the backend. */
  private static User grabbedNewUser(String nickname) throws Exception {
    User user = server.users().create(nickname, "");
    // The grab goes straight over HTTP with the new user's uid and token as query keys, so the
    // app's saved login is not involved or changed.
    HttpUtils.get(server.getUrl() + "/grab_fresh_redpaper.do?uid=" + user.uid + "&token=" + user.token, null);
    return user;
  }

  /** Logs a new user in and opens the home, which grabs the packet and opens its screen. */
  private static Intent homeGrabs(User user) throws Exception {
    // The login has to be saved before the home is built, since the grab starts while setup runs.
    loginAs(user);
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    // peek leaves the started intent queued, so the getNextStartedActivity call below can still
    // take it.
    await(() -> shadowOf(home).peekNextStartedActivity() != null);
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(WXVirtualFreshGrabUsersListActivity.class.getName(), next.getComponent().getClassName());
    // The income line shows the backend balance formatted by DateFormatter.formatMoney, which
    // shows the grab's amount has already reached the home.
    assertEquals("我的收入：" + DateFormatter.formatMoney(user.account.money) + " 元",
        text(home, R.id.main_income));
    return next;
  }

  @Test
  public void homeGrabsThePacketAndItsScreenShowsItWithTheOtherNewUsers() throws Exception {
    grabbedNewUser("新人甲");
    grabbedNewUser("新人乙");
    User user = server.users().create("新人丙", "");
    Intent intent = homeGrabs(user);
    int money = user.account.money;
    // The grabbed amount must lie between 100 and 300 in the smallest money unit. The new-user
    // flag must be cleared, and the user's first grab record must hold the same amount.
    assertTrue(money >= 100 && money <= 300);
    assertEquals(0, user.account.fresh_redpaper);
    assertEquals(money, user.grabs.get(0).money);

    WXVirtualFreshGrabUsersListActivity screen =
        Robolectric.buildActivity(WXVirtualFreshGrabUsersListActivity.class, intent).setup().get();
    ListView list = (ListView) screen.findViewById(R.id.fresh_grab_list);
    int total = server.area(FreshRankApi.class).freshGrabs().size();
    // The list shows at most ten grabs: with 3 grabs recorded it waits for 3 rows, with 14 it
    // waits for 10.
    await(() -> count(list) == Math.min(10, total));
    assertEquals("恭喜你领到新手红包 " + DateFormatter.formatMoney(money) + " 元",
        text(screen, R.id.fresh_grab_money));
    assertEquals("已有 " + total + " 位新用户领到了新手红包", text(screen, R.id.fresh_grab_count));
    // Row 0 is this user's own grab and row 1 the grab seeded just before it, so the rows run
    // newest first.
    assertEquals("新人丙", text(row(list, 0), R.id.rd_nickname));
    assertEquals(DateFormatter.formatMoney(money), text(row(list, 0), R.id.rd_money));
    assertEquals("新人乙", text(row(list, 1), R.id.rd_nickname));
    // The app's cached account is refreshed separately, so wait for its new-user flag to reach 0
    // before checking that its balance equals the grab.
    await(() -> WXConfigSingleton.getInstance().accountManager.getAccount().getFresh_redpaper() == 0);
    assertEquals(money, WXConfigSingleton.getInstance().accountManager.getAccount().getMoney());

    screen.findViewById(R.id.fresh_grab_wallet).performClick();
    assertEquals(AccountMoneyDetailActivity.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    // Share opens a popup window, and tapping its friend-share button must end in the success
    // toast.
    screen.findViewById(R.id.fresh_grab_share).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.share_wx_friend).performClick();
    assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void thePacketIsNotGrabbedTwice() throws Exception {
    User user = server.users().create("新人丁", "");
    homeGrabs(user);
    int money = user.account.money;
    // The activity is built but not set up, so no grab starts by itself; it serves only as the
    // loader's context.
    MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
    List<Object> heard = new ArrayList<>();
    // Records each grab delivered plus a marker on finish; loading changes are ignored.
    FreshGrabManager.loadFreshGrab(home, new FreshGrabManager.Callback() {
      @Override
      public void onFreshGrabUser(RPFreshGrabUser grab) {
        heard.add(grab);
      }

      @Override
      public void onLoading(boolean loading) {
      }

      @Override
      public void onFinish() {
        heard.add("finish");
      }
    });
    await(() -> heard.contains("finish"));
    // Only the finish marker arrived, so no grab was delivered to a user who had already grabbed.
    assertEquals(1, heard.size());
    assertEquals(money, user.account.money);
    assertEquals(1, user.grabs.size());
    // Counts this user's entries in the backend's new-user grab list; exactly one means the second
    // load added no record.
    int mine = 0;
    for (RedpaperApi.Grab grab : server.area(FreshRankApi.class).freshGrabs()) {
      mine += grab.uid == user.uid ? 1 : 0;
    }
    assertEquals(1, mine);
  }
}
