/*
 * Hosts the friend tab fragment in an activity and exercises its card grid, activation strip,
 * ticker and invite popups against the test backend. Setup logs in the seeded user, adds the
 * fragment with commitNow and waits until both of its adapters are filled. Popups are shown after
 * posted delays, so the helpers advance the main looper's clock before reading Robolectric's
 * latest popup window. The grab and activation tests compare the user's balance in fen before and
 * after.
 */
package com.lordarex.alihb.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.alihb.BackendTestBase;
import com.lordarex.alihb.R;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.server.CardsApi;
import com.lordarex.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friend tab's cards, grabbing a friend's card, activating a card. */
@RunWith(RobolectricTestRunner.class)
public class FriendTabTest extends BackendTestBase {

  /**
   * Rebuilt by openTab before every test, so nothing carries over between tests through these
   * fields.
   */
  private WeixinGroupActivity host;
  private FriendRedpaperFragment tab;

  @Before
  public void openTab() throws Exception {
    ImageLoader.enabled = false;
    loginAs(seedUser());
    host = Robolectric.buildActivity(WeixinGroupActivity.class).setup().get();
    tab = new FriendRedpaperFragment();
    // commitNow attaches the fragment synchronously, so its views exist before the wait below
    // polls its adapters.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    await(() -> tab.cardAdapter != null && tab.cardAdapter.getCount() > 0 && tab.listAdapter != null);
  }
  @After
  public void imagesBack() {
    ImageLoader.enabled = true;
  }


  /** Runs the popups' posted delays and returns the popup shown last. */
  private static PopupWindow popup() {
    // Each call moves the main looper's clock 600 ms ahead and runs the tasks that fall due, so
    // polling this repeatedly lets delayed popups appear.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** The showing popup that holds the view, once the answers it waits for came. */
  static PopupWindow awaitPopup(int id) throws Exception {
    // The popup is matched by a view it must contain, so a popup left from an earlier step is not
    // taken for the new one.
    await(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(id) != null);
    return popup();
  }

  private static String text(PopupWindow popup, int id) {
    return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
  }

  private int position(AdapterView<?> view, long rcid) {
    for (int i = 0; i < view.getAdapter().getCount(); i++) {
      Object card = view.getAdapter().getItem(i);
      // Null items are skipped rather than cast; an id with no row fails the test.
      if (card != null && ((com.lordarex.rpaccount.account.response.RedpaperCard) card).getRcid() == rcid) {
        return i;
      }
    }
    throw new AssertionError("no card " + rcid);
  }

  @Test
  public void tabShowsCardsStripTickerAndPromotedTask() throws Exception {
    assertEquals(10, tab.cardAdapter.getCount());
    assertEquals(View.VISIBLE, host.findViewById(R.id.martian_more_rcard_view).getVisibility());
    // 10 cards of the strip, then "更多红包" and "添加好友"; cards to activate come first.
    assertEquals(12, tab.listAdapter.getCount());
    assertEquals(0, tab.listAdapter.getCard(0).getActive());
    assertEquals("添加好友", tab.listAdapter.getCard(11).getNickname());
    assertEquals(View.VISIBLE, host.findViewById(R.id.martian_rc_activeview).getVisibility());
    assertEquals(View.GONE, host.findViewById(R.id.martian_redpaper_card_friend).getVisibility());
    await(() -> tab.tipsTexts != null);
    // The ticker masks the nickname after its first character and gives the amount with two
    // decimals.
    assertTrue(tab.tipsTexts[0].matches("钱\\*\\* 提现了\\d+\\.\\d\\d元现金到支付宝"));
    assertEquals(View.VISIBLE, host.findViewById(R.id.martian_tips_view).getVisibility());
    await(() -> host.findViewById(R.id.fr_float_ads).getVisibility() == View.VISIBLE);
    host.findViewById(R.id.martian_more_rcard_view).performClick();
    assertEquals("com.lordarex.redpaper.activity.WXVirtualAllRedpaperCardListActivity",
        shadowOf(host).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void grabbingAFriendsCardCreditsTheHeldAmountOnce() throws Exception {
    User me = seedUser();
    int before = me.account.money;
    AdapterView<?> grid = (AdapterView<?>) host.findViewById(R.id.friend_redpaper_gridview);
    grid.performItemClick(null, position(grid, 12), 0);
    PopupWindow grabSheet = awaitPopup(R.id.fr_money);
    String amount = text(grabSheet, R.id.fr_money);
    // The sheet shows yuan such as "0.37". Multiplying by 100 and rounding gives 37 fen, where
    // truncating the float product could lose one fen.
    int fen = Math.round(Float.parseFloat(amount) * 100);
    grabSheet.getContentView().findViewById(R.id.fr_grab).performClick();
    // The balance must rise by exactly the amount shown, which ties the displayed value to the
    // credited one.
    await(() -> me.account.money == before + fen);
    assertEquals("获得现金奖励", text(awaitPopup(R.id.fr_success_hint1), R.id.fr_success_hint1));
    assertEquals(1, server.area(CardsApi.class).view(12, me.uid).get("grabCount"));
    // The grid reloads; the card now waits for its next cycle and tells who grabbed it last.
    await(() -> !tab.cardAdapter.needsRefresh());
    // The tab's recorded click time is cleared so the second tap, right after the grab, is not
    // measured against the first.
    tab.lastClickTime = 0;
    grid.performItemClick(null, position(grid, 12), 0);
    // The second tap only reports last round's amount; the balance must not be credited again.
    assertEquals("上一轮您抢到" + amount + "元", text(awaitPopup(R.id.fr_hint_string), R.id.fr_hint_string));
    assertEquals(before + fen, me.account.money);
  }

  @Test
  public void activatingACardPaysItsCost() throws Exception {
    User me = seedUser();
    int before = me.account.money;
    AdapterView<?> strip = (AdapterView<?>) host.findViewById(R.id.martian_rc_activeview);
    strip.performItemClick(null, position(strip, 11), 0);
    PopupWindow hint = awaitPopup(R.id.fr_active);
    assertEquals("激活该红包卡", text(hint, R.id.fr_active_string));
    hint.getContentView().findViewById(R.id.fr_active).performClick();
    assertEquals("成功激活红包卡", text(awaitPopup(R.id.fr_success_hint1), R.id.fr_success_hint1));
    assertEquals(1, server.area(CardsApi.class).view(11, me.uid).get("active"));
    // Activation costs 100 fen, taken from the balance.
    assertEquals(before - 100, me.account.money);
  }

  @Test
  public void inviteDialogSharesToQQAndOpensTheWeChatPicture() throws Exception {
    host.findViewById(R.id.fr_invite_button).performClick();
    awaitPopup(R.id.fr_share_qqfriend).getContentView().findViewById(R.id.fr_share_qqfriend).performClick();
    assertEquals("邀请成功", text(awaitPopup(R.id.fr_success_hint1), R.id.fr_success_hint1));
    host.findViewById(R.id.fr_invite_button).performClick();
    // The reopened popup is awaited by its circle button, but the friend button in the same popup
    // is tapped, which starts the picture share with target 30001.
    awaitPopup(R.id.fr_share_qqcircle).getContentView().findViewById(R.id.fr_share_friend).performClick();
    android.content.Intent intent = shadowOf(host).getNextStartedActivity();
    assertEquals("com.lordarex.redpaper.activity.ShareWithImageActivity", intent.getComponent().getClassName());
    assertEquals(30001, intent.getIntExtra("SHARE_TARGET", 0));
  }
}
