package com.lordarex.alihb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The grid of friends' cards: avatar, nickname and state (to activate, ready to grab, grabbed, or
 * the time of the next grab when showGrabTime). A card grabbed here marks the grid stale until it
 * is loaded again.
 */
public class RedpaperCardGridAdapter extends BaseAdapter {

  private final MartianActivity activity;
  private final boolean showGrabTime;
  private List<RedpaperCard> cards = new ArrayList<RedpaperCard>();
  private final Set<Integer> grabbed = new HashSet<Integer>();

  public RedpaperCardGridAdapter(MartianActivity activity, boolean showGrabTime) {
    this.activity = activity;
    this.showGrabTime = showGrabTime;
  }

  public void setData(List<RedpaperCard> cards) {
    this.cards = cards;
    grabbed.clear();
  }

  public RedpaperCard getCard(int position) {
    return position >= 0 && position < cards.size() ? cards.get(position) : null;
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
  public int getCount() {
    return cards.size();
  }

  @Override
  public Object getItem(int position) {
    return getCard(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = activity.getLayoutInflater().inflate(R.layout.martian_redpaper_card_grid_item, parent, false);
    }
    RedpaperCard card = cards.get(position);
    ImageLoader.displayImage(card.getHeader(), (ImageView) view.findViewById(R.id.rc_item_header),
        new int[] {R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
    ((TextView) view.findViewById(R.id.rc_item_nickname)).setText(card.getNickname());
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
