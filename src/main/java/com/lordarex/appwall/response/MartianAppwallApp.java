package com.lordarex.appwall.response;

/**
 * The app an app-wall task asks the user to install and try.
 */
public class MartianAppwallApp {

  private String name;
  private String packageName;
  private String downloadUrl;
  private String iconUrl;
  private String posterUrl;

  public String getName() {
    return name;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getPosterUrl() {
    return posterUrl;
  }
}
