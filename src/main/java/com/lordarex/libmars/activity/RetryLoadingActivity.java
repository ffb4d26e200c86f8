package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;

/**
 * A screen that loads its content through {@link #onReload()}: first once it is created, then on
 * each tap of the retry view after {@link #showLoadError()}. Its layout includes
 * {@code @layout/libmars_retry_loading}, found by {@link #initRetryLoadingView()}.
 */
public abstract class RetryLoadingActivity extends MartianActivity {

  private View loadingView;
  private View retryView;

  /** Starts loading the content; the loader ends with {@link #hideLoading()} or {@link #showLoadError()}. */
  public abstract void onReload();

  public void initRetryLoadingView() {
    loadingView = findViewById(R.id.libmars_loading);
    retryView = findViewById(R.id.libmars_retry);
    retryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        reload();
      }
    });
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    reload();
  }

  private void reload() {
    retryView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
    onReload();
  }

  public void showLoadError() {
    loadingView.setVisibility(View.GONE);
    retryView.setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    loadingView.setVisibility(View.GONE);
    retryView.setVisibility(View.GONE);
  }
}
