/*
 * Runs a QQ coin withdrawal form with three fixed amounts chosen by radio buttons. onCreate takes
 * the balance in fen from saved state or from the launching intent, under the same key string as
 * MartianAlipayWithdrawActivity.MONEY_EXTRA, shows it and checks the first amount.
 * onConfirmWithdrawClick checks the QQ account, its repetition, the phone and the balance in that
 * order. submitWithdraw sends a QCoinWithdrawOrderCallback task with the QQ number, the selected
 * amount and the phone.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.library.res.R;
import com.lordarex.rpaccount.account.task.auth.QcoinWithdrawTask;
import com.lordarex.rpauth.util.DateFormatter;
import com.maritan.utils.StringChecker;

public abstract class QCoinWithdrawActivity extends MartianActivity {

  RadioButton amountOneButton;
  RadioButton amountTwoButton;
  RadioButton amountThreeButton;
  private EditText qqInput;
  private EditText qqCheckInput;
  private EditText qcoinPhoneInput;
  /**
   * Balance in fen, compared with getSelectedAmount before withdrawing.
   */
  private Integer myMoney = 0;
  View loadingView;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putInt("MY_MONEY", myMoney);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qcoin_withdraw);
    showBackButton(true);
    setupActionBar();


    // A saved bundle wins over the intent, so a balance restored after recreation is kept.
    if (savedInstanceState != null) {
      myMoney = savedInstanceState.getInt("MY_MONEY");
    } else {
      myMoney = getIntent().getIntExtra("MY_MONEY", 0);
    }

    RadioGroup withdrawTypeGroup = (RadioGroup) findViewById(R.id.wd_radiogroup);
    amountOneButton = (RadioButton) findViewById(R.id.wd_radiobutton1);
    amountTwoButton = (RadioButton) findViewById(R.id.wd_radiobutton2);
    amountThreeButton = (RadioButton) findViewById(R.id.wd_radiobutton3);
    qqInput = (EditText) findViewById(R.id.qq_account);
    qqCheckInput = (EditText) findViewById(R.id.qq_account_check);
    qcoinPhoneInput = (EditText) findViewById(R.id.qcoin_phonenum);

    TextView myMoneyText = (TextView) findViewById(R.id.mymoney);
    loadingView = findViewById(R.id.withdraw_loading);


    // The balance text is set only here in this class.
    myMoneyText.setText(DateFormatter.formatMoney(myMoney) + "元");
    amountOneButton.setChecked(true);
    amountOneButton.setTextColor(getResources().getColor(R.color.white));
    withdrawTypeGroup.setOnCheckedChangeListener(new QcoinTypeListener(this));
  }

  public void onConfirmWithdrawClick(View view) {
    // The first failing check shows its message and stops the rest.
    if (StringChecker.isEmpty(qqInput.getText().toString())) {
      showMessage("QQ账号不能为空");
    } else if (StringChecker.isEmpty(qqCheckInput.getText().toString()) ||
            !qqCheckInput.getText().toString().equals(qqInput.getText().toString())) {
      showMessage("两次输入QQ账号不一致");
    } else if (StringChecker.isEmpty(qcoinPhoneInput.getText().toString())) {
      showMessage("手机号码不能为空");
    } else if (!QCoinWithdrawActivity.isValidPhone(qcoinPhoneInput.getText().toString())) {
      showMessage("错误的手机号格式");
    } else if (myMoney < getSelectedAmount()) {
      showMessage("余额不足");
    } else {
      showMessage("QQ提现功能测试中，将于下个版本上线，敬请期待！");
    }
  }

  // amounts in fen
  public Integer getSelectedAmount() {
    // Button two maps to 3000 and button three to 5000; any other state, including button one or
    // nothing checked, yields 2000.
    if (amountTwoButton.isChecked()) {
      return 3000;
    }
    if (amountThreeButton.isChecked()) {
      return 5000;
    }
    return 2000;
  }


  public static boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    } else {
      // Same pattern as MartianAlipayWithdrawActivity.isValidPhone: 11 digits, starting with 1 and
      // then 3, 4, 5, 7 or 8.
      return phone.matches("[1][34578]\\d{9}");
    }
  }

  public void submitWithdraw() {
    // Shows the loading view before the task starts; this method does not hide it.
    loadingView.setVisibility(View.VISIBLE);
    QcoinWithdrawTask orderTask = new QCoinWithdrawOrderCallback(this, this);
    orderTask.getParams().setQq(qqInput.getText().toString());
    orderTask.getParams().setMoney(getSelectedAmount());
    orderTask.getParams().setPhone(qcoinPhoneInput.getText().toString());
    orderTask.executeParallel();
  }

  public abstract void doWithdraw(int money);

}
