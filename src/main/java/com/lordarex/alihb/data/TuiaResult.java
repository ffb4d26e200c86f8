/*
 * Plain bean holding an ad title and a click URL, with a getter and a setter for each field.
 */
package com.lordarex.alihb.data;

public class TuiaResult {
  private String ad_title;
  private String click_url;

  public String getAd_title() {
    return ad_title;
  }

  public void setAd_title(String ad_title) {
    this.ad_title = ad_title;
  }

  public String getClick_url() {
    return click_url;
  }

  public void setClick_url(String click_url) {
    this.click_url = click_url;
  }
}
