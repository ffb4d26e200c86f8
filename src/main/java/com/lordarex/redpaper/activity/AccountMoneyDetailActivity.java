/*
 * Wallet screen that shows the balance, pages through withdraw orders and starts recharges.
 * fetchMoneyDetail starts an account refresh and a withdraw-order request side by side; both
 * callback classes are given this activity. The package-private fields account, adapter, page and
 * loadedAll feed updateMoneyText and updateFooterText. A recharge is split into
 * createRechargeOrder, requestSignRechargeInfo and payWithAlipay, each starting a request or
 * payment handled by its own callback class.
 */
package com.lordarex.redpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.activity.virtual.WithdrawOrderListActivity;
import com.lordarex.alipay.AlipayHelper;
import com.lordarex.apptask.utils.AmountInputDialog;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.rpaccount.account.LoginResultHandler;
import com.lordarex.rpaccount.account.adapter.RPWithdrawAdapter;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task.auth.CreateRechargeOrderTask;
import com.lordarex.rpaccount.account.task.auth.GetWithdrawOrderListTask;
import com.lordarex.rpaccount.account.task.auth.SignRechargeOrderTask;
import com.lordarex.rpaccount.account.ui.MyListView;
import com.lordarex.rpaccount.account.util.LoginLauncher;
import com.lordarex.rpauth.util.DateFormatter;
import com.ta.utdid2.android.utils.StringUtils;

public class AccountMoneyDetailActivity extends BackableActivity {

    private TextView myMoneyText;

    RPAccount account;

    MyListView orderListView;

    RPWithdrawAdapter adapter;

    /**
     * Page number sent with each withdraw-order request; reset to 0, together with loadedAll and
     * adapter, when a withdraw or login returns RESULT_OK.
     */
    int page = 0;

    /**
     * Together with adapter, this picks the footer text in updateFooterText.
     */
    boolean loadedAll = false;

    private TextView footerText;

    private final String rechargeSuccessMsg = "充值成功, 开心萌萌哒~@^_^@~";

    private final String defaultContent = "";

    private final String rechargeErrorMsg = "哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~";

    private final String defaultSubject = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        showBackButton(true);
        setupActionBar();
        myMoneyText = (TextView) findViewById(R.id.my_money);
        orderListView = (MyListView) findViewById(R.id.orderListView);
        // A clickable footer row under the order list; its text is set by updateFooterText and
        // reloadOrders.
        View footerView = getLayoutInflater().inflate(R.layout.list_footer_view, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_footer_text);
        orderListView.addFooterView(footerView);
        footerView.setOnClickListener(new AccountMoneyClickListener(this));
        fetchMoneyDetail();
    }

    public void reloadOrders() {
        loadWithdrawOrders();
        footerText.setText("");
    }

    /**
     * The balance and the current order page are requested together, and neither waits for the
     * other.
     */
    public void fetchMoneyDetail() {
        new AccountRefreshCallback(this, this)
                .executeParallel();
        loadWithdrawOrders();
    }

    public void updateMoneyText() {
        if (account != null) {
            // Skipped until an account has been loaded.
            myMoneyText.setText("" + DateFormatter.formatMoney(account.getMoney()));
        }
    }

    
    public void onWithdrawClick(View v) {
        Bundle bundle = new Bundle();
        // MY_MONEY is passed only once the account has loaded. Request code 20001 makes
        // onActivityResult reload everything after a successful withdraw.
        if (account != null) {
            bundle.putInt("MY_MONEY", account.getMoney());
        }
        openActivityForResult(AccountMoneyAlipayWithdrawActivity.class,
                bundle, 20001);
    }

    
    public void onRechargeClick(View v) {
        AmountInputDialog.show(this, this.defaultContent,
                new PaymentStatusListener(this));
    }

    public void logAlipayMoney(String money) {
        AppTaskTracker.trackSimpleEvent(this, "alipay - money"
                + money);
    }

    protected void createRechargeOrder(String money) {
        CreateRechargeOrderTask request = new RechargeOrderCallback(this, this);
        request.getParams().setContent(this.defaultContent);
        request.getParams().setOrder_type(0);
        // The subject joins the app name, defaultSubject and the user id; the order type is 0.
        request.getParams().setSubject(getResources().getString(R.string.app_name) + this.defaultSubject
                + LoginResultHandler.getUserId(this));

        // The amount string is parsed as a float and scaled by 100 with rounding: "12.34" gives
        // 1234. Text that is not a number makes parseFloat throw before any request is sent.
        float fMoney = Float.parseFloat(money);
        int iMoney = Math.round(fMoney * 100f);
        request.getParams()
                .setTotal_fee(iMoney);
        request.executeParallel();
    }

    public void requestSignRechargeInfo(RPRechargeOrder order) {
        // The created order goes to SignOrderCallback and its id into the params; the payment type
        // is always 2.
        SignRechargeOrderTask request = new SignOrderCallback(this,
                this, order);
        request.getParams()
                .setOrder_id(order.getOrder_id());
        request.getParams()
                .setPayment_type(2);
        request.executeParallel();
    }

    public void payWithAlipay(String subjectContent, String bodyContent, String money) {
        // An empty amount only shows a message. Otherwise AlipayHelper.pay runs with an
        // AlipayCallback for this activity.
        if (StringUtils.isEmpty(money)) {
            showMessage("");
        } else {
            AlipayHelper.pay(this, subjectContent,
                    bodyContent, money, new AlipayCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if ((requestCode == 20001 || requestCode == LoginLauncher.REQUEST_LOGIN)
                && resultCode == RESULT_OK) {
            // Paging state is cleared before the refetch, so the order list starts again from page
            // 0.
            page = 0;
            loadedAll = false;
            adapter = null;
            fetchMoneyDetail();
            // RESULT_OK lets AccountActivity, which opened this screen with 20002, redraw its
            // header.
            setResult(RESULT_OK);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_detail) {
            openActivity(AccountMoneyDetailListActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests whatever page currently holds; this method does not advance page.
     */
    public void loadWithdrawOrders() {
        GetWithdrawOrderListTask request = new WithdrawOrderListCallback(this, this);
        request.getParams().setPage(page);
        request.executeParallel();

    }

    final void updateFooterText() {
        // Not fully loaded shows 点击加载更多. Fully loaded with no adapter means no orders were found,
        // so 您还没有提过现 overrides the first choice.
        if (loadedAll) {
            footerText.setText("");
        } else {
            footerText.setText("点击加载更多");
        }
        if (loadedAll && adapter == null) {
            footerText.setText("您还没有提过现");
        }
    }

    
    public void onWithdrawListClick(View v) {
        openActivity(WithdrawOrderListActivity.class);
    }
}
