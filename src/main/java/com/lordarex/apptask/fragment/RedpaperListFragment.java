/*
 * Loads red packets from a server URL into a list and opens a detail screen on a tap. initListView
 * runs in onCreateView, so subclasses add their rows before any adapter is set; onViewCreated then
 * starts the first load. A tap converts the list's VirtualRedpaper into an AlipayRedpaper, which
 * onRedpaperClick turns back into a bundle for the detail screen.
 */
package com.lordarex.apptask.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordarex.apptask.RedpaperDetailBaseActivity;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.activity.BaseActivity;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.adapter.VirtualRedpaperAdapter;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

import java.io.IOException;

/**
 * A list of older red packets from {@link #getRedpapersUrl()}; a tap on one calls
 * {@link #onRedpaperClick}, which opens {@link #getDetailActivityClass()}. Subclasses add their
 * header and footer rows in {@link #initListView}; the list loads in {@link #refreshRedpapers()}
 * once the view exists.
 */
public abstract class RedpaperListFragment extends MartianListFragment {

  public abstract Class<? extends BaseActivity> getDetailActivityClass();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    // Runs before refreshRedpapers sets an adapter, so rows a subclass adds here are in place when
    // the data arrives.
    initListView(getListView(), inflater);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each view creation starts a fresh load; refreshRedpapers can also be called later to reload.
    refreshRedpapers();
  }

  /** Makes a tap on a red packet row open it; header rows handle their own taps. */
  public void initListView(ListView listView, LayoutInflater inflater) {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only VirtualRedpaper items open; header and footer rows give other objects and are
        // ignored. A subclass that overrides initListView must call super to keep this listener.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof VirtualRedpaper) {
          onRedpaperClick(VirtualRedpaperDetailActivity.toAlipayRedpaper((VirtualRedpaper) item));
        }
      }
    });
  }

  public String getRedpapersUrl() {
    return "http://api.redpaper.example/redpaper/v2/get_redpapers.do";
  }

  /**
   * The default opens the detail class with the bundle RedpaperDetailBaseActivity builds, the same
   * bundle format VirtualRedpaperDetailActivity reads.
   */
  protected void onRedpaperClick(AlipayRedpaper redpaper) {
    getMartianActivity().openActivity(getDetailActivityClass(),
        RedpaperDetailBaseActivity.createBundle(redpaper));
  }

  /** Loads the red packets and shows them. */
  public void refreshRedpapers() {
    showLoadingView();
    final String url = getRedpapersUrl();
    new AsyncTask<Void, Void, Object>() {
      @Override
      protected Object doInBackground(Void... voids) {
        try {
          return new JsonParser<>(VirtualRedpaperList.class).parse(HttpUtils.get(url, null));
        } catch (IOException e) {
          // An IOException is turned into a CommResultError with code -1, so onPostExecute shows
          // it as a message.
          return new CommResultError(-1, "网络错误，请稍后重试");
        }
      }

      @Override
      protected void onPostExecute(Object result) {
        // Skips all UI work when the fragment lost its activity while the request ran.
        if (getActivity() == null) {
          return;
        }
        hideLoadingView();
        // Any other result is taken as the parsed list and gets a new adapter, replacing the rows
        // shown before.
        if (result instanceof CommResultError) {
          showMessage(result.toString());
        } else {
          getListView().setAdapter(new VirtualRedpaperAdapter(getMartianActivity(),
              ((VirtualRedpaperList) result).getVirtualRedpapers()));
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
