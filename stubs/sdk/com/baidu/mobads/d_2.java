/*
 * Stand-in for the Baidu ad SDK's (obfuscated) banner listener: a(String) failed, a(c_2) ready,
 * a() closed, a(JSONObject) shown, b(JSONObject) clicked, c(JSONObject) other event.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface d_2 {

  void a(String reason);

  void a(c_2 adView);

  void a();

  void a(JSONObject data);

  void b(JSONObject data);

  void c(JSONObject data);
}
