package com.lordarex.apptask;

import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;

/**
 * A company red packet's detail: grabbed like the others (its app, when it asks for one, was
 * installed before this screen), without the toushi button.
 */
public abstract class CompanyRedpaperDetailBaseActivity extends BaseDetailActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewById(R.id.apptask_detail_toushi).setVisibility(View.GONE);
  }
}
