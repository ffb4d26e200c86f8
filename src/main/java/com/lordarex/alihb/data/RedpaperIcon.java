/*
 * Holder pairing a type and a title with a drawable id; the constructor always replaces the noimg
 * default.
 */
package com.lordarex.alihb.data;

import com.lordarex.alihb.R;

public class RedpaperIcon {
  public int type;
  public int resid = R.drawable.noimg;
  public String title;

  public RedpaperIcon(int type, String title, int resid) {
    this.type = type;
    this.resid = resid;
    this.title = title;
  }
}
