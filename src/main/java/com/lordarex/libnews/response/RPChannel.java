package com.lordarex.libnews.response;

/**
 * A news channel: its id and the name shown on its tab.
 */
public class RPChannel {

  private int channelId;
  private String channelName;

  public int getChannelId() {
    return channelId;
  }

  public String getChannelName() {
    return channelName;
  }
}
