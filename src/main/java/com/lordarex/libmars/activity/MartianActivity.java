package com.lordarex.libmars.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the app's screens: long toast and loading hint, status bar colour, starting other
 * screens, the browser and the market page, and reading the intent extras.
 */
public class MartianActivity extends BaseActivity {

  private ProgressDialog loadingDialog;

  public void showLongMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  /** Shows a progress dialog with the hint, or closes it. */
  public void showLoadingHint(boolean show, String hint) {
    if (show) {
      if (loadingDialog == null) {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
      }
      loadingDialog.setMessage(hint);
      loadingDialog.show();
    } else if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /** Dark status bar icons (API 23 and up). */
  public void setStatusBarDark(boolean dark) {
    if (Build.VERSION.SDK_INT >= 23) {
      View decor = getWindow().getDecorView();
      int flags = decor.getSystemUiVisibility();
      decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  /** Colours the status bar (API 21 and up) and chooses dark or light icons on it. */
  public void setStatusBarColor(int color, boolean darkIcons) {
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().setStatusBarColor(color);
    }
    setStatusBarDark(darkIcons);
  }

  public void openActivity(Class<?> activityClass) {
    openActivity(activityClass, null);
  }

  /** Starts the activity with the bundle as its intent extras. */
  public void openActivity(Class<?> activityClass, Bundle extras) {
    startActivity(buildIntent(activityClass, extras));
  }

  public void openActivityForResult(Class<?> activityClass, int requestCode) {
    openActivityForResult(activityClass, null, requestCode);
  }

  public void openActivityForResult(Class<?> activityClass, Bundle extras, int requestCode) {
    startActivityForResult(buildIntent(activityClass, extras), requestCode);
  }

  private Intent buildIntent(Class<?> activityClass, Bundle extras) {
    Intent intent = new Intent(this, activityClass);
    if (extras != null) {
      intent.putExtras(extras);
    }
    return intent;
  }

  /** Opens the URL in the system browser. */
  public void openUrl(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /** Opens this app's page in the market app. */
  public void openMarket() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
  }

  public String getIntentString(String key) {
    return getIntent().getStringExtra(key);
  }

  public int getIntentInt(String key, int defaultValue) {
    return getIntent().getIntExtra(key, defaultValue);
  }

  public boolean getIntentBoolean(String key, boolean defaultValue) {
    return getIntent().getBooleanExtra(key, defaultValue);
  }

  public int getScreenWidth() {
    return getResources().getDisplayMetrics().widthPixels;
  }

  public int getScreenHeight() {
    return getResources().getDisplayMetrics().heightPixels;
  }

  /** Called when the user confirmed logging out, before the session is cleared. */
  public void onLogoutConfirmed() {
  }

  /** Called when the user confirmed a dialog, before it is remembered and closed. */
  public void handleDialogConfirm() {
  }
}
