/*
 * Holds one entry of a news list, either an article or an ad built by NewsListModel.toNewsItem.
 * Fields are private and reached through getters, and most of them have setters. The report URL
 * lists carry an ad's addresses for each step, from exposure and click through download, install
 * and deep-link opening.
 */
package com.lordarex.libnews.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A news item, or an ad shown as one (ads true; then extra holds the app's packageName, name and
 * downloadUrl and the report URLs its steps). readBefore is true once the user has read it.
 */
public class RPNewsItem {

  /**
   * For an ad item, the title may also carry the description, after a line break or, on a poster,
   * after a dash.
   */
  private String title;
  private String summary;
  private String author;
  private String contentUrl;
  private String newsId;
  /**
   * An ad item sets this to System.currentTimeMillis() at the moment it is built.
   */
  private long postTime;
  /** Null for an article without pictures. */
  private List<String> imageUrls;
  /**
   * For an ad item this is KeyEncoder's encoding of the content URL's bytes; tkey below encodes
   * the title's bytes.
   */
  private String ukey;
  private String tkey;
  /**
   * Marks an item made from a feed ad rather than from a news page.
   */
  private boolean ads;
  /**
   * True when an ad item shows its poster images instead of a single icon.
   */
  private boolean posterView;
  private boolean downloadDirectly;
  private boolean downloadHint;
  private String dplink;
  private List<String> exposeReportUrls;
  private List<String> clickReportUrls;
  private List<String> downloadStartedReportUrls;
  private List<String> downloadFinishedReportUrls;
  private List<String> installStartedReportUrls;
  private List<String> installFinishedReportUrls;
  private List<String> openDplinkReportUrls;
  private List<String> postImageUrls;
  private boolean readBefore;
  private boolean exposed;
  /**
   * Starts as an empty HashMap, so an item built here can be written through getExtra at once.
   */
  private Map<String, Object> extra = new HashMap<>();
  /** The ad SDK object an ad item came from; not part of the JSON. */
  private transient Object origin;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getContentUrl() {
    return contentUrl;
  }

  public void setContentUrl(String contentUrl) {
    this.contentUrl = contentUrl;
  }

  public String getNewsId() {
    return newsId;
  }

  public void setNewsId(String newsId) {
    this.newsId = newsId;
  }

  public long getPostTime() {
    return postTime;
  }

  public void setPostTime(long postTime) {
    this.postTime = postTime;
  }

  /**
   * Returns the stored list itself, and setImageUrls keeps the list it is given, so an ad item
   * shares its poster list with the task it came from.
   */
  public List<String> getImageUrls() {
    return imageUrls;
  }

  public void setImageUrls(List<String> imageUrls) {
    this.imageUrls = imageUrls;
  }

  public String getUkey() {
    return ukey;
  }

  public void setUkey(String ukey) {
    this.ukey = ukey;
  }

  public String getTkey() {
    return tkey;
  }

  public void setTkey(String tkey) {
    this.tkey = tkey;
  }

  public boolean isAds() {
    return ads;
  }

  public void setAds(boolean ads) {
    this.ads = ads;
  }

  public boolean isPosterView() {
    return posterView;
  }

  public void setPosterView(boolean posterView) {
    this.posterView = posterView;
  }

  public boolean isDownloadDirectly() {
    return downloadDirectly;
  }

  public void setDownloadDirectly(boolean downloadDirectly) {
    this.downloadDirectly = downloadDirectly;
  }

  public boolean isDownloadHint() {
    return downloadHint;
  }

  public void setDownloadHint(boolean downloadHint) {
    this.downloadHint = downloadHint;
  }

  public String getDplink() {
    return dplink;
  }

  public void setDplink(String dplink) {
    this.dplink = dplink;
  }

  public List<String> getExposeReportUrls() {
    return exposeReportUrls;
  }

  public void setExposeReportUrls(List<String> exposeReportUrls) {
    this.exposeReportUrls = exposeReportUrls;
  }

  public List<String> getClickReportUrls() {
    return clickReportUrls;
  }

  public void setClickReportUrls(List<String> clickReportUrls) {
    this.clickReportUrls = clickReportUrls;
  }

  public List<String> getDownloadStartedReportUrls() {
    return downloadStartedReportUrls;
  }

  public void setDownloadStartedReportUrls(List<String> downloadStartedReportUrls) {
    this.downloadStartedReportUrls = downloadStartedReportUrls;
  }

  public List<String> getDownloadFinishedReportUrls() {
    return downloadFinishedReportUrls;
  }

  public void setDownloadFinishedReportUrls(List<String> downloadFinishedReportUrls) {
    this.downloadFinishedReportUrls = downloadFinishedReportUrls;
  }

  public List<String> getInstallStartedReportUrls() {
    return installStartedReportUrls;
  }

  public void setInstallStartedReportUrls(List<String> installStartedReportUrls) {
    this.installStartedReportUrls = installStartedReportUrls;
  }

  public List<String> getInstallFinishedReportUrls() {
    return installFinishedReportUrls;
  }

  public void setInstallFinishedReportUrls(List<String> installFinishedReportUrls) {
    this.installFinishedReportUrls = installFinishedReportUrls;
  }

  public List<String> getOpenDplinkReportUrls() {
    return openDplinkReportUrls;
  }

  public void setOpenDplinkReportUrls(List<String> openDplinkReportUrls) {
    this.openDplinkReportUrls = openDplinkReportUrls;
  }

  public List<String> getPostImageUrls() {
    return postImageUrls;
  }

  /**
   * There is no setter here, so the value stays false unless the object is filled some other way.
   */
  public boolean getReadBefore() {
    return readBefore;
  }

  public boolean isExposed() {
    return exposed;
  }

  /**
   * Creates the list on first use. For example, an ad with no posters gets a one-element list
   * holding its icon URL, even when that URL is null.
   */
  public void addImageUrl(String url) {
    if (imageUrls == null) {
      imageUrls = new ArrayList<>();
    }
    imageUrls.add(url);
  }

  /**
   * Returns the live map, not a copy, so the caller's puts change this item.
   */
  public Map<String, Object> getExtra() {
    return extra;
  }

  public Object getOrigin() {
    return origin;
  }
}
