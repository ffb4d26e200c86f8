package com.lordarex.alihb.libnews.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * The prompt of a pushed article: its title, a button that opens it and one that closes the
 * prompt.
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
    setContentView(R.layout.activity_news_push);
    contentUrl = getIntentString("CONTENT_URL");
    newsId = getIntentString("NEWS_ID");
    ukey = getIntentString("UKEY");
    tkey = getIntentString("TKEY");
    channelId = getIntentInt("CHANNEL_ID", 0);
    ((TextView) findViewById(R.id.news_push_title)).setText(getIntentString("NEWS_TITLE"));
    findViewById(R.id.news_push_enter).setOnClickListener(new NewsPushEnterListener(this));
    findViewById(R.id.news_push_close).setOnClickListener(new NewsPushFinishListener(this));
  }
}
