/*
 * List of URLs with an enable flag; getRandomUrl picks one uniformly and throws if urls is empty
 * or null.
 */
package com.lordarex.alihb.data;

import java.util.List;
import java.util.Random;

public class UrlList {
  public boolean enable = false;
  public List<String> urls;

  public String getRandomUrl() {
    return urls.get(new Random().nextInt(urls.size()));
  }
}
