package com.lordarex.alihb.libnews.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * A pushed article offered over the running app: its title, a button that closes the offer and
 * one that opens the article.
 */
public class MartianNewsPushActivity extends MartianActivity {

  String contentUrl;
  String newsId;
  String ukey;
  String tkey;
  int channelId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.push_activity_news);
    contentUrl = getIntent().getStringExtra("CONTENT_URL");
    newsId = getIntent().getStringExtra("NEWS_ID");
    ukey = getIntent().getStringExtra("UKEY");
    tkey = getIntent().getStringExtra("TKEY");
    channelId = getIntent().getIntExtra("CHANNEL_ID", 0);
    ((TextView) findViewById(R.id.push_news_title)).setText(getIntent().getStringExtra("NEWS_TITLE"));
    findViewById(R.id.push_news_enter).setOnClickListener(new NewsPushEnterListener(this));
    findViewById(R.id.push_news_close).setOnClickListener(new NewsPushFinishListener(this));
  }
}
