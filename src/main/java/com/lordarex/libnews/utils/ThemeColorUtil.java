package com.lordarex.libnews.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;

import com.lordarex.alihb.R;

/**
 * Colours of the app theme: an attribute's colour, and the channel tabs' text and indicator.
 */
public class ThemeColorUtil {

  /** The colour the context's theme gives the attribute. */
  public static int getThemeColor(Context context, int attrId) {
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(attrId, value, true);
    return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
  }

  /** The theme's secondary text for the tabs, the app's red for the selected tab and indicator. */
  public static void apply(TabLayout tabLayout) {
    Context context = tabLayout.getContext();
    int selected = context.getResources().getColor(R.color.theme_light_red);
    tabLayout.setTabTextColors(getThemeColor(context, R.attr.textColorSecondary), selected);
    tabLayout.setSelectedTabIndicatorColor(selected);
  }
}
