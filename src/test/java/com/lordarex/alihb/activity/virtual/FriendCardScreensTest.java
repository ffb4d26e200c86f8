/*
 * Runs the friend card activities against the test backend with image loading turned off. One test
 * works through the list of cards waiting to be activated. Another checks that a logged-out user
 * gets the login popup. A third grabs a card on the friend screen and checks the balance and the
 * backend's grab count.
 */
package com.lordarex.alihb.activity.virtual;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.BackendTestBase;
import com.lordarex.alihb.R;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.server.CardsApi;
import com.lordarex.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity forms of the friend cards. */
@RunWith(RobolectricTestRunner.class)
public class FriendCardScreensTest extends BackendTestBase {

  @Before
  public void noImages() {
    // ImageLoader.enabled is static, so the after-method switches it back on to keep other test
    // classes unaffected.
    ImageLoader.enabled = false;
  }
  @After
  public void imagesBack() {
    ImageLoader.enabled = true;
  }


  /** Taps the button of the row showing this card. */
  private static void tapCard(ListView list, long rcid) {
    // The adapter counts one row past the cards, so the loop stops one short, and the count checks
    // below subtract one the same way. The matching row's view is built through getView and its
    // button clicked; an unknown id fails the test.
    for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
      if (((RedpaperCard) list.getAdapter().getItem(i)).getRcid() == rcid) {
        list.getAdapter().getView(i, null, list).findViewById(R.id.rc_item_button).performClick();
        return;
      }
    }
    throw new AssertionError("no card " + rcid);
  }

  @Test
  public void cardsToActivateAreActivatedOrNotified() throws Exception {
    loginAs(seedUser());
    WXVirtualFriendRedpaperActiveActivity screen =
        Robolectric.buildActivity(WXVirtualFriendRedpaperActiveActivity.class).setup().get();
    ListView list = (ListView) screen.findViewById(R.id.friend_redpaper_unactived_gridview);
    TextView footer = (TextView) screen.findViewById(R.id.tv_footer_text);
    await(() -> "已全部加载".equals(footer.getText().toString()));
    assertEquals(3, list.getAdapter().getCount() - 1);
    // Card 10 is answered at once with the notify toast. Card 11 is activated through the backend,
    // which leaves two rows and sets the active flag of card 11 for user 10001 to 1.
    tapCard(list, 10);
    assertEquals("通知成功，静待好友激活红包卡", ShadowToast.getTextOfLatestToast());
    tapCard(list, 11);
    await(() -> "成功激活红包卡".equals(ShadowToast.getTextOfLatestToast()));
    await(() -> list.getAdapter().getCount() - 1 == 2);
    assertEquals(1, server.area(CardsApi.class).view(11, 10001).get("active"));
  }

  @Test
  public void cardsToActivateAskForLogin() {
    // With nobody logged in, the screen starts the popup login for a result as soon as it is set
    // up.
    AccountManager.getInstance().logout();
    WXVirtualFriendRedpaperActiveActivity screen =
        Robolectric.buildActivity(WXVirtualFriendRedpaperActiveActivity.class).setup().get();
    assertEquals(PopupLoginActivity.class.getName(),
        shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }

  @Test
  public void friendScreenGrabsAfterTheShareAndShowsThePromotedTask() throws Exception {
    User me = seedUser();
    loginAs(me);
    // The balance is kept before the screen loads, so the later wait detects a credit of any size.
    int before = me.account.money;
    WXVirtualFriendRedpaperActivity screen =
        Robolectric.buildActivity(WXVirtualFriendRedpaperActivity.class).setup().get();
    GridView grid = (GridView) screen.findViewById(R.id.friend_redpaper_gridview);
    // The grid, the floating ad and the activation strip all load asynchronously, so the three are
    // awaited together.
    await(() -> grid.getAdapter().getCount() == 10
        && screen.findViewById(R.id.fr_float_ads).getVisibility() == View.VISIBLE
        && screen.findViewById(R.id.martian_rc_activeview).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, screen.findViewById(R.id.fr_float_ads_view).getVisibility());
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      if (((RedpaperCard) grid.getAdapter().getItem(i)).getRcid() == 12) {
        grid.performItemClick(null, i, 0);
      }
    }
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The dialog's positive button grabs card 12; the credit and the toast arrive asynchronously,
    // and exactly one grab must be recorded.
    sheet.findViewById(android.R.id.button1).performClick();
    await(() -> me.account.money > before && ShadowToast.getTextOfLatestToast() != null);
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获得现金奖励"));
    assertEquals(1, server.area(CardsApi.class).view(12, me.uid).get("grabCount"));
  }
}
