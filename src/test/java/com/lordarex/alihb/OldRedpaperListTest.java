/*
 * Checks the older red-packet list screens: which rows they show and which screen a tap on a
 * packet opens. `open` starts a list and waits for data. `rows` flattens the adapter into header
 * titles and packet vrids, so a whole list compares as one string. `tap` clicks the row holding a
 * given vrid and returns the intent started as a result. Header rows are identified by position
 * and packets by item type, and any other row is skipped.
 */
package com.lordarex.alihb;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alihb.activity.ForceShareActivity;
import com.lordarex.alihb.activity.WXAlipayRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXCompanyAlipayRedpaperListActivity;
import com.lordarex.alihb.activity.WXCompanyRedpaperDetailActivity;
import com.lordarex.alihb.activity.WXFestivalRedpaperListActivity;
import com.lordarex.alihb.activity.WXForceInstallActivity;
import com.lordarex.alihb.activity.WXNormalAlipayRedpaperListActivity;
import com.lordarex.alihb.activity.WXVIPAlipayRedpaperListActivity;
import com.lordarex.alihb.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older list screens show their red packets under header ads; a tap opens the packet. */
@RunWith(RobolectricTestRunner.class)
public class OldRedpaperListTest extends BackendTestBase {

  /** Starts the list screen and waits until its red packets are in. */
  private static ListView open(Class<? extends Activity> screen) throws Exception {
    // `setup()` attaches the views; the packets arrive later from the backend.
    Activity activity = Robolectric.buildActivity(screen).setup().get();
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    // The adapter count includes header rows, so the list is ready only when it exceeds them. With
    // 1 header, it waits until the count is at least 2.
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
    return list;
  }

  /** The header rows' titles and the red packets' vrids, in order. */
  private static List<String> rows(ListView list) {
    // Each header row contributes its title, and each packet contributes its vrid as text.
    List<String> rows = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      Object item = adapter.getItem(i);
      // Packets are recognised by their item type wherever they sit in the adapter.
      if (item instanceof VirtualRedpaper) {
        rows.add(String.valueOf(((VirtualRedpaper) item).getVrid()));
      } else if (i < list.getHeaderViewsCount()) {
        TextView title = (TextView) adapter.getView(i, null, list).findViewById(R.id.tv_app_title);
        rows.add(title.getText().toString());
      }
    }
    return rows;
  }

  /** Taps the row of this red packet; returns the screen it opened. */
  private static Intent tap(ListView list, long vrid) {
    // Every row whose vrid matches is clicked. If none matches, nothing is clicked and the
    // returned value is whatever the activity started earlier, or null.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item instanceof VirtualRedpaper && ((VirtualRedpaper) item).getVrid() == vrid) {
        shadowOf(list).performItemClick(i);
      }
    }
    // The list was inflated by the activity, so its context is that activity.
    // `getNextStartedActivity` pops one intent per call, so repeated taps each see their own
    // intent.
    return shadowOf((Activity) list.getContext()).getNextStartedActivity();
  }

  @Test
  public void normalListLeavesOutVipPacketsAndOpensTheVirtualDetail() throws Exception {
    ListView list = open(WXNormalAlipayRedpaperListActivity.class);
    // The expected output is one header title followed by packets 101 and 102. VIP packet 111 is
    // absent here but appears in the VIP list.
    assertEquals("[消消乐, 101, 102]", rows(list).toString());
    Intent detail = tap(list, 101);
    assertEquals(WXVirtualAlipayRedpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
    // `readRedpaper` decodes the packet from the detail's extras, so the title proves that packet
    // 101 was handed over.
    assertEquals("整点现金红包", VirtualRedpaperDetailActivity.readRedpaper(detail.getExtras()).getTitle());

    // A header row starts its app task.
    list.getAdapter().getView(0, null, list).performClick();
    assertEquals("已开始下载消消乐", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void vipListShowsAllAlipayPacketsAndOpensTheAlipayDetail() throws Exception {
    ListView list = open(WXVIPAlipayRedpaperListActivity.class);
    assertEquals("[消消乐, 101, 102, 111]", rows(list).toString());
    assertEquals(WXAlipayRedpaperDetailActivity.class.getName(), tap(list, 111).getComponent().getClassName());
  }

  @Test
  public void companyListOpensTheInstallScreenWhenItsAppIsMissing() throws Exception {
    ListView list = open(WXCompanyAlipayRedpaperListActivity.class);
    // The config's hidden task is left out; a footer closes the list.
    assertEquals("[掌上银行, 121, 122]", rows(list).toString());
    // The footer is counted separately, and `rows` never lists it.
    assertEquals(1, list.getFooterViewsCount());
    // Packet 121's app is not installed, so it opens the install screen, while 122 opens its
    // detail directly. The two taps run in order and each pops its own started intent.
    assertEquals(WXForceInstallActivity.class.getName(), tap(list, 121).getComponent().getClassName());
    assertEquals(WXCompanyRedpaperDetailActivity.class.getName(), tap(list, 122).getComponent().getClassName());
  }

  @Test
  public void festivalListAsksForTheShareFirst() throws Exception {
    ListView list = open(WXFestivalRedpaperListActivity.class);
    // The list shows only the one header and the festival packet 141.
    assertEquals("[消消乐, 141]", rows(list).toString());
    assertEquals(ForceShareActivity.class.getName(), tap(list, 141).getComponent().getClassName());
  }
}
