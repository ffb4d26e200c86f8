/*
 * Reads one of the app's private files whole and decodes it as UTF-8, or encodes a string as UTF-8
 * and writes it. MODE_PRIVATE without append replaces any earlier content. try-with-resources
 * closes the stream on success and on IOException.
 */
package com.maritan.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's private files as UTF-8 text.
 */
public class FileHelper {

  public static String readFile(Context context, String name) throws IOException {
    try (InputStream in = context.openFileInput(name)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      // read returns -1 only at end of file. Decoding waits until all bytes are in, so a
      // multi-byte character split across 4096-byte chunks stays whole.
      while ((n = in.read(buf)) != -1) {
        out.write(buf, 0, n);
      }
      return out.toString("UTF-8");
    }
  }

  public static void writeFile(Context context, String name, String content) throws IOException {
    try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
      out.write(content.getBytes("UTF-8"));
    }
  }
}
