/*
 * Stand-in for the app maker's QQ SDK wrapper: a QQ user's profile. The QQAPIInstance stand-in
 * hands out a fixed test profile.
 */
package com.lordarex.libqq;

public class QQUserInfo {

  private final String nickname;
  private final String gender;
  private final String headerUrl;
  private final String city;
  private final String province;
  private final String country;

  QQUserInfo(String nickname, String gender, String headerUrl, String city, String province,
      String country) {
    this.nickname = nickname;
    this.gender = gender;
    this.headerUrl = headerUrl;
    this.city = city;
    this.province = province;
    this.country = country;
  }

  public String getNickname() {
    return nickname;
  }

  public String getGender() {
    return gender;
  }

  public String getHeaderUrl() {
    return headerUrl;
  }

  public String getCity() {
    return city;
  }

  public String getProvince() {
    return province;
  }

  public String getCountry() {
    return country;
  }
}
