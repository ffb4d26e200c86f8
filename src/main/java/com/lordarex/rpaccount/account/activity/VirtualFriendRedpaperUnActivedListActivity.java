/*
 * Pages through the user's red-packet cards with GetRedpaperCardsTask and keeps those whose active
 * flag is 0, appending them to one adapter. The list footer shows the load state and asks for the
 * next page when tapped. reload builds a fresh adapter from page 0, on the first start with a
 * login and after each activation. A card tap activates the user's own invited card at the
 * backend, or else sends the friend a WeChat message.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.alihb.adapter.RedpaperCardAdapter;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task.auth.ActiveRedpaperCardTask;
import com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask;
import com.lordarex.rpauth.ClockUtils;
import com.maritan.libweixin.WeixinShareHelper;
import com.maritan.libweixin.WeixinShareManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards still to activate, a page at a time (the footer loads the next): the user activates a
 * card a friend invited them with, or asks the friend by WeChat to activate theirs. The title bar
 * adds friends. The share texts, links and the login come from the subclass.
 */
public abstract class VirtualFriendRedpaperUnActivedListActivity extends MartianActivity {

  private ListView listView;
  private TextView footerText;
  private RedpaperCardAdapter adapter;
  /**
   * Next page to request: reload sets it to 0 and each received page adds one, so a failed load
   * leaves it unchanged and a retry asks for the same page.
   */
  private int page;
  /**
   * Once set, loadPage returns at once until reload clears it, so footer taps after the end send
   * no requests.
   */
  private boolean allLoaded;

  /** The logged-in user's uid, 0 without one. */
  public abstract long getUid();

  public abstract void showSharePopupWindow(View v);

  public abstract String getNickname();

  public abstract boolean isInviteLinkEnabled();

  public abstract void requestLogin();

  /** The message that asks a friend to activate a card. */
  public abstract String getShareText();

  public abstract String getShareLink();

  public abstract String getInviteShareLink();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.martian_activity_redpaper_card_unactived);
    ((TextView) findViewById(R.id.tv_red_reading_title)).setText("待激活的红包卡");
    ((TextView) findViewById(R.id.actionbar_share)).setText("添加好友");
    listView = (ListView) findViewById(R.id.friend_redpaper_unactived_gridview);
    View footer = getLayoutInflater().inflate(R.layout.list_footer_view, null);
    footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    footer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadPage();
      }
    });
    // The footer goes on before any adapter is set, since ListView on older Android versions takes
    // footers only before setAdapter, which reload calls later.
    listView.addFooterView(footer);
    // Without a login the subclass is asked for one and no page loads here; onStart loads once a
    // login exists.
    if (!AccountManager.getInstance().isLoggedIn()) {
      requestLogin();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // A null adapter means nothing has loaded yet, so a return from the login screen loads the
    // list, while later starts keep the pages already shown.
    if (adapter == null && AccountManager.getInstance().isLoggedIn()) {
      reload();
    }
  }

  public void onBackClick(View view) {
    finish();
  }

  public void onShareClick(View view) {
    showSharePopupWindow(view);
  }

  private void reload() {
    adapter = new RedpaperCardAdapter(this, new RedpaperCardAdapter.OnGrabClickListener() {
      @Override
      public void onGrabClick(int index) {
        onCardClick((RedpaperCard) adapter.getItem(index));
      }
    }, false);
    listView.setAdapter(adapter);
    // Both are reset before loadPage, whose allLoaded guard would otherwise block the new first
    // page after an earlier end.
    page = 0;
    allLoaded = false;
    loadPage();
  }

  private void loadPage() {
    if (allLoaded) {
      return;
    }
    footerText.setText("努力加载中...");
    GetRedpaperCardsTask task = new GetRedpaperCardsTask(this) {
      @Override
      public void onDataReceived(Object data) {
        // All the user's cards come, those to activate first: the list ends at the first active.
        List<RedpaperCard> answer = ((RedpaperCardList) data).getRedpaperCards();
        List<RedpaperCard> cards = new ArrayList<RedpaperCard>();
        for (RedpaperCard card : answer) {
          if (card.getActive() == 0) {
            cards.add(card);
          }
        }
        // Worked case, taking ten cards as a full page: 10 cards all inactive leave more to load;
        // 7 cards end the list; 10 cards of which 3 are active keep 7 and end it.
        allLoaded = answer.size() < 10 || cards.size() < answer.size();
        adapter.addCards(cards);
        adapter.notifyDataSetChanged();
        page++;
        footerText.setText(adapter.getCount() == 0 ? "没有待激活的红包卡"
            : allLoaded ? "已全部加载" : "点击加载更多");
      }

      @Override
      protected void onResultError(CommResultError error) {
        // The footer goes back to its tap-to-load text so the user can retry the same page.
        footerText.setText("点击加载更多");
        showMessage(error.toString());
      }
    };
    task.getParams().setType(1);
    task.getParams().setPage(page);
    task.executeParallel();
  }

  private void onCardClick(RedpaperCard card) {
    // A uid of 0 asks for a login first; expiry is then checked before the invitee, so an expired
    // card is neither activated nor shared from here.
    if (getUid() == 0) {
      requestLogin();
    } else if (ClockUtils.hasPassed(card.getActiveDeadline())) {
      showMessage("红包卡已过期，重新邀请好友");
    } else if (card.getInvitee() == getUid()) {
      activate(card.getRcid());
    } else {
      notifyFriend();
    }
  }

  private void activate(Long rcid) {
    ActiveRedpaperCardTask task = new ActiveRedpaperCardTask(this) {
      @Override
      public void onDataReceived(Object data) {
        showMessage("成功激活红包卡");
        // The activated card is no longer inactive, so the list is rebuilt from page 0 rather than
        // patched.
        reload();
      }

      @Override
      protected void onResultError(CommResultError error) {
        showMessage(error.toString());
      }
    };
    task.getParams().setRcid(rcid);
    task.executeParallel();
  }

  /** Asks the friend by WeChat to activate the card, with the invite link when it is on. */
  private void notifyFriend() {
    String link = isInviteLinkEnabled() ? getInviteShareLink() : getShareLink();
    WeixinShareManager.getInstance().shareToSession(getShareText(), getNickname() + "邀请你激活红包卡",
        link, R.drawable.ic_launcher, new WeixinShareHelper.WeixinShareListener() {
          @Override
          public void onShareStart() {
          }

          @Override
          public void onShareError(String error) {
            showMessage("好友通知失败：" + error);
          }

          @Override
          public void onShareCancelled() {
          }

          @Override
          public void onShareSuccess() {
            showMessage("通知成功，静待好友激活红包卡");
          }
        });
  }
}
