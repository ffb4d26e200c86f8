/*
 * Drives the friend red-packet card screen. For a logged-in user, onStart loads two card lists:
 * type 0 fills the grid and type 1 fills the activation strip. A grid tap goes through
 * onCardClick, which picks login, activation, a waiting notice, a grab or a last-round report from
 * the card's state. A grab runs preGrab, then a timeline share in shareToGrab, then confirmGrab,
 * which credits the stored account and reloads the grid. Texts, links, login and the ad settings
 * come from abstract methods, and a floating promoted task is loaded once in onCreate.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.adapter.RedpaperCardGridAdapter;
import com.lordarex.alihb.adapter.RedpaperCardListAdapter;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.dialog.AlertDialogs;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.widget.HorizontalListView;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task.auth.ActiveRedpaperCardTask;
import com.lordarex.rpaccount.account.task.auth.ConfirmRedpaperCardGrabTask;
import com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask;
import com.lordarex.rpaccount.account.task.auth.GrabLatestRedpaperCardTask;
import com.lordarex.rpaccount.account.task.auth.PreGrabCardTask;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;
import com.maritan.libweixin.WeixinShareHelper;
import com.maritan.libweixin.WeixinShareManager;

/**
 * The friend red-packet cards as a screen: the grid of the user's cards (grab a due card after
 * sharing the steal message to WeChat moments, activate one the user was invited with), the strip
 * of cards still to activate (opens the activation list), the invite button and the promoted
 * task. The share text, links, the Tuia ad's share and the login come from the subclass.
 */
public abstract class VirtualFriendRedpaperActivity extends MartianActivity {

  private static final String SHARE_ADS_URL = "http://api.redpaper.example/redpaper/dv/get_tuia_share_ads.do";

  private View loadingHint;
  private RedpaperCardGridAdapter gridAdapter;
  private HorizontalListView strip;
  private View stripFriendButton;
  private ImageView floatAdView;
  /**
   * The first promoted task; it stays null until the ad list loads with at least one app, which is
   * also when floatAdView is made visible.
   */
  private AppTask floatTask;

  public abstract void showSharePopupWindow(View v);

  /** The steal message shared to grab a card; money > 0 names the amount. */
  public abstract String getStealShareText(int money);

  public abstract void requestLogin();

  public abstract String getShareLink();

  public abstract String getInviteShareLink();

  /** Whether every grab share is the Tuia ad's instead of half of them. */
  public abstract boolean isAllTuiaShare();

  public abstract String getUserName();

  public abstract void startActiveActivity();

  public abstract boolean isInviteLinkEnabled();

  public abstract boolean isTuiaShareEnabled();

  /** The Tuia ad's title and link for a grab share ("" without an ad). */
  public abstract String getShareTitle();

  public abstract String getShareContent();

  public abstract void onAppTaskClick(AppTask task);

  /** A grab share carried the Tuia ad. */
  public abstract void onTuiaAdClick();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpaccount_activity_friend_redpaper);
    showBackButton(true);
    setTitleText("好友红包");
    loadingHint = findViewById(R.id.fr_loading_hint);
    GridView grid = (GridView) findViewById(R.id.friend_redpaper_gridview);
    gridAdapter = new RedpaperCardGridAdapter(this, false);
    grid.setAdapter(gridAdapter);
    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onCardClick(gridAdapter.getCard(position));
      }
    });
    strip = (HorizontalListView) findViewById(R.id.martian_rc_activeview);
    strip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActiveActivity();
      }
    });
    stripFriendButton = findViewById(R.id.martian_redpaper_card_friend);
    View.OnClickListener share = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showSharePopupWindow(v);
      }
    };
    stripFriendButton.setOnClickListener(share);
    findViewById(R.id.fr_invite_button).setOnClickListener(share);
    floatAdView = (ImageView) findViewById(R.id.fr_float_ads);
    floatAdView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onAppTaskClick(floatTask);
      }
    });
    loadFloatTask();
  }

  @Override
  protected void onStart() {
    super.onStart();
    LoginPlatform user = AccountManager.getInstance().getUser();
    TextView inviteCode = (TextView) findViewById(R.id.fr_invite_code);
    // The invite code shows only for a logged-in user, and only when the invite link is off.
    inviteCode.setVisibility(user != null && !isInviteLinkEnabled() ? View.VISIBLE : View.GONE);
    // Reloaded on every start, so cards changed on the activation screen show when the user comes
    // back; when logged out, the old lists stay as they are.
    if (user != null) {
      inviteCode.setText("邀请码：" + user.getUid());
      loadCards(0);
      loadCards(1);
    }
  }

  /** Type 0 fills the grid, type 1 the strip of cards to activate. */
  private void loadCards(final int type) {
    GetRedpaperCardsTask task = new GetRedpaperCardsTask(this) {
      @Override
      public void onDataReceived(Object data) {
        // One task class serves both lists, and type decides which view the result fills.
        if (type == 0) {
          gridAdapter.setData(((RedpaperCardList) data).getRedpaperCards());
          gridAdapter.notifyDataSetChanged();
        } else {
          showStrip(((RedpaperCardList) data).getRedpaperCards());
        }
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
      }
    };
    task.getParams().setType(type);
    task.executeParallel();
  }

  private void showStrip(java.util.List<RedpaperCard> cards) {
    // An empty list hides the strip and shows the invite-friend button in its place; the old
    // adapter is kept but stays hidden.
    boolean any = cards.size() > 0;
    if (any) {
      RedpaperCardListAdapter adapter = new RedpaperCardListAdapter(this);
      adapter.setData(cards);
      strip.setAdapter(adapter);
    }
    strip.setVisibility(any ? View.VISIBLE : View.GONE);
    stripFriendButton.setVisibility(any ? View.GONE : View.VISIBLE);
  }

  private void onCardClick(final RedpaperCard card) {
    // The login check must come first, and the two inactive cases differ only in whether the user
    // is the card's invitee.
    LoginPlatform user = AccountManager.getInstance().getUser();
    if (user == null) {
      requestLogin();
    } else if (card.getActive() == 0 && card.getInvitee().equals(user.getUid())) {
      AlertDialogs.builder(this).setTitle("激活红包卡")
          .setMessage("激活该红包卡需消费" + DateFormatter.formatMoney(card.getActiveMoney()) + "元")
          .setPositiveButton((dialog, which) -> activate(card.getRcid())).show();
    } else if (card.getActive() == 0) {
      showMessage("等待好友激活该红包卡");
    } else if (ClockUtils.hasPassed(card.getNextGrabTime())) {
      preGrab(card.getRcid());
    } else {
      showLatestGrab(card.getRcid());
    }
  }

  private void preGrab(final Long rcid) {
    // The hint is hidden again on both success and error.
    loadingHint.setVisibility(View.VISIBLE);
    PreGrabCardTask task = new PreGrabCardTask(this) {
      @Override
      public void onDataReceived(Object data) {
        loadingHint.setVisibility(View.GONE);
        // The money is only offered here; it is credited after the share, in confirmGrab.
        final int money = ((RCGrabUser) data).getMoney();
        AlertDialogs.builder(VirtualFriendRedpaperActivity.this).setTitle("偷到"
            + DateFormatter.formatMoney(money) + "元").setMessage("分享到朋友圈后红包到账")
            .setPositiveButton((dialog, which) -> shareToGrab(rcid, money)).show();
      }

      @Override
      protected void onResultError(CommResultError error) {
        loadingHint.setVisibility(View.GONE);
        showMessage(error.toString());
      }
    };
    task.getParams().setRcid(rcid);
    task.executeParallel();
  }

  /** The steal message, or the Tuia ad when it is on (always, or half the time), then the grab. */
  private void shareToGrab(final Long rcid, int money) {
    String title = getStealShareText(money);
    String link = getInviteShareLink();
    // The ad replaces the steal message only when the ad share is enabled and has a title. It then
    // always does so if isAllTuiaShare is true, or otherwise when Math.random, uniform on [0, 1),
    // falls below 0.5.
    if (isTuiaShareEnabled() && !TextUtils.isEmpty(getShareTitle())
        && (isAllTuiaShare() || Math.random() < 0.5)) {
      title = getShareTitle();
      link = getShareContent();
      // Reported as soon as the ad is chosen, before the share and whatever its outcome.
      onTuiaAdClick();
    }
    // The title also serves as the description.
    WeixinShareManager.getInstance().shareToTimeline(title, title, link, R.drawable.ic_launcher,
        new WeixinShareHelper.WeixinShareListener() {
          @Override
          public void onShareStart() {
          }

          @Override
          public void onShareError(String error) {
            showMessage("红包领取失败：" + error);
          }

          @Override
          public void onShareCancelled() {
            showMessage("必须分享才能领取红包");
          }

          @Override
          public void onShareSuccess() {
            // Only a successful share confirms the grab; a cancel or an error leaves the money
            // uncredited.
            confirmGrab(rcid);
          }
        });
  }

  private void confirmGrab(Long rcid) {
    ConfirmRedpaperCardGrabTask task = new ConfirmRedpaperCardGrabTask(this) {
      @Override
      public void onDataReceived(Object data) {
        int money = ((RCGrabUser) data).getMoney();
        RPAccount account = AccountManager.getInstance().getAccount();
        if (account != null) {
          // Updates the stored account locally, so a balance of 1200 plus a grab of 35 gives 1235,
          // and readers of AccountManager see the grab without a reload.
          account.setMoney(account.getMoney() + money);
        }
        showMessage("获得现金奖励" + DateFormatter.formatMoney(money) + "元");
        // The grid is reloaded on both outcomes so the card's next grab time is current.
        loadCards(0);
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
        loadCards(0);
      }
    };
    task.getParams().setRcid(rcid);
    task.executeParallel();
  }

  private void showLatestGrab(Long rcid) {
    GrabLatestRedpaperCardTask task = new GrabLatestRedpaperCardTask(this) {
      @Override
      public void onDataReceived(Object data) {
        RCGrabUser grab = (RCGrabUser) data;
        // A null result is reported as the grab time not having come yet.
        if (grab == null) {
          showMessage("红包领取时间未到");
        } else if (getUserName().equals(grab.getNickname())) {
          showMessage("上一轮您抢到" + DateFormatter.formatMoney(grab.getMoney()) + "元");
        } else {
          showMessage("你的红包被" + grab.getNickname() + "抢走了");
        }
      }
    };
    task.getParams().setRcid(rcid);
    task.executeParallel();
  }

  private void activate(Long rcid) {
    ActiveRedpaperCardTask task = new ActiveRedpaperCardTask(this) {
      @Override
      public void onDataReceived(Object data) {
        showMessage("成功激活红包卡");
        // Both lists are reloaded, since activation changes the card's state in each of them.
        loadCards(0);
        loadCards(1);
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
      }
    };
    task.getParams().setRcid(rcid);
    task.executeParallel();
  }

  /** The promoted task of the share ads floats over the cards. */
  private void loadFloatTask() {
    new ShareAdsLoader(getScreenWidth(), getScreenHeight()) {
      @Override
      public void onAppTaskListLoaded(AppTaskList tasks) {
        // Only the first app is used; an empty list leaves the float view untouched and floatTask
        // null.
        if (tasks.getApps().isEmpty()) {
          return;
        }
        floatTask = tasks.getApps().get(0);
        ImageLoader.displayImage(floatTask.iconUrl, floatAdView, new int[] {
            R.drawable.martian_hb_normal, R.drawable.martian_hb_normal, R.drawable.martian_hb_normal});
        floatAdView.setVisibility(View.VISIBLE);
      }
    }.load(SHARE_ADS_URL);
  }
}
