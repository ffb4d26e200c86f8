package com.lordarex.apptask;

import android.os.Bundle;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * How to join the app's WeChat red-packet group: follow the public account named in
 * {@code R.string.qq_group}.
 */
public class WeixinGroupActivity extends MartianActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.apptask_activity_weixin_group);
    showBackButton(true);
    setupActionBar();
    ((TextView) findViewById(R.id.tv_weixin_group))
        .setText(getString(R.string.weixin_group_hint, getString(R.string.qq_group)));
  }
}
