package com.maritan.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns bytes into a short stable key: the lowercase hex MD5.
 */
public class KeyEncoder {

  public static String encode(byte[] data) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
        hex.append(String.format("%02x", b & 0xff));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
