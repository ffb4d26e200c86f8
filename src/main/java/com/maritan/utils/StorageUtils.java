package com.maritan.utils;

import java.io.File;
import java.io.IOException;

/**
 * Storage folders.
 */
public class StorageUtils {

  /** Creates the folder and its parents when missing. */
  public static void prepareDirectory(String path) throws IOException {
    File dir = new File(path);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("Cannot create directory " + path);
    }
  }
}
