package com.lordarex.apptask;

import android.view.View;

/**
 * A festival red packet's detail (its share came before this screen), with the toushi button.
 */
public abstract class FestivalRedpaperDetailBaseActivity extends BaseDetailActivity {

  public abstract void onToushiClick(View view);
}
