/*
 * Builds the coin-task rows as header views of a list, from an AppTaskList that
 * AppTaskConfigLoader fetches from the subclass's URL when showAppTasks allows it. Each row's
 * button checks at click time whether its package is installed: if so, IncreaseCoinsByAppTask
 * claims the coins, else AppDownloadHelper starts the download and relabels the button once the
 * app is in. A claim stores the returned account in AccountManager before telling the activity,
 * when it implements AccountListener.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.IncreaseCoinsByAppTask;
import com.lordarex.rpaccount.account.util.LoginLauncher;

import java.util.ArrayList;

/**
 * The coin tasks: apps from the task config to install and try. An app not installed yet
 * downloads; an installed one's coins are claimed at the backend, after which the hosting
 * activity (an AccountListener) hears that the account changed.
 */
public abstract class CoinTaskFragment extends MartianListFragment {

  /** The hosting activity, told when a claim changed the user's account. */
  public interface AccountListener {
    void onAccountStateChanged();
  }

  protected abstract boolean showAppTasks();

  protected abstract boolean isWeixinPayEnabled();

  /** The task config's URL. */
  protected abstract String getAppTasksUrl();

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The rows are header views over an empty list.
    getListView().setAdapter(new ArrayAdapter<String>(getActivity(), 0, new ArrayList<String>()));
    if (isWeixinPayEnabled()) {
      TextView payHint = new TextView(getActivity());
      payHint.setPadding(32, 24, 32, 24);
      payHint.setText("也可以用微信支付开通VIP");
      // The hint is added as not selectable, so it stays plain text in the list.
      getListView().addFooterView(payHint, null, false);
    }
    if (showAppTasks()) {
      // With app tasks off nothing is fetched and the list holds only the optional hint.
      loadData();
    }
  }

  @Override
  public void loadData() {
    super.loadData();
    new AppTaskConfigLoader() {
      @Override
      protected void onPostExecute(AppTaskList list) {
        // The config may arrive after the fragment left its activity; rows need the activity to
        // inflate, so they are skipped.
        if (getActivity() == null) {
          return;
        }
        for (AppTask task : list.getApps()) {
          // Hidden tasks get no row; the rest are appended as headers in the config's order.
          if (!task.isHided()) {
            addTaskRow(task);
          }
        }
        // The loading view hides after the rows are in, also when the list came back empty.
        hideLoadingView();
      }
    }.load(getAppTasksUrl());
  }

  private void addTaskRow(final AppTask task) {
    View row = LayoutInflater.from(getActivity()).inflate(R.layout.rpaccount_coin_task_item, null);
    ImageLoader.displayImage(task.iconUrl, (ImageView) row.findViewById(R.id.rp_task_icon),
        new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    ((TextView) row.findViewById(R.id.rp_task_title)).setText(task.title);
    ((TextView) row.findViewById(R.id.rp_task_desc)).setText(task.desc);
    final TextView action = (TextView) row.findViewById(R.id.rp_task_action);
    // The label is set once here; the click below checks again, so an app installed or removed
    // since then still takes the right branch.
    action.setText(AppTaskInstallUtils.isAppInstalled(getActivity(), task.packageName) ? "领取金币" : "下载");
    action.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (AppTaskInstallUtils.isAppInstalled(getActivity(), task.packageName)) {
          claimCoins(task);
        } else {
          AppDownloadHelper.startAppTask(getMartianActivity(), task, new AppTaskListener() {
            @Override
            public void onDownloadStarted(AppTask task) {
              showMessage("已开始下载" + task.name);
            }

            @Override
            public void onInstalled(AppTask task) {
              // After install the button reads as a claim, and the next tap takes the installed
              // branch.
              action.setText("领取金币");
            }
          });
        }
      }
    });
    getListView().addHeaderView(row);
  }

  private void claimCoins(AppTask task) {
    // Without a login no request is sent; the login screen opens instead.
    if (!AccountManager.getInstance().isLoggedIn()) {
      showMessage("请先登录");
      LoginLauncher.startLogin(getActivity());
      return;
    }
    IncreaseCoinsByAppTask claim = new IncreaseCoinsByAppTask() {
      @Override
      public void onDataReceived(Object data) {
        // The account is stored first so the activity reads the new one when told.
        AccountManager.getInstance().setAccount((RPAccount) data);
        // instanceof is false for a null activity too, so a detached fragment or a host without
        // the interface skips the notice.
        if (getActivity() instanceof AccountListener) {
          ((AccountListener) getActivity()).onAccountStateChanged();
        }
        showMessage("金币领取成功");
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
      }
    };
    claim.getParams().setPackageName(task.packageName);
    claim.executeParallel();
  }
}
