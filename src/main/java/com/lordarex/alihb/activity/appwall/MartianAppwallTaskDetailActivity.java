/*
 * The screen holds the loaded task in appwallTask and redraws everything from it in updateView,
 * which also picks currentStep and wires both buttons. Every request carries only taskId, read
 * from the intent. onReload loads the task after a login check, and claiming, beginning and
 * finishing a step each send their own request. After a step begins or finishes, and on each
 * return while the task is WORKING, refreshTaskStatus fetches the task again, so updateView runs
 * anew and a changed current step is announced.
 */
package com.lordarex.alihb.activity.appwall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.analytics.DialogHelper;
import com.lordarex.alihb.appwall.SubTaskAdapter;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.e.a.FetchAppwallTask;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.appwall.request.auth.MartianClaimAppwallParams;
import com.lordarex.appwall.request.auth.MartianFetchAppwallParams;
import com.lordarex.appwall.request.auth.MartianFinishNextSubTaskParams;
import com.lordarex.appwall.request.auth.MartianGetAppwallParams;
import com.lordarex.appwall.request.auth.MartianStartCurrentSubTaskParams;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.appwall.response.MartianFinishSubTask;
import com.lordarex.appwall.response.MartianStartSubTask;
import com.lordarex.appwall.response.MartianSubTask;
import com.lordarex.dialog.AlertDialogs;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.RetryLoadingActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpauth.util.DateFormatter;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.util.LoginLauncher;

/**
 * One app-wall task: its app, reward and steps. The user claims it (its app then downloads),
 * begins the current step (its app opens) and, once back, finishes it; finishing the last step
 * completes the task and the money comes to the balance. The task needs a login.
 */
public class MartianAppwallTaskDetailActivity extends RetryLoadingActivity {

  /**
   * Key under which start passes the task id; onCreate reads it back.
   */
  private static final String INTENT_TASK_ID = "INTENT_APPWALL_TASK_ID";

  /**
   * Null until a response sets it, so onResume checks it before use.
   */
  MartianAppwallTask appwallTask;
  MartianFinishSubTask finishSubTask;
  /** The step being done. */
  MartianSubTask currentStep;
  TextView downloadButton;
  TextView actionButton;
  /**
   * The server id of the task, sent with every request; 0 when the intent had none.
   */
  private long taskId;

  public static void start(MartianActivity activity, MartianAppwallTask task) {
    Bundle bundle = new Bundle();
    bundle.putLong(INTENT_TASK_ID, task.getId());
    activity.openActivity(MartianAppwallTaskDetailActivity.class, bundle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.appwall_activity_task_detail);
    showBackButton(true);
    setTitleText("任务详情");
    initRetryLoadingView();
    // A missing extra gives 0; the buttons are looked up once here and rebound by each updateView.
    taskId = getIntent().getLongExtra(INTENT_TASK_ID, 0);
    downloadButton = (TextView) findViewById(R.id.appwall_download_button);
    actionButton = (TextView) findViewById(R.id.appwall_action_button);
  }

  @Override
  public void onReload() {
    // Without a login the screen shows its load error and opens the login; onActivityResult calls
    // onReload again only when the login returns RESULT_OK.
    if (!AccountManager.getInstance().isLoggedIn()) {
      showLoadError();
      LoginLauncher.startLogin(this);
      return;
    }
    AppwallTaskCallback load = new AppwallTaskCallback(this);
    ((MartianGetAppwallParams) load.getParams()).setId(taskId);
    load.executeParallel();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == LoginLauncher.REQUEST_LOGIN && resultCode == RESULT_OK) {
      onReload();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Back from the task's app: the step may have changed.
    if (appwallTask != null && "WORKING".equals(appwallTask.getStatus())) {
      refreshTaskStatus();
    }
  }

  /**
   * Must run only once appwallTask is set, since every line reads it; any response that replaces
   * appwallTask calls it.
   */
  void updateView() {
    ImageLoader.displayImage(appwallTask.getApp().getIconUrl(),
        (ImageView) findViewById(R.id.appwall_icon),
        new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    ((TextView) findViewById(R.id.appwall_title)).setText(appwallTask.getTitle());
    ((TextView) findViewById(R.id.appwall_desc)).setText(appwallTask.getDesc());
    ((TextView) findViewById(R.id.appwall_money)).setText(
        "+" + DateFormatter.formatMoney(appwallTask.getMoney()) + "元");
    ((ListView) findViewById(R.id.appwall_subtasks)).setAdapter(
        new SubTaskAdapter(this, appwallTask.getSubTasks()));

    // An installed app needs no download, so the button is greyed and made unclickable.
    if (AppTaskInstallUtils.isAppInstalled(this, appwallTask.getApp().getPackageName())) {
      setButton(downloadButton, "已安装", false);
    } else {
      setButton(downloadButton, "下载" + appwallTask.getApp().getName(), true);
      downloadButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AppDownloadHelper.handleAppwallTask(MartianAppwallTaskDetailActivity.this, appwallTask,
              true, new TaskDownloadListener(MartianAppwallTaskDetailActivity.this));
          // Greyed and unclickable once the download starts, so further taps don't start another.
          setButton(downloadButton, "下载中...", false);
        }
      });
    }

    // Cleared first so a task with no EXECUTABLE step keeps no stale step; refreshTaskStatus
    // compares the new value with the one before.
    currentStep = null;
    String status = appwallTask.getStatus();
    if ("NOT_START".equals(status)) {
      setButton(actionButton, "领取任务", true);
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          claimTask();
        }
      });
    } else if ("WORKING".equals(status)) {
      // The loop does not stop at a match, so with several EXECUTABLE steps the last one becomes
      // currentStep.
      for (MartianSubTask step : appwallTask.getSubTasks()) {
        if ("EXECUTABLE".equals(step.getStatus())) {
          currentStep = step;
        }
      }
      runOnUiThread(new RefreshTaskRunnable(this));
    } else if ("COMPLETED".equals(status)) {
      setButton(actionButton, "任务已完成", false);
    } else {
      setButton(actionButton, "任务已失效", false);
    }
  }

  /**
   * Enabled buttons are red and clickable, disabled ones grey and not clickable; the click
   * listener stays attached either way.
   */
  private void setButton(TextView button, String text, boolean enabled) {
    button.setText(text);
    button.setBackgroundResource(enabled ? R.drawable.border_button_red : R.drawable.border_button_grey);
    button.setClickable(enabled);
  }

  /**
   * Assigning appwallTask before updateView matters because updateView reads only that field.
   */
  private void claimTask() {
    ReceiveTaskCallback claim = new ReceiveTaskCallback(this, this) {
      @Override
      public void onReceiveLoaded(MartianAppwallTask task) {
        // The claimed task shows first; the download it starts then marks its button.
        appwallTask = task;
        updateView();
        super.onReceiveLoaded(task);
      }
    };
    ((MartianClaimAppwallParams) claim.getParams()).setId(taskId);
    claim.executeParallel();
  }

  /** Binds the action button to a step: begin it (its app opens), or finish it once begun. */
  void bindStep(final MartianSubTask step) {
    // A null step, as when the task has no current step, leaves the action button as it was.
    if (step == null) {
      return;
    }
    if (step.isStarted()) {
      setButton(actionButton, "完成：" + step.getContent(), true);
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finishStep();
        }
      });
    } else {
      setButton(actionButton, "开始：" + step.getContent(), true);
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          StartSubTaskCallback begin = new StartSubTaskCallback(MartianAppwallTaskDetailActivity.this,
              MartianAppwallTaskDetailActivity.this) {
            @Override
            public void handleStartSubTask(MartianStartSubTask result) {
              // Begun: the step's app opens, and the button turns to finishing the step.
              refreshTaskStatus();
              AppTaskInstallUtils.startApp(MartianAppwallTaskDetailActivity.this,
                  appwallTask.getApp().getPackageName());
            }
          };
          ((MartianStartCurrentSubTaskParams) begin.getParams()).setId(taskId);
          // The request carries only taskId, not this step.
          begin.executeParallel();
        }
      });
    }
  }

  /**
   * The override lets the base callback handle the result first, then reloads the task so the
   * buttons are redrawn.
   */
  private void finishStep() {
    FinishTaskCallback finish = new FinishTaskCallback(this, this) {
      @Override
      public void onFinishLoaded(MartianFinishSubTask task) {
        super.onFinishLoaded(task);
        refreshTaskStatus();
      }
    };
    ((MartianFinishNextSubTaskParams) finish.getParams()).setId(taskId);
    finish.executeParallel();
  }

  /** Reloads the user's progress on the task; a new current step is announced. */
  void refreshTaskStatus() {
    // Kept because updateView replaces currentStep. Example: before "A", a reloaded current step
    // "B" is announced; "A" again, or no current step, posts nothing; a first step after none is
    // announced too.
    final MartianSubTask before = currentStep;
    FetchAppwallTask fetch = new FetchAppwallTask(this) {
      @Override
      public void onDataReceived(Object data) {
        appwallTask = (MartianAppwallTask) data;
        updateView();
        if (currentStep != null && (before == null || !before.getContent().equals(currentStep.getContent()))) {
          runOnUiThread(new ShowTaskRunnable(MartianAppwallTaskDetailActivity.this));
        }
      }
    };
    ((MartianFetchAppwallParams) fetch.getParams()).setId(taskId);
    fetch.executeParallel();
  }

  /**
   * Reads finishSubTask, which must be set before the call: a completed task names the money put
   * into the balance, an unfinished one asks for the next step.
   */
  void showFinishTips() {
    String message = finishSubTask.isTaskCompleted()
        ? "任务已完成，" + DateFormatter.formatMoney(finishSubTask.getMoney()) + "元已存入零钱"
        : "这一步完成了，继续下一步吧";
    // The confirm button means "don't show again": it records FINISH_TIPS_OFF, after which
    // shouldShowFinishTips returns false.
    DialogHelper.showConfirmDialog(this, "完成提示", message, "不再提示",
        new DialogHelper.ConfirmCallback() {
          @Override
          public void onConfirm() {
            WXConfigSingleton.getInstance().turnOffFinishTips();
          }
        });
  }

  void showDialog(String message) {
    AlertDialogs.builder(this).setMessage(message).setPositiveButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    }).show();
  }
}
