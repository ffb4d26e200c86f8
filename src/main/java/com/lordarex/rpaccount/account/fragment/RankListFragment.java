/*
 * Base for the rank screens. It adds a hidden header line for the user's own place and binds a
 * private adapter over the local users list. On the first onStart it calls loadData, which runs
 * the subclass's loadRank and then the base loadData. The subclass's request answers through
 * showRank or onRankError, and each of these calls updateFooter first. showRank replaces the users
 * list as a whole and then tells the adapter to refresh.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.response.RPGrabRankUser;
import com.lordarex.libnews.utils.DensityUtil;
import com.lordarex.rpauth.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A rank list of grabbed money, loaded once: the user's own place above the rows, each row the
 * place, avatar, nickname and money. Subclasses send their period's request.
 */
public abstract class RankListFragment extends MartianListFragment {

  /**
   * The adapter reads this list directly, so every change must be followed by
   * notifyDataSetChanged, as showRank does.
   */
  private final List<RPGrabRankUser> users = new ArrayList<RPGrabRankUser>();
  private final RankAdapter adapter = new RankAdapter();
  private TextView myRankView;
  /**
   * Keeps onStart from reloading each time the fragment comes back to the foreground. It is set
   * before loadData, so a failed load is not retried here either.
   */
  private boolean loaded;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    myRankView = new TextView(inflater.getContext());
    int padding = DensityUtil.dp2px(12);
    myRankView.setPadding(padding, padding, padding, padding);
    myRankView.setTextColor(getResources().getColor(R.color.theme_light_red));
    myRankView.setVisibility(View.GONE);
    // The header is added before setAdapter, which older Android versions require. Passing false
    // for isSelectable keeps taps on it from acting as a row.
    getListView().addHeaderView(myRankView, null, false);
    getListView().setAdapter(adapter);
    return root;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (!loaded) {
      loaded = true;
      loadData();
    }
  }

  /** Sends this list's request, whose answer goes to {@link #showRank} or {@link #onRankError}. */
  protected abstract void loadRank();

  @Override
  public void loadData() {
    loadRank();
    super.loadData();
  }

  protected void showRank(List<RPGrabRankUser> rankUsers, int myRank) {
    updateFooter();
    // The footer is refreshed even when the fragment is detached; views are not touched after that
    // check.
    if (getActivity() == null) {
      return;
    }
    // A rank of 0 or below leaves the header as it was: hidden on the first load, or still showing
    // an earlier place.
    if (myRank > 0) {
      myRankView.setText(getString(R.string.rank_mine, myRank));
      myRankView.setVisibility(View.VISIBLE);
    }
    users.clear();
    // A null list leaves the rows empty rather than failing.
    if (rankUsers != null) {
      users.addAll(rankUsers);
    }
    adapter.notifyDataSetChanged();
  }

  protected void onRankError(CommResultError error) {
    updateFooter();
    if (getActivity() != null) {
      showMessage(error.toString());
    }
  }

  private class RankAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return users.size();
    }

    @Override
    public RPGrabRankUser getItem(int position) {
      return users.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The item id is simply the position.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row is reused when one is given; otherwise the row layout is inflated into the
      // parent without being attached.
      View view = convertView != null ? convertView
          : LayoutInflater.from(parent.getContext()).inflate(R.layout.redpaper_user_item, parent, false);
      RPGrabRankUser user = getItem(position);
      ImageView header = (ImageView) view.findViewById(R.id.rd_header);
      // A null or empty avatar URL shows the default avatar without starting an image load.
      if (TextUtils.isEmpty(user.getHeader())) {
        header.setImageResource(R.drawable.ic_avatar);
      } else {
        // The default avatar fills every slot of the image loader's drawable array.
        ImageLoader.displayImage(user.getHeader(), header,
            new int[] {R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
      }
      ((TextView) view.findViewById(R.id.rd_nickname)).setText(user.getNickname());
      ((TextView) view.findViewById(R.id.rd_grabtime)).setText(getString(R.string.rank_place, position + 1));
      ((TextView) view.findViewById(R.id.rd_money)).setText(DateFormatter.formatMoney(user.getMoney()));
      return view;
    }
  }
}
