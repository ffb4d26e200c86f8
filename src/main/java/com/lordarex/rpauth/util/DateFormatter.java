package com.lordarex.rpauth.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.lordarex.rpauth.ClockUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts for money amounts in fen and for times in ms.
 */
public class DateFormatter {

  /** Fen as yuan with two decimals, e.g. 150 becomes "1.50". */
  public static String formatMoney(int fen) {
    return BigDecimal.valueOf(fen).movePointLeft(2).toPlainString();
  }

  /** "yyyy-MM-dd HH:mm", or "" for null. */
  public static String formatDate(Long ms) {
    if (ms == null) {
      return "";
    }
    return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
  }

  /** A post time as "刚刚", "N分钟前", "N小时前", or "MM-dd" for older ones. */
  public static String format(long ms) {
    long ago = ClockUtils.currentTimeMillis() - ms;
    if (ago < 60000L) {
      return "刚刚";
    } else if (ago < 3600000L) {
      return ago / 60000L + "分钟前";
    } else if (ago < 86400000L) {
      return ago / 3600000L + "小时前";
    }
    return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(ms));
  }

  /** The text with its digits and decimal points at bigSize dp and the rest at smallSize dp. */
  public static CharSequence toStyledText(String text, int bigSize, int smallSize) {
    SpannableString styled = new SpannableString(text);
    int start = 0;
    while (start < text.length()) {
      boolean big = isNumberChar(text.charAt(start));
      int end = start + 1;
      while (end < text.length() && isNumberChar(text.charAt(end)) == big) {
        end++;
      }
      styled.setSpan(new AbsoluteSizeSpan(big ? bigSize : smallSize, true), start, end,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      start = end;
    }
    return styled;
  }

  private static boolean isNumberChar(char c) {
    return Character.isDigit(c) || c == '.';
  }
}
