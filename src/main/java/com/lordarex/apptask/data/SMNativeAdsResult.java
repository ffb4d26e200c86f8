package com.lordarex.apptask.data;

import java.util.List;

/**
 * The native ad the server picked for an ad placeholder: the URLs that report its impression and
 * its click.
 */
public class SMNativeAdsResult {

  public List<String> exposeReportUrls;
  public List<String> clickReportUrls;
}
