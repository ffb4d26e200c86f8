/*
 * Stand-in for the Baidu native ad SDK's (obfuscated) request and its builder (a(int) count,
 * a() build).
 */
package com.baidu.a.a;

public class f_2 {

  public static class a_2 {

    public a_2 a(int count) {
      return this;
    }

    public f_2 a() {
      return new f_2();
    }
  }
}
