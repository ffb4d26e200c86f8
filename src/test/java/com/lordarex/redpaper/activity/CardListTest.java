/*
 * Opens the all-cards list for the seeded user and drives its paging footer, grab and activation
 * popups, friend notice and invite share. Popups appear after posted delays, so the helpers
 * advance the main looper before reading the latest popup window, and each test matches a popup by
 * a view it must contain. Most tests call the activity's own methods or build its click handlers
 * directly instead of tapping rows. Balances are compared in fen, and the backend's card records
 * are read through the cards API view.
 */
package com.lordarex.redpaper.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.alihb.BackendTestBase;
import com.lordarex.alihb.R;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.server.CardsApi;
import com.lordarex.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card list with its pages, grab, activation, friend notice and invites. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest extends BackendTestBase {

  private WXVirtualAllRedpaperCardListActivity list;

  @Before
  public void openList() throws Exception {
    ImageLoader.enabled = false;
    loginAs(seedUser());
    list = Robolectric.buildActivity(WXVirtualAllRedpaperCardListActivity.class).setup().get();
    // The adapter exists only once the first page has arrived, so every test starts with that page
    // loaded.
    await(() -> list.adapter != null);
  }
  @After
  public void imagesBack() {
    ImageLoader.enabled = true;
  }


  private static PopupWindow popup() {
    // Advances the main looper 600 ms on each call so posted popup shows run; polling it
    // repeatedly keeps moving the clock.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** The showing popup that holds the view, once the answers it waits for came. */
  private static PopupWindow awaitPopup(int id) throws Exception {
    await(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(id) != null);
    return popup();
  }

  private static String text(PopupWindow popup, int id) {
    return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
  }

  /**
   * Maps a card id to its adapter position; a card that is not listed fails the test.
   */
  private int index(long rcid) {
    for (int i = 0; i < list.adapter.getCount(); i++) {
      if (((RedpaperCard) list.adapter.getItem(i)).getRcid() == rcid) {
        return i;
      }
    }
    throw new AssertionError("no card " + rcid);
  }

  private String footer() {
    return ((TextView) list.findViewById(R.id.tv_footer_text)).getText().toString();
  }

  @Test
  public void secondPageAppends() throws Exception {
    assertEquals(10, list.adapter.getCount());
    assertEquals("点击加载更多", footer());
    ((android.view.View) list.findViewById(R.id.tv_footer_text).getParent()).performClick();
    await(() -> list.adapter.getCount() == 13);
    assertEquals("已全部加载", footer());
    assertEquals(1L, (long) ((RedpaperCard) list.adapter.getItem(12)).getRcid());
  }

  @Test
  public void grabbingTwiceGetsTheCodeMessage() throws Exception {
    User me = seedUser();
    int before = me.account.money;
    new GrabClickHandler(list).onGrabClick(index(13));
    PopupWindow sheet = awaitPopup(R.id.fr_money);
    // The amount text has one leading character before the number, dropped by substring(1); the
    // yuan times 100, rounded, gives fen.
    int fen = Math.round(Float.parseFloat(text(sheet, R.id.fr_money).substring(1)) * 100);
    sheet.getContentView().findViewById(R.id.fr_grab).performClick();
    await(() -> me.account.money == before + fen);
    assertEquals("恭喜您获得现金奖励", text(awaitPopup(R.id.fr_hint_title), R.id.fr_hint_title));
    // Grabbing the same card again must bring the backend's message naming who took it, with no
    // second credit and the grab count still 1.
    list.confirmGrabCard(13L);
    await(() -> "红包已被测试用户抢走了".equals(text(awaitPopup(R.id.fr_hint_string), R.id.fr_hint_string)));
    assertEquals(before + fen, me.account.money);
    assertEquals(1, server.area(CardsApi.class).view(13, me.uid).get("grabCount"));
  }

  @Test
  public void activatingShowsTheCostAndPaysIt() throws Exception {
    User me = seedUser();
    int before = me.account.money;
    new GrabClickHandler(list).onGrabClick(index(11));
    PopupWindow hint = awaitPopup(R.id.fr_active);
    // The cost is shown as 1.00 yuan, and the balance must drop by the matching 100 fen.
    assertEquals("激活该红包卡需消费1.00元", text(hint, R.id.fr_active_string));
    hint.getContentView().findViewById(R.id.fr_active).performClick();
    assertEquals("偷红包模式开启", text(awaitPopup(R.id.fr_success_hint2), R.id.fr_success_hint2));
    assertEquals(1, server.area(CardsApi.class).view(11, me.uid).get("active"));
    assertEquals(before - 100, me.account.money);
  }

  @Test
  public void activationIsForTheInviteeBeforeTheDeadlineWithTheMoney() throws Exception {
    // Three refusals in turn: the seeded user is refused on card 10 as not invited, user 10013
    // finds card 9 expired, and user 10004 gets the balance message on card 10, whose active flag
    // stays 0.
    list.activateCard(10L);
    await(() -> "只有受邀的好友才能激活红包卡".equals(ShadowToast.getTextOfLatestToast()));
    loginAs(server.users().find(10013));
    list.activateCard(9L);
    await(() -> "红包卡已过期".equals(ShadowToast.getTextOfLatestToast()));
    loginAs(server.users().find(10004));
    list.activateCard(10L);
    await(() -> "余额不足，激活需要1.00元".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(0, server.area(CardsApi.class).view(10, 10004).get("active"));
  }

  @Test
  public void friendIsNotifiedAndInvitedWithAPicture() throws Exception {
    new GrabClickHandler(list).onGrabClick(index(10));
    PopupWindow hint = awaitPopup(R.id.fr_known);
    assertEquals("通知好友", text(hint, R.id.fr_known));
    hint.getContentView().findViewById(R.id.fr_known).performClick();
    assertEquals("通知成功，静待好友激活红包卡",
        text(awaitPopup(R.id.fr_success_hint1), R.id.fr_success_hint1));
    // The invite popup is opened by calling the share handler with a null view.
    list.onShareClick(null);
    PopupWindow invite = awaitPopup(R.id.fr_share_friend);
    invite.getContentView().findViewById(R.id.fr_share_circle).performClick();
    Intent intent = shadowOf(list).getNextStartedActivity();
    assertEquals(ShareWithImageActivity.class.getName(), intent.getComponent().getClassName());
    ShareWithImageActivity share = Robolectric.buildActivity(ShareWithImageActivity.class, intent)
        .setup().get();
    // Idling the looper runs the share screen's posted work before its button label is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("分享到朋友圈", ((TextView) share.findViewById(R.id.share_image_button)).getText());
    share.findViewById(R.id.share_image_button).performClick();
    assertEquals("邀请已发出，等待好友加入", ShadowToast.getTextOfLatestToast());
    assertTrue(share.isFinishing());
  }

  @Test
  public void homePopupOpensTheFriendScreenOrCloses() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    PopupWindow popup = new PopupWindow(new android.view.View(home), 10, 10);
    popup.showAtLocation((android.view.View) home.findViewById(android.R.id.content), 0, 0, 0);
    // Drains the activities the home started on its own, so the checks below see only starts made
    // by the popup listeners.
    while (shadowOf(home).getNextStartedActivity() != null) {
      // the home's own start-up screens
    }
    // The dismiss listener closes the popup and starts nothing; the friend listener closes it and
    // opens the friend screen.
    new DismissPopupListener(home, popup).onClick(null);
    assertTrue(!popup.isShowing() && shadowOf(home).getNextStartedActivity() == null);
    popup.showAtLocation((android.view.View) home.findViewById(android.R.id.content), 0, 0, 0);
    new OpenFriendRedpaperListener(home, popup).onClick(null);
    assertTrue(!popup.isShowing());
    assertEquals("com.lordarex.alihb.activity.virtual.WXVirtualFriendRedpaperActivity",
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }
}
