/*
 * Drives the withdraw and recharge screens against the test backend and checks both what the
 * screens show and what the backend's user record holds afterwards. Amounts are whole fen on the
 * backend and yuan on screen, so a balance of 5000 reads "50.00元". Each withdraw test creates a
 * user, starts a screen with the "MY_MONEY" extra and fills its form through the static helpers.
 * It then confirms, waits for the screen to finish, and checks the balance, the withdraw orders
 * and the share screen that opened. The recharge test toggles a static paid flag on the Alipay
 * helper, and the typed-amount test edits the seed; each restores its change in a finally block.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordarex.alihb.activity.virtual.WithdrawForceShareActivity;
import com.lordarex.alipay.AlipayHelper;
import com.lordarex.dialog.MartianDialog;
import com.lordarex.redpaper.activity.AccountMoneyAlipayWithdrawActivity;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.redpaper.activity.AccountMoneyFareWithdrawActivity;
import com.lordarex.redpaper.activity.AccountMoneyQcoinWithdrawActivity;
import com.lordarex.redpaper.activity.MainActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task.WithdrawOrderListTask;
import com.lordarex.server.Records;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.lordarex.alihb.WalletTest.newUser;
import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw to Alipay, as phone fare or QQ coins, and recharge by Alipay. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends BackendTestBase {

  /**
   * Builds the screen and runs it through create, start and resume, with the balance in fen as its
   * "MY_MONEY" extra. The refused-withdraw test passes 0 and still expects 50.00元, so the shown
   * balance is read from the backend.
   */
  static <T extends Activity> T start(Class<T> screen, int myMoney) {
    return Robolectric.buildActivity(screen, new Intent().putExtra("MY_MONEY", myMoney)).setup().get();
  }

  /**
   * Sets the text directly on the view found by id; the cast throws if the id names a view that is
   * not an EditText.
   */
  static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /**
   * Fills all four Alipay fields, with the account and its confirmation equal, so a later confirm
   * gets past the form checks. Tests then overwrite single fields to trigger one check at a time.
   */
  static void fillAlipayForm(Activity activity) {
    type(activity, R.id.alipay_name, "张三");
    type(activity, R.id.alipay_account, "zhangsan@example.com");
    type(activity, R.id.alipay_account_check, "zhangsan@example.com");
    type(activity, R.id.alipay_phonenum, "13800138000");
  }

  /**
   * Checks the outcome of a successful withdraw: the share screen was started with the withdrawn
   * fen, and the withdraw screen finishes with RESULT_OK. Reading the next started activity
   * removes it from the shadow's queue, so call this once per withdraw.
   */
  static void assertShareScreenFor(Activity activity, int money) {
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(WithdrawForceShareActivity.class.getName(), share.getComponent().getClassName());
    assertEquals(money, share.getIntExtra("INTENT_WITHDRAW_SHARE_MONEY", 0));
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void alipayWithdrawTakesTheChosenAmountAndOpensTheShareScreen() throws Exception {
    User user = newUser(5000);
    user.account.fresh_redpaper = 0;
    // The user opens the withdraw from the home's mine tab.
    ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
    // Page index 3 of the home's pager is the mine tab, whose balance text and withdraw button are
    // used below.
    View mine = ((FragmentPagerAdapter) home.get().viewPager.getAdapter()).getItem(3).getView();
    await(() -> "50.00元".equals(text(mine, R.id.rp_mymoney)));
    mine.findViewById(R.id.rp_mymoney_withdraw).performClick();
    // The withdraw screen was started for a result. Robolectric does not launch it, so its intent
    // is taken from the for-result queue and the screen is built by hand.
    Intent opened = shadowOf(home.get()).getNextStartedActivityForResult().intent;
    assertEquals(5000, opened.getIntExtra("MY_MONEY", 0));
    Activity activity = Robolectric.buildActivity(AccountMoneyAlipayWithdrawActivity.class, opened).setup().get();
    RadioButton twenty = (RadioButton) activity.findViewById(R.id.wd_radiobutton2);
    // The preset amounts come from the backend, so the second radio button only reads "20.0" after
    // the withdraw limitation has loaded.
    await(() -> "50.00元".equals(text(activity, R.id.mymoney)) && "20.0".equals(twenty.getText()));
    assertTrue(text(activity, R.id.wd_hint).startsWith("提现金额为10元"));
    // With preset amounts the typed-amount field stays hidden; the next test removes them to make
    // it appear.
    assertEquals(View.GONE, activity.findViewById(R.id.martian_withdraw_money).getVisibility());

    // An empty form is refused at once with the name toast, so no await is needed before reading
    // it.
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
    fillAlipayForm(activity);
    // Only the confirmation differs now, so the refusal must come from the account match check.
    type(activity, R.id.alipay_account_check, "lisi@example.com");
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    assertEquals("支付宝账号输入不一致", ShadowToast.getTextOfLatestToast());

    fillAlipayForm(activity);
    // Withdrawing 20 yuan of 50 should leave 5000 - 2000 = 3000 fen, one order of wotype 0 (the
    // fare screen's orders are 1) and a money history entry of -2000.
    twenty.setChecked(true);
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    await(activity::isFinishing);
    assertEquals(3000, user.account.money);
    assertEquals(1, user.withdrawOrders.size());
    assertEquals(0, user.withdrawOrders.get(0).wotype);
    assertEquals(2000, user.withdrawOrders.get(0).money);
    assertEquals(-2000, user.moneyHistory.get(0).money);
    assertShareScreenFor(activity, 2000);
    // Back on the home, the mine tab shows the balance left.
    home.pause().resume();
    await(() -> "30.00元".equals(text(mine, R.id.rp_mymoney)));
  }

  @Test
  public void aTypedAmountIsWithdrawnToTheFen() throws Exception {
    User user = newUser(5000);
    // A limitation without preset amounts leaves the amount to be typed.
    JsonObject limitation = server.seed().getAsJsonObject("wallet").getAsJsonObject("withdrawLimitation");
    JsonElement amounts = limitation.remove("moneyList");
    try {
      Activity activity = start(AccountMoneyAlipayWithdrawActivity.class, 5000);
      await(() -> text(activity, R.id.wd_hint).startsWith("提现金额为10元"));
      assertEquals(View.VISIBLE, activity.findViewById(R.id.martian_withdraw_money).getVisibility());
      fillAlipayForm(activity);
      // A typed "0.29" yuan must become exactly 29 fen, leaving 5000 - 29 = 4971; a plain (int)
      // cast of 0.29 * 100 would give 28.
      type(activity, R.id.martian_withdraw_money, "0.29");
      activity.findViewById(R.id.bt_confirm_withdraw).performClick();
      await(activity::isFinishing);
      assertEquals(29, user.withdrawOrders.get(0).money);
      assertEquals(4971, user.account.money);
    } finally {
      limitation.add("moneyList", amounts);
    }
  }

  @Test
  public void withdrawOverTheBalanceIsRefusedAndTheBalanceStays() throws Exception {
    User user = newUser(5000);
    Activity activity = start(AccountMoneyAlipayWithdrawActivity.class, 0);
    await(() -> "50.00元".equals(text(activity, R.id.mymoney))
        && "50.0".equals(((RadioButton) activity.findViewById(R.id.wd_radiobutton3)).getText()));
    // Another withdraw took the money meanwhile: the screen still shows 50 yuan, the backend refuses.
    user.account.money = 1000;
    fillAlipayForm(activity);
    ((RadioButton) activity.findViewById(R.id.wd_radiobutton3)).setChecked(true);
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    // The refusal arrives asynchronously, so the toast is awaited. String.valueOf keeps the check
    // from failing on a null toast before any has been shown.
    await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提现失败"));
    assertEquals("提现失败：余额不足，当前余额10.00元", ShadowToast.getTextOfLatestToast());
    assertEquals(1000, user.account.money);
    assertTrue(user.withdrawOrders.isEmpty());
    // After the refusal the screen must stay open with its loading view hidden, and no order or
    // debit is recorded.
    assertFalse(activity.isFinishing());
    assertEquals(View.GONE, activity.findViewById(R.id.withdraw_loading).getVisibility());
  }

  @Test
  public void fareWithdrawTopsUpTheChosenAmount() throws Exception {
    User user = newUser(5000);
    Activity activity = start(AccountMoneyFareWithdrawActivity.class, 5000);
    RadioButton thirty = (RadioButton) activity.findViewById(R.id.wd_radiobutton3);
    // The fare screen labels its presets in yuan with two decimals, unlike the Alipay screen's
    // "20.0".
    await(() -> "30.00元".equals(thirty.getText()));
    assertEquals("50.00元", text(activity, R.id.mymoney));
    // A seven-digit number fails the phone format check, and the toast is there right after the
    // click.
    type(activity, R.id.fare_phonenum, "1380013");
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    assertEquals("错误的手机号格式", ShadowToast.getTextOfLatestToast());

    // The other way out of the screen is the Q-coin withdraw, with the balance.
    activity.findViewById(R.id.tv_qcoin_withdraw).performClick();
    Intent qcoin = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(AccountMoneyQcoinWithdrawActivity.class.getName(), qcoin.getComponent().getClassName());
    assertEquals(5000, qcoin.getIntExtra("MY_MONEY", 0));

    type(activity, R.id.fare_phonenum, "13800138000");
    // Withdrawing 30 yuan of 50 leaves 5000 - 3000 = 2000 fen, and the order's wotype is 1.
    thirty.setChecked(true);
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    await(activity::isFinishing);
    assertEquals(2000, user.account.money);
    assertEquals(1, user.withdrawOrders.get(0).wotype);
    assertShareScreenFor(activity, 3000);
  }

  @Test
  public void qcoinConfirmKeepsTheCodesMessage() {
    // The Q-coin screen only validates here: with matching accounts it answers with a fixed toast,
    // and the balance stays at 5000.
    User user = newUser(5000);
    Activity activity = start(AccountMoneyQcoinWithdrawActivity.class, 5000);
    assertEquals("50.00元", text(activity, R.id.mymoney));
    type(activity, R.id.qq_account, "10001");
    type(activity, R.id.qq_account_check, "10002");
    type(activity, R.id.qcoin_phonenum, "13800138000");
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    assertEquals("两次输入QQ账号不一致", ShadowToast.getTextOfLatestToast());
    type(activity, R.id.qq_account_check, "10001");
    activity.findViewById(R.id.bt_confirm_withdraw).performClick();
    assertEquals("QQ提现功能测试中，将于下个版本上线，敬请期待！", ShadowToast.getTextOfLatestToast());
    assertEquals(5000, user.account.money);
  }

  @Test
  public void shareScreenClosesOnceShared() {
    // The share screen takes the order id as a long and the amount in fen; 2000 is shown as
    // "20.00元".
    Intent intent = new Intent().putExtra("INTENT_WITHDRAW_FORCE_SHARE", 42L)
        .putExtra("INTENT_WITHDRAW_SHARE_MONEY", 2000);
    ActivityController<WithdrawForceShareActivity> controller =
        Robolectric.buildActivity(WithdrawForceShareActivity.class, intent).setup();
    // A rotation keeps the screen with its amount.
    controller.recreate();
    Activity activity = controller.get();
    assertEquals("提现金额： 20.00元", text(activity, R.id.wx_withdraw_money));
    assertFalse(activity.isFinishing());
    activity.findViewById(R.id.bt_weixin_share).performClick();
    // The screen finishes only when it resumes after the share click, so pause and resume play the
    // return from sharing.
    controller.pause().resume();
    assertTrue(activity.isFinishing());
    assertEquals("分享成功，提现审核加速中", ShadowToast.getTextOfLatestToast());
  }

  /** Types the amount into the recharge dialog and confirms it. */
  static void recharge(AccountMoneyDetailActivity activity, String yuan) {
    activity.findViewById(R.id.bt_recharge).performClick();
    // The dialog fragment is added through a transaction that runs on the main looper. Idling
    // first lets findFragmentByTag find it.
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = (AlertDialog) ((MartianDialog) activity.getSupportFragmentManager()
        .findFragmentByTag("martian_dialog")).getDialog();
    ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(yuan);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  @Test
  public void rechargeCreditsTheBalanceOnlyWhenAlipayPaid() throws Exception {
    User user = newUser(1000);
    AccountMoneyDetailActivity activity =
        Robolectric.buildActivity(AccountMoneyDetailActivity.class).setup().get();
    await(() -> "10.00".equals(text(activity, R.id.my_money)));

    // Without the paid flag the Alipay step counts as cancelled: the cancel toast shows, and
    // neither the balance nor the deposit history changes.
    recharge(activity, "5");
    await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("啊! 充值取消了"));
    assertEquals(1000, user.account.money);
    assertTrue(user.depositHistory.isEmpty());

    // The flag is static, so it is cleared in finally to keep later tests on the cancelled path.
    AlipayHelper.setPaidForTests(true);
    try {
      recharge(activity, "5");
      await(() -> "15.00".equals(text(activity, R.id.my_money)));
    } finally {
      AlipayHelper.setPaidForTests(false);
    }
    assertEquals("充值成功, 开心萌萌哒~@^_^@~", ShadowToast.getTextOfLatestToast());
    // Paying 5 yuan on top of 1000 fen gives 1500, one deposit of 500 and exactly one money
    // history entry.
    assertEquals(1500, user.account.money);
    assertEquals(500, user.depositHistory.get(0).deposit);
    assertEquals(1, user.moneyHistory.size());
  }

  @Test
  public void tickerListsEveryonesLatestWithdrawsWithNicknames() throws Exception {
    Records.WithdrawOrder latest = new Records.WithdrawOrder();
    latest.nickname = "小明";
    latest.money = 3000;
    // Dated a minute ahead of now so that, as the newest order, it is expected first in the
    // ticker.
    latest.createdOn = System.currentTimeMillis() + 60000;
    server.users().create("小明", "").withdrawOrders.add(latest);
    // The anonymous callback can only write through an effectively final reference, so a
    // one-element array carries the answer out while the test polls for it.
    final Object[] answer = new Object[1];
    new WithdrawOrderListTask() {
      @Override
      public void onDataReceived(Object data) {
        answer[0] = data;
      }
    }.executeParallel();
    await(() -> answer[0] != null);
    RPWithdrawOrderList orders = (RPWithdrawOrderList) answer[0];
    // Ten orders are expected across all users, with the added order first and its nickname and
    // amount kept.
    assertEquals(10, orders.getWithdrawOrders().size());
    assertEquals("小明", orders.getWithdrawOrders().get(0).getNickname());
    assertEquals(3000, orders.getWithdrawOrders().get(0).getMoney());
  }
}
