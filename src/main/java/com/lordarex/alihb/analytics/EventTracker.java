/*
 * Static helpers that turn app actions into analytics events through the inherited TrackingManager
 * calls. Most methods pass a fixed event name and a value to logEvent, which adds the app tag from
 * the ImageLoader singleton as the middle argument of trackEvent. The others call trackEvent
 * directly with their own middle argument, or call trackSimpleEvent with no value. A few methods
 * reshape the value first (cutting at an underscore or slash, stripping a prefix, replacing empty
 * input) so that values group into fewer distinct labels.
 */
package com.lordarex.alihb.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libtps.TrackingManager;

public class EventTracker extends TrackingManager {

  public static void logDonateClick(Context context, String label) {
    logEvent(context, "donate_click", label);
  }

  public static void logDonateMethod(Context context, String label) {
    logEvent(context, "donate_method", label);
  }

  public static void logDonateSuccess(Context context, String label) {
    logEvent(context, "donate_success", label);
  }

  /**
   * Unlike logDonateSuccess, this sends the literal "raw" as the middle argument instead of the
   * app tag, so both report under the same event name with a different second value.
   */
  public static void logDonateSuccessRaw(Context context, String label) {
    trackEvent(context, "donate_success", "raw", label);
  }

  public static void logBrightness(Context context, String label) {
    logEvent(context, "brightness", label);
  }

  public static void logReadingNightMode(Context context, String label) {
    logEvent(context, "reading_night_mode", label);
  }

  public static void logReadingTheme(Context context, int theme) {
    // Concatenating with an empty string gives the decimal text of the int, e.g. theme 3 becomes
    // "3"; every numeric label below is built the same way.
    logEvent(context, "reading_theme", theme + "");
  }

  public static void logReadingTextSpace(Context context, int size) {
    logEvent(context, "reading_textspace", size + "");
  }

  public static void logFontSize(Context context, int size) {
    logEvent(context, "fontsize", size + "");
  }

  public static void logTab(Context context, String label) {
    logEvent(context, "tab", label);
  }

  public static void logDomain(Context context, String label) {
    logEvent(context, "domain", label);
  }

  public static void logSearchClicked(Context context, String label) {
    logEvent(context, "search_clicked", label);
  }

  public static void logSearch(Context context, String label) {
    logEvent(context, "search", label);
  }

  public static void logSearchCategory(Context context, String label) {
    logEvent(context, "search_category", label);
  }

  public static void logSearchEngineQuery(Context context, String label) {
    logEvent(context, "search_engine_query", label);
  }

  public static void logSearchFail(Context context, int code) {
    logEvent(context, "search_fail", code + "");
  }

  public static void logSearchEngine(Context context, String label) {
    logEvent(context, "search_engine", label);
  }

  public static void logHomepageClick(Context context, String label) {
    logEvent(context, "homepage_click", label);
  }

  public static void logRankClick(Context context, String category, String label) {
    // Calls trackEvent directly, so the caller's category takes the place of the app tag that
    // logEvent would add.
    trackEvent(context, "rank_click", category, label);
  }

  public static void logBookstore(Context context, String category, String label) {
    trackEvent(context, "bookstore", category, label);
    // Each bookstore event is reported twice: once under "bookstore" with the full label, and once
    // as a shortened "bookstore_web" event.
    logBookstoreWeb(context, category, label);
  }

  public static void logRecharge(Context context, String category, String label) {
    trackEvent(context, "alihb_recharge", category, label);
    // Recharge events go into the same "bookstore_web" event, so that event counts both bookstore
    // and recharge actions.
    logBookstoreWeb(context, category, label);
  }

  /**
   * Keeps only the part of the label before its first underscore and joins it to the category,
   * e.g. category "home" and label "banner_12_x" give "home_banner"; a label with no underscore is
   * kept whole. label must not be null, since indexOf is called on it.
   */
  public static void logBookstoreWeb(Context context, String category, String label) {
    int index = label.indexOf("_");
    if (index != -1) {
      label = label.substring(0, index);
    }
    logEvent(context, "bookstore_web", category + "_" + label);
  }

  public static void logNavItem(Context context, String label) {
    logEvent(context, "navitem", label);
  }

  public static void logTxtDownload(Context context, String label) {
    logEvent(context, "txt_download", label);
  }

  public static void logApkDownload(Context context, String label) {
    logEvent(context, "apk_download", label);
  }

  public static void logRecommendApkDownload(Context context, String label) {
    logEvent(context, "recommend_apk_download", label);
  }

  public static void logOthersDownload(Context context, String label){
    logEvent(context, "others_download", label);
  }

  public static void logDownload(Context context, String action) {
    // TextUtils.isEmpty is true for both null and "", so either is reported as "Unknown" rather
    // than as an empty value.
    if (TextUtils.isEmpty(action)) {
      action = "Unknown";
    }
    logEvent(context, "download", action);
  }

  public static void logOpenUri(Context context, String uri) {
    try {
      // Keeps the text after the last slash: for "a/b/c" lastIndexOf returns 3 and the result is
      // "c"; with no slash it returns -1, so +1 gives 0 and the whole string is kept. A null uri
      // throws here, the exception is swallowed, and null is logged.
      uri = uri.substring(uri.lastIndexOf("/") + 1);
    } catch (Exception e) {

    }
    logEvent(context, "openUri", uri);
  }

  public static void logReadingCache(Context context, String category, String cache) {
    trackEvent(context, "reading_cache", category, cache);
  }

  public static void logReadingChapter(Context context, String category, String chapterLength) {
    trackEvent(context, "reading_chapter", category, chapterLength);
  }

  public static void logRuntimes(Context context, String action, int isFirst, long timeInSeconds) {
    // One "runtimes" event is sent on every call, with isFirst as the value.
    trackEvent(context, "runtimes", action, isFirst + "");
    // A second event is sent only at positive exact multiples of 30 seconds. The bucket is the
    // time capped at 300, divided by 30: 90 gives "3", 300 gives "10", and 600 is capped to 300
    // and also gives "10", so buckets run from 1 to 10. Zero and negative times send nothing here.
    if (timeInSeconds % 30 == 0 && timeInSeconds > 0) {
      trackEvent(context, "interval_runtimes", "" + (timeInSeconds >= 300 ? 300 : timeInSeconds) / 30,
          isFirst + "");
    }
  }

  /**
   * Most methods here go through this path. The event name goes first, the app tag from
   * ImageLoader second, and the caller's value third, so all of these events are split by app tag.
   */
  public static void logEvent(Context context, String category, String action) {
    trackEvent(context, category, ImageLoader.getInstance().getAppTag(), action);
  }

  public static void logBookstoreSize(Context context, int bookstoreSize) {
    logEvent(context, "bookstore_size", bookstoreSize + "");
  }

  public static void logReadingLastPage(Context context){
    trackSimpleEvent(context, "reading_last_page");
  }

  public static void logFavor(Context context, String label){
    logEvent(context, "favor", label);
  }

  public static void logDeviceId(Context context){
    logEvent(context, "deviceid", getDeviceId(context));
  }

  public static void logNoShowRecentMipages(Context context){
    trackSimpleEvent(context, "no_show_recent_mipages");
  }

  public static void logTieba(Context context, String voteId){
    logEvent(context, "tieba", voteId);
  }

  public static void logBookTieba(Context context, String bookId){
    logEvent(context, "book_tieba", bookId);
  }

  public static void logTheme(Context context, String theme){
    logEvent(context, "theme", theme);
  }

  public static void logAddLocalBook(Context context, String bid){
    logEvent(context, "add_local_book", bid);
  }

  public static void logDuobaoInstall(Context context, String appName){
    logEvent(context, "duobao_install", appName);
  }

  public static void logDuobaoDownload(Context context, String appName){
    logEvent(context, "duobao_download", appName);
  }

  public static void logDuobaoDownloadComplete(Context context, String appName){
    logEvent(context, "duobao_download_complete", appName);
  }

  public static void logDuobaoHomepage(Context context, String appName){
    logEvent(context, "duobao_homepage", appName);
  }

  public static void logApkDownloadComplete(Context context, String appName){
    logEvent(context, "apk_download_complete", appName);
  }

  public static void logTxtDownloadComplete(Context context, String txtName){
    logEvent(context, "txt_download_complete", txtName);
  }

  public static void logAppTaskInstalled(Context context, String packageName){
    // Strips a leading "package:" so that "package:com.example.app" and "com.example.app" are
    // logged as the same value; packageName must be non-null.
    if(packageName.startsWith("package:")){
      packageName = packageName.substring("package:".length());
    }
    logEvent(context, "app_task_installed", packageName);
  }

  public static void logAppTaskDownload(Context context, String packageName){
    logEvent(context, "app_task_download", packageName);
  }

  public static void logAppTaskClick(Context context, String packageName){
    logEvent(context, "app_task_click", packageName);
  }

  public static void logPrivilegeOpened(Context context, String packageName){
    logEvent(context, "privilege_opened", packageName);
  }

  public static void logAppTaskActivated(Context context, String packageName){
    logEvent(context, "app_task_activated", packageName);
  }

  public static void logShare(Context context, String label){
    logEvent(context, "share", label);
  }

  public static void logToushi(Context context, String label){
    logEvent(context, "toushi", label);
  }

  public static void logRpAppDownload(Context context, String label){
    logEvent(context, "rp_app_download", label);
  }

  public static void logAlipayRedpaperClick(Context context){
    trackSimpleEvent(context, "alipay_redpaper_click");
  }

  public static void logGrabAlipayRedpaper(Context context, String alipayInfo){
    logEvent(context, "grab_alipay_redpaper", alipayInfo);
  }

  public static void logNotificationHb(Context context, String label){
    logEvent(context, "notification_hb", label);
  }

  public static void logIflyAds(Context context, String label){
    logEvent(context, "ifly_ads", label);
  }

}
