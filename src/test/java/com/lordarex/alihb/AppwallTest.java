/*
 * Drives the app wall screens in Robolectric against the backend that BackendTestBase starts once
 * for the class. Each test creates and logs in its own user, builds an activity, and polls with
 * await until background requests have filled a list or relabelled a button. The static helpers
 * are shared by all tests here: newUser makes the session, tab finds a fragment's list on the
 * wall, detail opens one task's screen by id, and claim sends the claim request directly and waits
 * for whichever callback ends it.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.lordarex.alihb.activity.appwall.AlihbAppwallListActivity;
import com.lordarex.alihb.activity.appwall.MartianAppwallTaskDetailActivity;
import com.lordarex.alihb.activity.appwall.MartianAppwallTaskListActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.appwall.AllTasksFragment;
import com.lordarex.alihb.appwall.CompletedTasksFragment;
import com.lordarex.alihb.appwall.WorkingTasksFragment;
import com.lordarex.alihb.e.a.ClaimAppwallTask;
import com.lordarex.alihb.e.a.FinishSubTask;
import com.lordarex.appwall.request.auth.MartianClaimAppwallParams;
import com.lordarex.appwall.request.auth.MartianFinishNextSubTaskParams;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static com.lordarex.alihb.WalletTest.count;
import static com.lordarex.alihb.WalletTest.row;
import static com.lordarex.alihb.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app wall's tabs, a task's claim and steps, the older single list. */
@RunWith(RobolectricTestRunner.class)
public class AppwallTest extends BackendTestBase {

  /**
   * Each call creates a distinct backend user and saves its uid and token as the app's login, so
   * the wall's requests run as that user and claims or payouts from other tests never show up in
   * its lists.
   */
  static User newUser() {
    User user = server.users().create("任务用户", "");
    loginAs(user);
    return user;
  }

  /**
   * Returns the list view of the first attached fragment that is an instance of the type. The
   * fragment must already have its view, since getView is used without a check, so call this only
   * after setup. When no such fragment is attached it throws AssertionError naming the type, which
   * fails the test.
   */
  static ListView tab(FragmentActivity wall, Class<? extends Fragment> type) {
    for (Fragment fragment : wall.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return (ListView) fragment.getView().findViewById(android.R.id.list);
      }
    }
    throw new AssertionError("no tab " + type);
  }

  /**
   * Opens a task's detail screen through the same extra key the lists put in the intents they
   * start, and takes it through the full create, start and resume cycle with setup.
   */
  static MartianAppwallTaskDetailActivity detail(long id) {
    Intent intent = new Intent(WXConfigSingleton.getInstance(), MartianAppwallTaskDetailActivity.class)
        .putExtra("INTENT_APPWALL_TASK_ID", id);
    return Robolectric.buildActivity(MartianAppwallTaskDetailActivity.class, intent).setup().get();
  }

  static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
  }

  @Test
  public void wallListsAllTasksAndTheUsersClaimedOnesUnderWorking() throws Exception {
    newUser();
    AlihbAppwallListActivity wall = Robolectric.buildActivity(AlihbAppwallListActivity.class).setup().get();
    ListView all = tab(wall, AllTasksFragment.class);
    // Rows arrive asynchronously, so wait for the two seeded tasks before reading any row. Row 0
    // has the same title that the detail screen shows for task 201.
    await(() -> count(all) == 2);
    assertEquals("体验天天读书", text(row(all, 0), R.id.gb_nickname));
    assertEquals("+1.50元", text(row(all, 0), R.id.gb_money));
    assertEquals("未开始", text(row(all, 0), R.id.appwall_status));
    // A tap on a row only queues the start of the detail activity; the test checks the queued
    // intent and does not launch it.
    all.performItemClick(null, 0, 0);
    assertEquals(MartianAppwallTaskDetailActivity.class.getName(),
        shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
    assertEquals(0, count(tab(wall, WorkingTasksFragment.class)));

    // Claims task 202 straight at the backend; null means no error came back.
    assertEquals(null, claim(wall, 202));
    // A second wall is built so its tabs load after the claim has been stored at the backend.
    AlihbAppwallListActivity again = Robolectric.buildActivity(AlihbAppwallListActivity.class).setup().get();
    ListView working = tab(again, WorkingTasksFragment.class);
    await(() -> count(working) == 1);
    assertEquals("体验消消乐", text(row(working, 0), R.id.gb_nickname));
    assertEquals("进行中", text(row(working, 0), R.id.appwall_status));
    assertEquals(0, count(tab(again, CompletedTasksFragment.class)));
  }

  @Test
  public void returningWhileTheFirstPageLoadsAsksForItOnce() throws Exception {
    newUser();
    // A paused executor holds every AsyncTask's work until runAll, so the pause-to-resume cycle
    // below happens while the first page's request is still pending.
    PausedExecutorService background = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(background);
    ActivityController<AlihbAppwallListActivity> controller =
        Robolectric.buildActivity(AlihbAppwallListActivity.class).setup();
    // The user leaves the wall and comes back before its first page came.
    controller.pause().stop().restart().start().resume();
    // Runs all queued background work, then idles the main looper so the results are posted to the
    // lists.
    background.runAll();
    ShadowLooper.idleMainLooper();
    // Exactly two rows, the seeded count, means the pending load and the return did not put the
    // tasks in twice.
    assertEquals(2, count(tab(controller.get(), AllTasksFragment.class)));
  }

  @Test
  public void taskIsClaimedDoneStepByStepAndPaysWhenItsLastStepEnds() throws Exception {
    User user = newUser();
    MartianAppwallTaskDetailActivity detail = detail(201);
    // The claim label appears only after the task's details have loaded.
    await(() -> "领取任务".equals(text(detail, R.id.appwall_action_button)));
    assertEquals("体验天天读书", text(detail, R.id.appwall_title));

    // Each tap sends one request and moves the label on: claim, then for every step a begin label
    // followed by a finish label, and after the last step a completed label.
    click(detail, R.id.appwall_action_button);
    await(() -> "开始：下载安装并打开天天读书".equals(text(detail, R.id.appwall_action_button)));
    // Once the first step is begun, the download button switches to its downloading label.
    assertEquals("下载中...", text(detail, R.id.appwall_download_button));

    click(detail, R.id.appwall_action_button);
    await(() -> "完成：下载安装并打开天天读书".equals(text(detail, R.id.appwall_action_button)));
    click(detail, R.id.appwall_action_button);
    await(() -> "开始：阅读任意书籍3分钟".equals(text(detail, R.id.appwall_action_button)));
    // After the first step is finished the balance is still zero, because the payout waits for the
    // last step.
    assertEquals(0, user.account.money);

    click(detail, R.id.appwall_action_button);
    await(() -> "完成：阅读任意书籍3分钟".equals(text(detail, R.id.appwall_action_button)));
    click(detail, R.id.appwall_action_button);
    await(() -> "任务已完成".equals(text(detail, R.id.appwall_action_button)));
    // 150 is counted in the smallest money unit: the wall showed this task as +1.50.
    assertEquals(150, user.account.money);

    // A fresh wall shows the paid task under completed and no longer under working.
    AlihbAppwallListActivity wall = Robolectric.buildActivity(AlihbAppwallListActivity.class).setup().get();
    ListView completed = tab(wall, CompletedTasksFragment.class);
    await(() -> count(completed) == 1);
    assertEquals("已完成", text(row(completed, 0), R.id.appwall_status));
    assertEquals(0, count(tab(wall, WorkingTasksFragment.class)));
  }

  @Test
  public void olderListShowsTheTasksAndOpensOne() throws Exception {
    newUser();
    MartianAppwallTaskListActivity list =
        Robolectric.buildActivity(MartianAppwallTaskListActivity.class).setup().get();
    ListView tasks = (ListView) list.findViewById(R.id.appwall_listview);
    await(() -> count(tasks) == 2);
    assertEquals("体验消消乐", text(row(tasks, 1), R.id.gb_nickname));
    // Position 1 is the second row, and the intent it starts must carry task 202's id under the
    // same key the detail helper uses.
    tasks.performItemClick(null, 1, 1);
    Intent opened = shadowOf(list).getNextStartedActivity();
    assertEquals(202, opened.getLongExtra("INTENT_APPWALL_TASK_ID", 0));
  }

  @Test
  public void finishingAStepThatWasNotBegunIsRefused() throws Exception {
    newUser();
    // The older list is built only to host the requests, which need a MartianActivity.
    MartianActivity host = Robolectric.buildActivity(MartianAppwallTaskListActivity.class).setup().get();
    assertEquals(null, claim(host, 201));
    CommResultError[] error = new CommResultError[1];
    // The override keeps the error so its code can be read after await.
    FinishSubTask finish = new FinishSubTask(host) {
      @Override
      protected void onResultError(CommResultError e) {
        error[0] = e;
      }
    };
    ((MartianFinishNextSubTaskParams) finish.getParams()).setId(201L);
    finish.executeParallel();
    await(() -> error[0] != null);
    // The finish is refused with code 4004, and a second claim of the already claimed task fails
    // with code 4002.
    assertEquals(4004, error[0].getErrorCode());
    assertEquals(4002, claim(host, 201).getErrorCode());
  }

  /** Claims a task at the backend: null when it worked, else the error. */
  static CommResultError claim(MartianActivity host, long id) throws Exception {
    // The anonymous callbacks write into one-element arrays, which the method reads once the wait
    // is over.
    CommResultError[] error = new CommResultError[1];
    boolean[] done = new boolean[1];
    ClaimAppwallTask task = new ClaimAppwallTask(host) {
      @Override
      public void onDataReceived(Object data) {
        // On success only done is set, so error stays null and null is returned.
        done[0] = true;
      }

      @Override
      protected void onResultError(CommResultError e) {
        error[0] = e;
        done[0] = true;
      }
    };
    ((MartianClaimAppwallParams) task.getParams()).setId(id);
    task.executeParallel();
    // Both callbacks set done, so the wait ends on either outcome; if neither callback runs, await
    // fails after 30 seconds.
    await(() -> done[0]);
    return error[0];
  }
}
