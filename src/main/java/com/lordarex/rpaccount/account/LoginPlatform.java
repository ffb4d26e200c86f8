package com.lordarex.rpaccount.account;

/**
 * The logged-in user as the server returns it at login and after a profile change: uid and
 * token, the profile shown (nickname, header, gender 'M', 'F' or 'O') and what the sign-in
 * gave (QQ openid, place, contact).
 */
public class LoginPlatform {

  private Long uid;
  private String token;
  private String nickname;
  private String header;
  private Character gender;
  private String qq_openid;
  private String province;
  private String city;
  private String country;
  private String email;
  private String mobile;
  private String username;

  public Long getUid() {
    return uid;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getHeader() {
    return header;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public Character getGender() {
    return gender;
  }

  public void setGender(Character gender) {
    this.gender = gender;
  }

  public void setQQ_openid(String qq_openid) {
    this.qq_openid = qq_openid;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
