package com.lordarex.alihb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The grid of friends' cards: avatar, nickname and state (to activate, ready to grab, grabbed, or
 * the time of the next grab when showGrabTime). A card grabbed here marks the grid stale until it
 * is loaded again.
 */
public class RedpaperCardGridAdapter extends RedpaperCardListAdapter {

  private final boolean showGrabTime;
  private final Set<Integer> grabbed = new HashSet<Integer>();

  public RedpaperCardGridAdapter(MartianActivity activity, boolean showGrabTime) {
    super(activity, R.layout.martian_redpaper_card_grid_item, R.drawable.ic_avatar);
    this.showGrabTime = showGrabTime;
  }

  @Override
  public void setData(List<RedpaperCard> cards) {
    super.setData(cards);
    grabbed.clear();
  }

  /** The card at this position was just grabbed here. */
  public void onCardGrabbed(int position) {
    grabbed.add(position);
  }

  /** Whether a card was grabbed since the data was set, so the grid shows old states. */
  public boolean needsRefresh() {
    return !grabbed.isEmpty();
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    view = super.getView(position, view, parent);
    RedpaperCard card = getCard(position);
    String state;
    if (card.getActive() == 0) {
      state = "待激活";
    } else if (grabbed.contains(position)) {
      state = "已偷";
    } else if (ClockUtils.hasPassed(card.getNextGrabTime())) {
      state = "可偷";
    } else {
      state = showGrabTime ? DateFormatter.formatDate(card.getNextGrabTime()).substring(11) + "可偷"
          : "已被偷";
    }
    ((TextView) view.findViewById(R.id.rc_item_state)).setText(state);
    return view;
  }
}
