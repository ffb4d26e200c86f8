/*
 * Keeps cards in its own list that grows with each addCards page, and binds each row from the
 * card's activation and grab times. The scrolling flag, set by onScrolling and cleared by
 * onScrollIdle, decides whether a row loads the real avatar or the ic_avatar placeholder; taps
 * report the row position, which indexes cards.
 */
package com.lordarex.alihb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The card list, a page appended at a time: avatar, nickname, state and the card's button (grab,
 * activate or notify the friend), whose taps go to the OnGrabClickListener. Avatars load only
 * while the list is not scrolling.
 */
public class RedpaperCardAdapter extends BaseAdapter {

  /** A tap on the button of the card at this index. */
  public interface OnGrabClickListener {
    void onGrabClick(int index);
  }

  private final MartianActivity activity;
  private final OnGrabClickListener listener;
  /**
   * Whether an active card not yet grabbable again shows its next grab date instead of "已被偷".
   */
  private final boolean showGrabTime;
  private final List<RedpaperCard> cards = new ArrayList<RedpaperCard>();
  private boolean scrolling;

  public RedpaperCardAdapter(MartianActivity activity, OnGrabClickListener listener,
      boolean showGrabTime) {
    this.activity = activity;
    this.listener = listener;
    this.showGrabTime = showGrabTime;
  }

  /**
   * Appends without notifying the list; the new rows show at the next notifyDataSetChanged, such
   * as the one onScrollIdle sends.
   */
  public void addCards(List<RedpaperCard> page) {
    cards.addAll(page);
  }

  /**
   * Only sets the flag: rows already drawn keep their avatars, rows bound from now on get the
   * placeholder.
   */
  public void onScrolling() {
    scrolling = true;
  }

  /** The list stopped: the rows load their avatars. */
  public void onScrollIdle() {
    scrolling = false;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return cards.size();
  }

  @Override
  public Object getItem(int position) {
    return position >= 0 && position < cards.size() ? cards.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    if (view == null) {
      view = activity.getLayoutInflater().inflate(R.layout.martian_redpaper_card_list_item, parent, false);
    }
    RedpaperCard card = cards.get(position);
    ImageView header = (ImageView) view.findViewById(R.id.rc_item_header);
    if (scrolling) {
      header.setImageResource(R.drawable.ic_avatar);
    } else {
      ImageLoader.displayImage(card.getHeader(), header,
          new int[] {R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
    }
    ((TextView) view.findViewById(R.id.rc_item_nickname)).setText(card.getNickname());
    String state;
    String action;
    // Inactive card: the state is its activation deadline, and only when the card's invitee is the
    // logged-in user is the action "激活"; otherwise, including with no user logged in, it is
    // "通知好友".
    if (card.getActive() == 0) {
      boolean invitee = AccountManager.getInstance().getUser() != null
          && card.getInvitee().equals(AccountManager.getInstance().getUser().getUid());
      state = ClockUtils.hasPassed(card.getActiveDeadline()) ? "已过期"
          : DateFormatter.formatDate(card.getActiveDeadline()) + "前激活";
      action = invitee ? "激活" : "通知好友";
    } else {
      // Active card: "可偷" once the next grab time has passed; before it, the date with "可偷" when
      // showGrabTime, else "已被偷".
      state = ClockUtils.hasPassed(card.getNextGrabTime()) ? "可偷"
          : showGrabTime ? DateFormatter.formatDate(card.getNextGrabTime()) + "可偷" : "已被偷";
      action = "偷红包";
    }
    ((TextView) view.findViewById(R.id.rc_item_state)).setText(state);
    TextView button = (TextView) view.findViewById(R.id.rc_item_button);
    button.setText(action);
    // Each bind sets a new listener, replacing the one from the row's previous position, so a
    // recycled row reports its current index.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onGrabClick(position);
      }
    });
    return view;
  }
}
