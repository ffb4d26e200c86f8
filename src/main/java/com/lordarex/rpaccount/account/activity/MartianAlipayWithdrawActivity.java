/*
 * Drives an Alipay withdrawal form. onCreate takes the balance in fen from saved state or from the
 * launching intent, binds the views and starts loading the withdrawal limits; onStart reloads the
 * account and hides the soft keyboard. When a limit list is shown, up to four radio buttons offer
 * preset amounts; otherwise the user types an amount in yuan into customMoneyInput.
 * onConfirmWithdrawClick checks the name, the account, the repeated account, the phone and the
 * balance in that order, and submitWithdraw then sends a MartianAlipayWithdrawOrderCallback task
 * with the form values. hasMoneyList decides, in both checking and sending, whether the preset
 * amount or the custom amount is used.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordarex.alihb.activity.virtual.WithdrawOrderListActivity;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.library.res.R;
import com.lordarex.rpaccount.account.response.WithdrawLimitation;
import com.lordarex.rpaccount.account.task.auth.MartianWithdrawTask;
import com.lordarex.rpaccount.account.util.AccountUtils;
import com.lordarex.rpauth.util.DateFormatter;
import com.maritan.utils.StringChecker;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * Base screen for Alipay withdrawals; subclasses supply showWithdrawForceShare. All money
 * values here are in fen.
 */
public abstract class MartianAlipayWithdrawActivity extends MartianActivity {

  /**
   * Key for the balance in fen, used both as the launching intent extra and as the saved instance
   * state key.
   */
  public static final String MONEY_EXTRA = "MY_MONEY";

  /**
   * Balance in fen; it is compared with the chosen amount before any submission and is shown by
   * showMyMoney.
   */
  Integer myMoney = 0;

  private RadioGroup withdrawTypeGroup;
  EditText customMoneyInput;
  private EditText nameInput;
  private EditText accountInput;
  private EditText accountCheckInput;
  private EditText phoneInput;
  private TextView myMoneyText;
  private TextView hintText;
  /**
   * Custom amount in fen, computed by the last onConfirmWithdrawClick that ran without a preset
   * list; it stays 0 until then and is what submitWithdraw sends in that mode.
   */
  private int customAmountFen = 0;


  RadioButton moneyOneButton;
  RadioButton moneyTwoButton;
  RadioButton moneyThreeButton;
  RadioButton moneyFourButton;
  /**
   * Read by hasMoneyList and getSelectedMoney; while it is null or its list is empty, the form
   * works in custom-amount mode.
   */
  WithdrawLimitation withdrawLimitation;

  View loadingView;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saved so that a recreated activity keeps the balance.
    outState.putInt(MONEY_EXTRA, myMoney);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.martian_activity_alipay_withdraw);
    showBackButton(true);
    setupActionBar();


    // A saved bundle wins over the intent, so a balance restored after recreation is not replaced
    // by the original extra.
    if (savedInstanceState != null) {
      myMoney = savedInstanceState.getInt(MONEY_EXTRA);
    } else {
      myMoney = getIntent().getIntExtra(MONEY_EXTRA, 0);
    }

    View actionbar = findViewById(R.id.action_bar);
    TextView pageTitle = (TextView) actionbar.findViewById(R.id.tv_red_reading_title);
    pageTitle.setText("支付宝提现");
    TextView rightAction = (TextView) actionbar.findViewById(R.id.actionbar_share);
    rightAction.setText("提现记录");

    withdrawTypeGroup = (RadioGroup) findViewById(R.id.wd_radiogroup);
    moneyOneButton = (RadioButton) findViewById(R.id.wd_radiobutton1);
    moneyTwoButton = (RadioButton) findViewById(R.id.wd_radiobutton2);
    moneyThreeButton = (RadioButton) findViewById(R.id.wd_radiobutton3);
    moneyFourButton = (RadioButton) findViewById(R.id.wd_radiobutton4);
    // The first preset is checked by default, so getSelectedMoney returns the first list entry
    // unless the user picks another.
    moneyOneButton.setChecked(true);
    moneyOneButton.setTextColor(getResources().getColor(R.color.white));
    withdrawTypeGroup.setOnCheckedChangeListener(new MartianAlipayCheckedChangeListener(this));
    customMoneyInput = (EditText) findViewById(R.id.martian_withdraw_money);
    nameInput = (EditText) findViewById(R.id.alipay_name);
    accountInput = (EditText) findViewById(R.id.alipay_account);
    accountCheckInput = (EditText) findViewById(R.id.alipay_account_check);
    phoneInput = (EditText) findViewById(R.id.alipay_phonenum);
    myMoneyText = (TextView) findViewById(R.id.mymoney);
    hintText = (TextView) findViewById(R.id.wd_hint);
    loadingView = findViewById(R.id.withdraw_loading);
    // Runs after every view field is bound, since showLimitation and showHint write to those
    // fields.
    loadLimitation();
  }

  public void loadLimitation() {
    new MartianAlipayLimitationCallback(this, this).executeParallel();
  }

  public void showHint(String hint) {
    hintText.setText(hint);
  }

  public void showLimitation(WithdrawLimitation wdLimitation) {
    // A null limitation or null list returns without touching any view.
    if (wdLimitation == null || wdLimitation.getMoneyList() == null) {
      return;
    }
    // Switches to preset mode: the typed-amount field is hidden and the radio group is shown.
    customMoneyInput.setVisibility(View.GONE);
    withdrawTypeGroup.setVisibility(View.VISIBLE);

    // amounts in the list are in fen, buttons show yuan
    if (wdLimitation.getMoneyList().size() > 0 && wdLimitation.getMoneyList().get(0) > 0) {
      // Each button is revealed only when its index exists and its amount is positive; a button
      // without such an entry keeps its earlier visibility and text. Example: 1000 fen shows as
      // 10.0.
      moneyOneButton.setVisibility(View.VISIBLE);
      float moneyAmount = wdLimitation.getMoneyList().get(0) / 100f;
      moneyOneButton.setText(("" + moneyAmount));
    }

    if (wdLimitation.getMoneyList().size() > 1 && wdLimitation.getMoneyList().get(1) > 0) {
      moneyTwoButton.setVisibility(View.VISIBLE);
      float moneyAmount = wdLimitation.getMoneyList().get(1) / 100f;
      moneyTwoButton.setText(("" + moneyAmount));
    }

    if (wdLimitation.getMoneyList().size() > 2 && wdLimitation.getMoneyList().get(2) > 0) {
      moneyThreeButton.setVisibility(View.VISIBLE);
      float moneyAmount = wdLimitation.getMoneyList().get(2) / 100f;
      moneyThreeButton.setText(("" + moneyAmount));
    }

    if (wdLimitation.getMoneyList().size() > 3 && wdLimitation.getMoneyList().get(3) > 0) {
      moneyFourButton.setVisibility(View.VISIBLE);
      float moneyAmount = wdLimitation.getMoneyList().get(3) / 100f;
      moneyFourButton.setText(("" + moneyAmount));
    }
  }

  public Integer getSelectedMoney() {
    // falls back to 50000 fen when no matching amount is available
    if (withdrawLimitation == null || withdrawLimitation.getMoneyList() == null
            || withdrawLimitation.getMoneyList().size() == 0) {
      return 50000;
    }

    // The first checked button whose index exists in the list wins. Example: with button three
    // checked and a list of two amounts, no branch matches and 50000 is returned.
    if (moneyOneButton.isChecked()
            && withdrawLimitation.getMoneyList().size() > 0) {
      return withdrawLimitation.getMoneyList().get(0);
    }
    if (moneyTwoButton.isChecked()
            && withdrawLimitation.getMoneyList().size() > 1) {
      return withdrawLimitation.getMoneyList().get(1);
    }
    if (moneyThreeButton.isChecked()
            && withdrawLimitation.getMoneyList().size() > 2) {
      return withdrawLimitation.getMoneyList().get(2);
    }
    if (moneyFourButton.isChecked()
            && withdrawLimitation.getMoneyList().size() > 3) {
      return withdrawLimitation.getMoneyList().get(3);
    }
    return 50000;
  }


  public void onShareClick(View view) {
    openActivity(WithdrawOrderListActivity.class);
  }

  public abstract void showWithdrawForceShare(int money);

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, so the account is reloaded each time the screen becomes visible again.
    loadAccount();
    setInputModeAdjust();
  }

  public void onBackClick(View view) {
    finish();
  }

  public void onConfirmWithdrawClick(View view) {
    // Checks run in order and only the first failure is shown; nothing is submitted until all of
    // them pass.
    if (StringUtils.isEmpty(nameInput.getText().toString())) {
      showMessage("姓名不能为空");
    } else if (StringChecker.isEmpty(accountInput.getText().toString())) {
      showMessage("支付宝账号不能为空");
    } else if (StringChecker.isEmpty(accountCheckInput.getText().toString()) ||
            !accountCheckInput.getText().toString().equals(accountInput.getText().toString())) {
      showMessage("支付宝账号输入不一致");
    } else if (StringChecker.isEmpty(phoneInput.getText().toString())) {
      showMessage("手机号码不能为空");
    } else if (!MartianAlipayWithdrawActivity.isValidPhone(phoneInput.getText().toString())) {
      showMessage("错误的手机号格式");
    } else if (hasMoneyList()) {
      if (myMoney < getSelectedMoney()) {
        showMessage("余额不足");
      } else {
        submitWithdraw();
      }
    } else {
      Double moneyAmount = parseMoney(customMoneyInput.getText().toString());
      // Rounded to the nearest fen, so a typed 0.29 yuan stays 29 fen. Example: 5.5 yuan becomes
      // 550 fen.
      customAmountFen = (int) Math.round(moneyAmount * 100);
      // Amounts below half a fen round to 0 and are rejected. Example: 0.004 yuan gives 0.4, which
      // rounds to 0.
      if (customAmountFen == 0) {
        showMessage("提现金额输入有误");
      } else if (myMoney < customAmountFen) {
        showMessage("提现余额不足");
      } else {
        submitWithdraw();
      }
    }
  }

  public boolean hasMoneyList() {
    return withdrawLimitation != null
            && withdrawLimitation.getMoneyList() != null
            && withdrawLimitation.getMoneyList().size() > 0;
  }

  public Double parseMoney(String moneyString) {
    // Empty text or a lone decimal point counts as zero, which onConfirmWithdrawClick then
    // rejects; any other text that Double.parseDouble cannot read makes it throw
    // NumberFormatException.
    if (moneyString == null || moneyString.equals("") || moneyString.equals(".")) {
      return 0.0;
    }
    return Double.parseDouble(moneyString);
  }

  public static boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    } else {
      // Accepts exactly 11 digits: a leading 1, then 3, 4, 5, 7 or 8, then nine more digits.
      return phone.matches("[1][34578]\\d{9}");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 with RESULT_OK resubmits using the current form contents; in custom mode that
    // means customAmountFen from the last confirmation.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      submitWithdraw();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void submitWithdraw() {
    // The loading view is shown before the task starts; this method does not hide it.
    loadingView.setVisibility(View.VISIBLE);
    MartianWithdrawTask orderTask = new MartianAlipayWithdrawOrderCallback(this, this);
    orderTask.getParams().setRealname(nameInput.getText().toString());
    orderTask.getParams().setAccount(accountInput.getText().toString());
    // Uses the same hasMoneyList test as onConfirmWithdrawClick, so the amount sent matches the
    // one that was checked against the balance.
    if (hasMoneyList()) {
      orderTask.getParams().setMoney(getSelectedMoney());
    } else {
      orderTask.getParams().setMoney(customAmountFen);
    }
    orderTask.getParams().setPhone(phoneInput.getText().toString());
    orderTask.executeParallel();
  }

  private void setInputModeAdjust() {
    // ALWAYS_HIDDEN keeps the soft keyboard closed when the window gains focus.
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  private void loadAccount() {
    AccountUtils.loadAccount(this, new MartianAccountListener(this));
  }

  public void showMyMoney() {
    // myMoney is in fen; DateFormatter.formatMoney produces the figure shown before the yuan suffix.
    myMoneyText.setText(DateFormatter.formatMoney(myMoney) + "元");
  }
}
