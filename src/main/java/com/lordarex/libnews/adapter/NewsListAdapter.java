/*
 * Binds RPNewsItem entries into RecyclerView rows of two layouts, chosen per item by
 * getItemViewType and read by Holder, which collects one photo slot for a text row and three for a
 * photo row. Binding fills title, source and time, shows as many photo slots as there are
 * non-empty URLs, wires the click to the listener, runs the item animation once per position, and
 * reports the row as exposed. The list passed in is kept and changed in place by replaceAll and
 * addNewsItems, so the caller's reference and getNewsItems see the same data.
 */
package com.lordarex.libnews.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libnews.animation.ItemAnimation;
import com.lordarex.libnews.listener.NewsItemListener;
import com.lordarex.libnews.response.RPNewsItem;
import com.lordarex.libnews.utils.ThemeColorUtil;
import com.lordarex.rpauth.ClockUtils;
import com.lordarex.rpauth.util.DateFormatter;

import java.util.List;

/**
 * The rows of a channel's news list: a text row with one picture, or a picture row (several
 * pictures, or a poster) with up to three. The list is the caller's own and is changed in place;
 * read news show their titles in the secondary colour.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.Holder> {

  /**
   * View type ids: onCreateViewHolder picks a layout from them and Holder picks view ids, so all
   * three must agree.
   */
  private static final int TYPE_TEXT = 0;
  private static final int TYPE_PHOTO = 1;
  private static final int[] LOADING = {R.drawable.bg_img_loading, R.drawable.bg_img_loading,
      R.drawable.bg_img_loading};

  private final MartianActivity activity;
  private final List<RPNewsItem> newsItems;
  private final NewsItemListener listener;
  /**
   * One per adapter, starting as a refresh; the adapter only hands it out and never reads it.
   */
  private final PageBean pageBean = new PageBean();
  private ItemAnimation itemAnimation;
  /**
   * Highest position already animated; starting at -1 lets position 0 animate first.
   */
  private int lastAnimated = -1;

  /** Whether the next page replaces the list (a refresh) or is added to it. */
  public static class PageBean {
    private boolean refresh = true;

    public boolean isRefresh() {
      return refresh;
    }

    public void setRefresh(boolean refresh) {
      this.refresh = refresh;
    }
  }

  static class Holder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView source;
    final TextView time;
    final ImageView[] photos;

    Holder(View view, int type) {
      super(view);
      title = (TextView) view.findViewById(R.id.news_summary_title_tv);
      time = (TextView) view.findViewById(R.id.news_summary_ptime_tv);
      // Both layouts share the title and time ids but use different ids for the source and
      // pictures.
      if (type == TYPE_TEXT) {
        source = (TextView) view.findViewById(R.id.news_source_tv);
        photos = new ImageView[] {(ImageView) view.findViewById(R.id.news_summary_photo_iv)};
      } else {
        source = (TextView) view.findViewById(R.id.news_source);
        photos = new ImageView[] {(ImageView) view.findViewById(R.id.news_summary_photo_iv_left),
            (ImageView) view.findViewById(R.id.news_summary_photo_iv_middle),
            (ImageView) view.findViewById(R.id.news_summary_photo_iv_right)};
      }
    }
  }

  /** The rows look the same in every channel, so the channel id is not kept. */
  public NewsListAdapter(MartianActivity activity, List<RPNewsItem> newsItems, int channelId,
      NewsItemListener listener) {
    this.activity = activity;
    this.newsItems = newsItems;
    this.listener = listener;
  }

  public void setItemAnimation(ItemAnimation itemAnimation) {
    this.itemAnimation = itemAnimation;
  }

  public PageBean getPageBean() {
    return pageBean;
  }

  public int getDataSize() {
    return newsItems.size();
  }

  /** The live list; a caller that changes it calls notifyDataSetChanged. */
  public List<RPNewsItem> getNewsItems() {
    return newsItems;
  }

  public void replaceAll(List<RPNewsItem> items) {
    // items must not be this same list, or clear would empty it before addAll copies it.
    newsItems.clear();
    newsItems.addAll(items);
    // After a refresh the rows animate again from the top.
    lastAnimated = -1;
    notifyDataSetChanged();
  }

  public void addNewsItems(List<RPNewsItem> items) {
    // lastAnimated is kept, so only appended positions beyond it animate.
    newsItems.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return newsItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    RPNewsItem item = newsItems.get(position);
    // More than one image URL, or a poster item, gives a photo row: one URL gives a text row with
    // one picture, three URLs a photo row.
    boolean photos = item.getImageUrls() != null && item.getImageUrls().size() > 1;
    return photos || item.isPosterView() ? TYPE_PHOTO : TYPE_TEXT;
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int type) {
    int layout = type == TYPE_TEXT ? R.layout.item_news : R.layout.item_news_photo;
    return new Holder(LayoutInflater.from(activity).inflate(layout, parent, false), type);
  }

  @Override
  public void onBindViewHolder(final Holder holder, int position) {
    final RPNewsItem item = newsItems.get(position);
    // A null or empty title shows a fixed fallback headline.
    holder.title.setText(TextUtils.isEmpty(item.getTitle()) ? "最新头条" : item.getTitle());
    holder.title.setTextColor(ThemeColorUtil.getThemeColor(activity,
        item.getReadBefore() ? R.attr.textColorSecondary : R.attr.textColorPrimary));
    holder.source.setText(item.getAuthor());
    // A post time of 0 is treated as unknown and shown as the current clock time.
    long postTime = item.getPostTime() == 0 ? ClockUtils.currentTimeMillis() : item.getPostTime();
    holder.time.setText(DateFormatter.format(postTime));
    // The item's image URLs win; when null or empty the poster URLs are used, e.g. two poster URLs
    // in a photo row fill the left and middle slots.
    List<String> urls = item.getImageUrls() != null && !item.getImageUrls().isEmpty()
        ? item.getImageUrls() : item.getPostImageUrls();
    for (int i = 0; i < holder.photos.length; i++) {
      // Slots without a non-empty URL are hidden, so a recycled holder never keeps the previous
      // row's picture; URLs beyond the slot count are ignored.
      boolean shown = urls != null && i < urls.size() && !TextUtils.isEmpty(urls.get(i));
      holder.photos[i].setVisibility(shown ? View.VISIBLE : View.GONE);
      if (shown) {
        ImageLoader.displayImage(urls.get(i), holder.photos[i], LOADING);
      }
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Read at click time, since the bound position can be stale after inserts; RecyclerView
        // gives NO_POSITION (-1) for a row being removed.
        int at = holder.getAdapterPosition();
        // The item is the one captured at bind, and its read flag is passed as it stands at click
        // time.
        listener.onNewsItemClick(v, activity, item, item.getReadBefore(), at);
      }
    });
    // Only positions beyond the furthest one animated so far animate, so scrolling back up does
    // not replay the animation.
    if (itemAnimation != null && position > lastAnimated) {
      itemAnimation.start(holder.itemView);
      lastAnimated = position;
    }
    // Runs on every bind, so one item can be reported many times as its row is recycled and bound
    // again.
    listener.onNewsItemExposed(holder.itemView, activity, item, position);
  }
}
