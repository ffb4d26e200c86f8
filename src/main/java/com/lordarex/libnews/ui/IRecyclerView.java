package com.lordarex.libnews.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordarex.libnews.listener.OnLoadMoreListener;
import com.lordarex.libnews.listener.OnRefreshListener;
import com.lordarex.libnews.widget.LoadMoreFooterView;
import com.lordarex.libnews.utils.DensityUtil;

/**
 * A news list with pull to refresh and load more: a pull down at the top asks for a refresh (and
 * puts the footer back), and the footer row coming into view asks for more, unless more is loading
 * or has run out. A failed load-more retries when its footer is tapped.
 */
public class IRecyclerView extends RecyclerView {

  private static final int TYPE_FOOTER = Integer.MIN_VALUE;

  private final LoadMoreFooterView footer;
  private final int pullDistance;
  private OnRefreshListener refreshListener;
  private OnLoadMoreListener loadMoreListener;
  private boolean refreshing;
  private float downY = -1;

  public IRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    footer = new LoadMoreFooterView(context, null);
    footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    footer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (footer.getStatus() == LoadMoreFooterView.Status.ERROR) {
          loadMore();
        }
      }
    });
    pullDistance = DensityUtil.dp2px(80);
    addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView view, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (dy > 0 && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1
            && footer.getStatus() != LoadMoreFooterView.Status.LOADING
            && footer.getStatus() != LoadMoreFooterView.Status.THE_END) {
          loadMore();
        }
      }
    });
  }

  /** Shows the adapter's rows followed by the load-more footer. */
  @Override
  public void setAdapter(Adapter adapter) {
    super.setAdapter(new FooterAdapter(adapter));
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.refreshListener = listener;
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    this.loadMoreListener = listener;
  }

  /** While refreshing, no other pull asks for a refresh. */
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
  }

  public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
    footer.setStatus(status);
  }

  private void loadMore() {
    if (loadMoreListener != null) {
      loadMoreListener.onLoadMore(footer);
    }
  }

  /** Sees the whole gesture, also when a row took its start. */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downY = canScrollVertically(-1) ? -1 : event.getY();
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      if (downY >= 0 && event.getY() - downY > pullDistance && !refreshing
          && refreshListener != null) {
        // The refreshed list starts over, so its end asks for more again.
        footer.setStatus(LoadMoreFooterView.Status.GONE);
        refreshListener.onRefresh();
      }
      downY = -1;
    }
    return super.dispatchTouchEvent(event);
  }

  /** The wrapped adapter's rows, then the footer; the wrapped adapter's changes show at once. */
  private class FooterAdapter extends Adapter<ViewHolder> {
    private final Adapter inner;

    FooterAdapter(Adapter inner) {
      this.inner = inner;
      inner.registerAdapterDataObserver(new AdapterDataObserver() {
        @Override
        public void onChanged() {
          notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
          notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
          notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
          notifyItemRangeRemoved(start, count);
        }
      });
    }

    @Override
    public int getItemCount() {
      return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
      return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      if (type == TYPE_FOOTER) {
        if (footer.getParent() != null) {
          ((ViewGroup) footer.getParent()).removeView(footer);
        }
        return new ViewHolder(footer) {
        };
      }
      return inner.onCreateViewHolder(parent, type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
      if (position < inner.getItemCount()) {
        inner.onBindViewHolder(holder, position);
      }
    }
  }
}
