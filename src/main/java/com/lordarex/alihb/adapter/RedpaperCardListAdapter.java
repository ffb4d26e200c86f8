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

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of cards still to activate: avatar and nickname per card, then the tiles the caller
 * adds ("更多红包", "添加好友", whose empty avatar shows the card button). Other card lists bind
 * their rows' avatar and nickname through it.
 */
public class RedpaperCardListAdapter extends BaseAdapter {

  private final MartianActivity activity;
  private final int layout;
  private final int noHeader;
  private final List<RedpaperCard> cards = new ArrayList<RedpaperCard>();

  public RedpaperCardListAdapter(MartianActivity activity) {
    this(activity, R.layout.martian_redpaper_card_strip_item, R.drawable.martian_card_button);
  }

  /** Rows of this layout (rc_item_header, rc_item_nickname); noHeader shows for an empty avatar. */
  protected RedpaperCardListAdapter(MartianActivity activity, int layout, int noHeader) {
    this.activity = activity;
    this.layout = layout;
    this.noHeader = noHeader;
  }

  public void setData(List<RedpaperCard> cards) {
    this.cards.clear();
    this.cards.addAll(cards);
  }

  public void addItem(RedpaperCard card) {
    cards.add(card);
  }

  public RedpaperCard getCard(int position) {
    return position >= 0 && position < cards.size() ? cards.get(position) : null;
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
      view = activity.getLayoutInflater().inflate(layout, parent, false);
    }
    RedpaperCard card = cards.get(position);
    ImageLoader.displayImage(card.getHeader(), (ImageView) view.findViewById(R.id.rc_item_header),
        new int[] {R.drawable.ic_avatar, noHeader, R.drawable.ic_avatar});
    ((TextView) view.findViewById(R.id.rc_item_nickname)).setText(card.getNickname());
    return view;
  }
}
