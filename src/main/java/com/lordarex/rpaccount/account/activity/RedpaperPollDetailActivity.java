/*
 * Shows one weekly red-packet round, picked by vrid, and lets the user grab it. onCreate wires the
 * buttons and loads the list of rounds. showRounds finds the current round in that list, adds
 * every other round as a row, picks the previous round by start time and then calls showRedpaper,
 * which sets the grab button and countdown from the round's status and start time. The redpaper
 * field stays null until the list arrives, and until then the grab and share buttons do nothing.
 * grab checks the same state again before joining; navigation, sharing and VIP are left to the
 * subclass.
 */
package com.lordarex.rpaccount.account.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;
import com.lordarex.rpaccount.account.task.auth.JoinVirtualRedpaperTask;
import com.lordarex.rpaccount.account.util.LoginLauncher;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One round of the weekly red packet (vrtype 6, {@code INTENT_VRID}): its countdown and grab, who
 * won, a share that sets a reminder for its start, and the previous and the other rounds.
 * {@code INTENT_IS_PRE_REDPAPER} marks a past round, whose list is the week's winners.
 */
public abstract class RedpaperPollDetailActivity extends MartianActivity {

  /** Told when the share set the reminder. */
  public interface OnShareListener {
    void onReminderSet();
  }

  private long vrid;
  private boolean preRedpaper;
  /**
   * The current round from the loaded list; null before the list arrives or when vrid is not in
   * it.
   */
  private VirtualRedpaper redpaper;

  public abstract void startPollRedpaperDetail(long vrid, int money, boolean fromRedpaperWeekWin);

  public abstract void startPollUsersList(long vrid, boolean fromRedpaperWeekWin);

  public abstract void startMoneyDetail();

  /** Opens the previous round. */
  public abstract void openRedpaperPollDetail(VirtualRedpaper vr, boolean fromRedpaperWeek);

  public abstract void openOtherRedpaperPollDetail(VirtualRedpaper vr, boolean fromRedpaperWeek);

  public abstract void sharePollRedpaper(View shareView, Bitmap qrcodeBitmap,
      VirtualRedpaper redpaper, OnShareListener listener);

  /** Takes the user to opening VIP. */
  public abstract void openVipAds();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpaccount_activity_poll_detail);
    showBackButton(true);
    setTitleText("每周红包");
    vrid = getIntent().getLongExtra("INTENT_VRID", 0);
    preRedpaper = getIntent().getBooleanExtra("INTENT_IS_PRE_REDPAPER", false);
    findViewById(R.id.rp_poll_grab).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        grab();
      }
    });
    findViewById(R.id.rp_poll_users).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startPollUsersList(vrid, preRedpaper);
      }
    });
    findViewById(R.id.rp_poll_money).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startMoneyDetail();
      }
    });
    findViewById(R.id.rp_poll_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // No share before the round is known, since the share needs the round's data.
        if (redpaper != null) {
          sharePollRedpaper(v, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher),
              redpaper, new OnShareListener() {
                @Override
                public void onReminderSet() {
                  showMessage("已设置开抢提醒");
                }
              });
        }
      }
    });
    loadRounds();
  }

  private void loadRounds() {
    VirtualRedpaperListTask task = new VirtualRedpaperListTask() {
      @Override
      public void onDataReceived(Object data) {
        showRounds((VirtualRedpaperList) data);
      }

      @Override
      protected void onResultError(CommResultError error) {
        // After a failed load showRedpaper never runs, so grab and share stay no-ops.
        showMessage(error.toString());
      }
    };
    task.getParams().setVrtype(6);
    task.executeParallel();
  }

  private void showRounds(VirtualRedpaperList list) {
    LinearLayout others = (LinearLayout) findViewById(R.id.rp_poll_others);
    // Cleared before the lookup, so when the current round is missing the list of other rounds
    // ends up empty.
    others.removeAllViews();
    VirtualRedpaper previous = null;
    // There is no break, so if two rounds share the vrid, the last one wins.
    for (VirtualRedpaper round : list.getVirtualRedpapers()) {
      if (round.getVrid() == vrid) {
        redpaper = round;
      }
    }
    // Without the current round there is no start time to compare with, so no previous round and
    // no round details are shown.
    if (redpaper == null) {
      return;
    }
    for (final VirtualRedpaper round : list.getVirtualRedpapers()) {
      if (round == redpaper) {
        continue;
      }
      // Keeps the latest round that starts strictly before the current one: start times 100, 200
      // and 400 around a current 300 give 200, while the round at 400 is still listed as a row.
      if (round.getStartTime().before(redpaper.getStartTime())
          && (previous == null || round.getStartTime().after(previous.getStartTime()))) {
        previous = round;
      }
      TextView row = new TextView(this);
      row.setPadding(24, 16, 24, 16);
      row.setText(round.getTitle());
      row.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Other rounds open with fromRedpaperWeek false, while the previous-round link passes
          // true.
          openOtherRedpaperPollDetail(round, false);
        }
      });
      others.addView(row);
    }
    final VirtualRedpaper last = previous;
    TextView previousView = (TextView) findViewById(R.id.rp_poll_previous);
    previousView.setVisibility(last == null ? View.GONE : View.VISIBLE);
    if (last != null) {
      previousView.setText("上一期：" + last.getTitle());
      previousView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openRedpaperPollDetail(last, true);
        }
      });
    }
    showRedpaper();
  }

  private void showRedpaper() {
    ((TextView) findViewById(R.id.rp_poll_title)).setText(redpaper.getTitle());
    ((TextView) findViewById(R.id.rp_poll_time)).setText(
        new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(redpaper.getStartTime()) + " 开抢");
    final TextView grabView = (TextView) findViewById(R.id.rp_poll_grab);
    CountdownTextView countdown = (CountdownTextView) findViewById(R.id.rp_poll_countdown);
    // Status 1 is shown as all grabbed and is checked first, so a finished round shows no
    // countdown even if its start time lies ahead.
    if (redpaper.getVrstatus() == 1) {
      countdown.setVisibility(View.GONE);
      grabView.setText("已抢光");
    } else if (redpaper.getStartTime().getTime() > System.currentTimeMillis() + MTHttpGetParams.diffServerTime) {
      grabView.setText("未开抢");
      countdown.setVisibility(View.VISIBLE);
      countdown.setServerDiffTime(MTHttpGetParams.diffServerTime);
      countdown.setOnCountDownFinishListener(new CountdownTextView.OnCountDownFinishListener() {
        @Override
        public void onCountDownFinish(CountdownTextView view) {
          // Only the text flips when the countdown ends; grab tests the start time again on its
          // own.
          view.setVisibility(View.GONE);
          grabView.setText("抢红包");
        }
      });
      countdown.startCountdown(redpaper.getStartTime().getTime());
    } else {
      countdown.setVisibility(View.GONE);
      grabView.setText("抢红包");
    }
  }

  private void grab() {
    if (redpaper == null) {
      return;
    }
    // Checks run in order: unknown round, grabbed out (which shows the winners even to logged-out
    // users), login, VIP for numBlur 1 or 4, and not started yet; only after all of them is the
    // join sent.
    if (redpaper.getVrstatus() == 1) {
      startPollUsersList(vrid, preRedpaper);
      return;
    }
    if (!AccountManager.getInstance().isLoggedIn()) {
      LoginLauncher.startLogin(this);
      return;
    }
    if ((redpaper.getNumBlur() == 1 || redpaper.getNumBlur() == 4)
        && !WXConfigSingleton.getInstance().isVip()) {
      showMessage("开通VIP才能抢哦~");
      openVipAds();
      return;
    }
    // The same clock test as in showRedpaper, so a tap just before the start is refused with the
    // hint that sharing sets a reminder.
    if (redpaper.getStartTime().getTime() > System.currentTimeMillis() + MTHttpGetParams.diffServerTime) {
      showMessage("红包还未开抢，分享可设置开抢提醒");
      return;
    }
    JoinVirtualRedpaperTask task = new JoinVirtualRedpaperTask() {
      @Override
      public void onDataReceived(Object data) {
        // The money of this grab comes from the join's RPGrabUser result and goes to the detail
        // screen together with preRedpaper.
        startPollRedpaperDetail(vrid, ((RPGrabUser) data).getMoney(), preRedpaper);
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
      }
    };
    task.getParams().setVrid(vrid);
    task.executeParallel();
  }
}
