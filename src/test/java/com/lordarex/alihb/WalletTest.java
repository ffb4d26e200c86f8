/*
 * Covers the wallet screens under Robolectric against the test backend: the balance, withdraw
 * orders loaded ten at a time with a footer to load more, the money detail tabs and their reload
 * on return, and the home ticker of withdraws. The static helpers read a view's text and a
 * ListView's own rows apart from header and footer views; RedpaperTest imports count, row and text
 * from here. Money is kept in fen at the backend and shown in yuan with two decimals, so 1000
 * shows as 10.00.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.activity.virtual.WithdrawForceShareActivity;
import com.lordarex.alihb.activity.virtual.WithdrawOrderListActivity;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.redpaper.activity.AccountMoneyDetailListActivity;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;
import com.lordarex.server.Records;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its withdraw orders page by page, the records and the histories. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BackendTestBase {

  /** A user of the seed with 50 yuan, 12 withdraw orders, 3 grabs, 3 balance changes, 1 deposit. */
  static User walletUser() {
    // Finds the seed user by uid and token instead of creating one, so the seeded orders and
    // histories come with it.
    User user = server.users().find("10002", "seed-token-10002");
    loginAs(user);
    return user;
  }

  /** A new logged-in user with this balance (fen). */
  static User newUser(int money) {
    User user = server.users().create("提现用户", "");
    // The balance is given in fen, so 5000 would show as 50.00.
    user.account.money = money;
    loginAs(user);
    return user;
  }

  static String text(Activity activity, int id) {
    // Searches the whole window from its decor view.
    return text(activity.getWindow().getDecorView(), id);
  }

  static String text(View root, int id) {
    // The view must be a TextView, or the cast fails with a ClassCastException.
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The list's own rows (without header and footer views). */
  static ListAdapter rows(ListView list) {
    ListAdapter adapter = list.getAdapter();
    // Once header or footer views exist, ListView wraps its adapter in a HeaderViewListAdapter;
    // unwrapping it puts position 0 on the first row.
    return adapter instanceof HeaderViewListAdapter
        ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
  }

  static int count(ListView list) {
    // Counts zero while no adapter is set, so a wait can check the list before the first load
    // arrives.
    return list.getAdapter() == null ? 0 : rows(list).getCount();
  }

  static View row(ListView list, int position) {
    // Passing no view to reuse makes the adapter build a new row.
    return rows(list).getView(position, null, list);
  }

  /** The list's footer view (the last item after the rows). */
  static View footer(ListView list) {
    // The last position of the full adapter holds the footer after the rows.
    return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
  }

  @Test
  public void walletShowsBalanceAndOrdersAndOpensDetailAndRecords() throws Exception {
    walletUser();
    AccountMoneyDetailActivity activity =
        Robolectric.buildActivity(AccountMoneyDetailActivity.class).setup().get();
    ListView orders = (ListView) activity.findViewById(R.id.orderListView);
    // The first page shows ten of the seed user's twelve orders, with a balance of 5000 fen shown
    // as 50.00.
    await(() -> "50.00".equals(text(activity, R.id.my_money)) && count(orders) == 10);
    View newest = row(orders, 0);
    assertEquals("Q币提现", text(newest, R.id.rd_withdraw_name));
    assertEquals("审核中", text(newest, R.id.rd_withdraw_status));
    assertEquals("30.00", text(newest, R.id.rd_withdraw_money));
    assertEquals("提现失败原因: 提现信息有误", text(row(orders, 1), R.id.rd_withdraw_msg));
    // A scrolled row of the refused order, reused for another one, drops the reason.
    View reused = rows(orders).getView(0, row(orders, 1), orders);
    assertEquals(View.GONE, reused.findViewById(R.id.rd_withdraw_msg).getVisibility());
    assertEquals("点击加载更多", text(footer(orders), R.id.tv_footer_text));

    // The menu's detail item opens the money detail list, and the withdraw link opens the order
    // list.
    shadowOf(activity).clickMenuItem(R.id.action_detail);
    assertEquals(AccountMoneyDetailListActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.findViewById(R.id.tv_withdraw_list).performClick();
    assertEquals(WithdrawOrderListActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void secondPageOfOrdersAppendsToTheFirst() throws Exception {
    walletUser();
    AccountMoneyDetailActivity activity =
        Robolectric.buildActivity(AccountMoneyDetailActivity.class).setup().get();
    ListView orders = (ListView) activity.findViewById(R.id.orderListView);
    await(() -> count(orders) == 10);
    footer(orders).performClick();
    // The footer tap loads page two and appends it, giving 12 rows; row 11 is the oldest order,
    // 10.00 and paid.
    await(() -> count(orders) == 12);
    assertEquals("10.00", text(row(orders, 11), R.id.rd_withdraw_money));
    assertEquals("已付款", text(row(orders, 11), R.id.rd_withdraw_status));
    // With every order loaded, the footer text is empty.
    assertEquals("", text(footer(orders), R.id.tv_footer_text));
  }

  @Test
  public void moneyDetailListsGrabsBalanceChangesAndDeposits() throws Exception {
    User user = walletUser();
    // The controller is kept to take the screen through a leave-and-return later.
    ActivityController<AccountMoneyDetailListActivity> controller =
        Robolectric.buildActivity(AccountMoneyDetailListActivity.class).setup();
    Activity activity = controller.get();
    View grabs = activity.findViewById(R.id.frag_money_detail);
    View moneys = activity.findViewById(R.id.frag_money_history);
    View deposits = activity.findViewById(R.id.frag_deposit_history);
    ListView grabList = (ListView) grabs.findViewById(android.R.id.list);
    ListView moneyList = (ListView) moneys.findViewById(android.R.id.list);
    ListView depositList = (ListView) deposits.findViewById(android.R.id.list);
    // Each tab shows the seed user's counts: 3 grabs, 3 balance changes and 1 deposit.
    await(() -> count(grabList) == 3 && count(moneyList) == 3 && count(depositList) == 1);
    assertEquals("0.36", text(row(grabList, 0), R.id.rd_money));
    assertEquals("钱包用户", text(row(grabList, 0), R.id.rd_nickname));
    assertEquals("+0.36", text(row(moneyList, 0), R.id.martian_income_num));
    assertEquals("抢红包", text(row(moneyList, 0), R.id.martian_income_title));
    assertEquals("+10.00元", text(row(depositList, 0), R.id.martian_income_num));
    assertEquals("已全部加载", text(footer(grabList), R.id.tv_footer_text));

    // Coming back to the screen loads the histories anew, with what happened meanwhile.
    Records.Money money = new Records.Money();
    // 500 fen will show as +5.00 in the deposit tab.
    money.money = 500;
    money.moneyType = "充值";
    user.moneyHistory.add(money);
    Records.Deposit deposit = new Records.Deposit();
    deposit.deposit = 500;
    deposit.createdOn = System.currentTimeMillis();
    user.depositHistory.add(deposit);
    // Stopping and restarting the screen reloads the tabs, picking up one new money record and one
    // new deposit.
    controller.pause().stop().restart().start().resume();
    await(() -> count(moneyList) == 4 && count(depositList) == 2);
    // The new deposit has the latest time, so it comes first.
    assertEquals("+5.00元", text(row(depositList, 0), R.id.martian_income_num));
  }

  @Test
  public void withdrawRecordsListTheOrdersPageByPage() throws Exception {
    User user = newUser(0);
    for (int i = 0; i < 11; i++) {
      Records.WithdrawOrder order = new Records.WithdrawOrder();
      // Order i holds 100 * (i + 1) fen, so the newest order, i = 10, holds 1100 fen and shows as
      // 11.00 in row 0.
      order.money = 100 * (i + 1);
      // i = 10 gets status 1, shown as approved, and i = 9 gets -1, the refused order in row 1
      // with its reason; every other order gets 2.
      order.wostatus = i == 10 ? 1 : i == 9 ? -1 : 2;
      order.womsg = "账号有误";
      // Older than the seed's orders, so the home's ticker of everyone's latest stays the seed's.
      order.createdOn = 1700000000000L + i;
      user.withdrawOrders.add(order);
    }
    Activity activity = Robolectric.buildActivity(WithdrawOrderListActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    await(() -> count(list) == 10);
    assertEquals("11.00", text(row(list, 0), R.id.rd_withdraw_money));
    assertEquals("审核通过", text(row(list, 0), R.id.rd_withdraw_status));
    View refused = row(list, 1);
    assertEquals("提现失败原因: 账号有误", text(refused, R.id.rd_withdraw_msg));
    assertEquals(View.GONE, rows(list).getView(0, refused, list).findViewById(R.id.rd_withdraw_msg).getVisibility());
    footer(list).performClick();
    await(() -> count(list) == 11);
    // The second page adds only i = 0, 100 fen shown as 1.00, and the footer then reports that
    // everything is loaded.
    assertEquals("1.00", text(row(list, 10), R.id.rd_withdraw_money));
    assertEquals("已全部加载", text(footer(list), R.id.tv_footer_text));
  }

  @Test
  public void homeTickerShowsLatestWithdrawsAndOpensTheRecords() throws Exception {
    User user = newUser(0);
    for (int i = 0; i < 10; i++) {
      Records.WithdrawOrder order = new Records.WithdrawOrder();
      order.nickname = user.nickname;
      order.money = 1000;
      // A minute in the future, so these orders are the newest of everyone's and the ticker shows
      // them.
      order.createdOn = System.currentTimeMillis() + 60000;
      user.withdrawOrders.add(order);
    }
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    TipsTextSwitcher ticker = (TipsTextSwitcher) home.findViewById(R.id.main_withdraw_tips);
    await(() -> tickerLine(ticker) != null);
    // The line begins with spaces before the nickname and the amount of 1000 fen shown as 10.00.
    assertTrue(tickerLine(ticker).getText().toString().startsWith("     提现用户 成功提现了10.00元"));
    tickerLine(ticker).performClick();
    assertEquals(WithdrawOrderListActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * The ticker's line that has a text. (Robolectric's TextSwitcher writes every text into its
   * second view, whichever is shown, so the test reads the views' texts, not the shown one.)
   */
  static TextView tickerLine(TipsTextSwitcher ticker) {
    for (int i = 0; i < ticker.getChildCount(); i++) {
      TextView line = (TextView) ticker.getChildAt(i);
      // The first child with text wins; null means no line has text yet, which keeps the wait
      // going.
      if (line.length() > 0) {
        return line;
      }
    }
    return null;
  }
}
