/*
 * Lets the user spend the balance from the MY_MONEY extra on one of up to four phone-fare amounts.
 * onCreate shows the balance, wires the four radio buttons and starts loading the offered amounts.
 * showMoneyList then labels the buttons, and getWithdrawMoney maps the checked button back to its
 * amount by position in withdrawMoneyList. onConfirmWithdrawClick checks the input before sending
 * the order, and success reaches the subclass through onWithdrawSuccess.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.library.res.R;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task.auth.WithdrawOrderTask;
import com.lordarex.rpauth.util.DateFormatter;

/**
 * Base screen for withdrawing the balance (the "MY_MONEY" extra, fen) as phone fare: one of the
 * amounts the server offers, topped up to a phone number. Subclasses supply doWithdraw (after the
 * order) and onQcoinWithdrawClick (the other withdraw way, given the balance).
 */
public abstract class FareWithdrawwithTSBActivity extends MartianActivity {

  RedpaperCardList redpaperCardList;
  /**
   * Amounts offered by the server, where index i belongs to the i-th button; while this is null,
   * no amount counts as chosen.
   */
  RPWithdrawMoneyList withdrawMoneyList;
  RadioButton moneyOneButton;
  RadioButton moneyTwoButton;
  RadioButton moneyThreeButton;
  RadioButton moneyFourButton;
  View loadingView;
  private EditText phoneInput;
  /**
   * Read once from the intent; it is 0 when the extra is absent, so every nonzero amount then
   * fails the balance check.
   */
  private int myMoney;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fare_withdraw);
    showBackButton(true);
    setupActionBar();
    myMoney = getIntent().getIntExtra("MY_MONEY", 0);
    ((TextView) findViewById(R.id.mymoney)).setText(DateFormatter.formatMoney(myMoney) + "元");
    RadioGroup group = (RadioGroup) findViewById(R.id.wd_radiogroup);
    moneyOneButton = (RadioButton) findViewById(R.id.wd_radiobutton1);
    moneyTwoButton = (RadioButton) findViewById(R.id.wd_radiobutton2);
    moneyThreeButton = (RadioButton) findViewById(R.id.wd_radiobutton3);
    moneyFourButton = (RadioButton) findViewById(R.id.wd_radiobutton4);
    group.setOnCheckedChangeListener(new FareWithdrawCheckedChangeListener(this));
    phoneInput = (EditText) findViewById(R.id.fare_phonenum);
    loadingView = findViewById(R.id.withdraw_loading);
    // The amount list loads in parallel; until it arrives, a confirm tap gets the choose-an-amount
    // message because getWithdrawMoney returns 0.
    FareWithdrawMoneyListCallback task = new FareWithdrawMoneyListCallback(this, this);
    task.getParams().setWotype(1);
    task.executeParallel();
  }

  /** Shows the first four amounts on the buttons and checks the first. */
  void showMoneyList(RPWithdrawMoneyList list) {
    RadioButton[] buttons = {moneyOneButton, moneyTwoButton, moneyThreeButton, moneyFourButton};
    // Stops at whichever runs out first: with three amounts the fourth button is left untouched,
    // and with six amounts only the first four are shown.
    for (int i = 0; i < buttons.length && i < list.getMoneyList().size(); i++) {
      buttons[i].setText(DateFormatter.formatMoney(list.getMoneyList().get(i)) + "元");
      buttons[i].setVisibility(View.VISIBLE);
    }
    moneyOneButton.setChecked(true);
  }

  /** The checked amount in fen, or 0 before the amounts came. */
  int getWithdrawMoney() {
    RadioButton[] buttons = {moneyOneButton, moneyTwoButton, moneyThreeButton, moneyFourButton};
    // Matches buttons to amounts by position, so amounts 1000, 2000, 5000, 10000 with the third
    // button checked return 5000; a checked button beyond the list's size is never read and yields
    // 0.
    for (int i = 0; withdrawMoneyList != null && i < withdrawMoneyList.getMoneyList().size()
        && i < buttons.length; i++) {
      if (buttons[i].isChecked()) {
        return withdrawMoneyList.getMoneyList().get(i);
      }
    }
    return 0;
  }

  public void onConfirmWithdrawClick(View view) {
    String phone = phoneInput.getText().toString();
    // Checks run in order: empty phone, phone format, no amount, then balance; a balance of 500
    // with 1000 checked stops at the insufficient-balance message and sends nothing.
    if (phone.isEmpty()) {
      showMessage("手机号码不能为空");
    } else if (!MartianAlipayWithdrawActivity.isValidPhone(phone)) {
      showMessage("错误的手机号格式");
    } else if (getWithdrawMoney() == 0) {
      showMessage("请选择充值金额");
    } else if (myMoney < getWithdrawMoney()) {
      showMessage("余额不足");
    } else {
      loadingView.setVisibility(View.VISIBLE);
      WithdrawOrderTask task = new FareWithdrawOrderCallback(this, this);
      task.getParams().setPhone(phone);
      task.getParams().setMoney(getWithdrawMoney());
      task.executeParallel();
    }
  }

  public void onQcoinClick(View view) {
    // The Q-coin way gets the whole balance, not the checked fare amount.
    onQcoinWithdrawClick(myMoney);
  }

  void onWithdrawSuccess(int money) {
    doWithdraw(money);
  }

  public abstract void onQcoinWithdrawClick(int money);

  public abstract void doWithdraw(int money);
}
