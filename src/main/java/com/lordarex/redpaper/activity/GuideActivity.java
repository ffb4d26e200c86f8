/*
 * First-run guide: a pager over five full-screen image pages, with a row of dots and an enter
 * button that leads to MainActivity. initPages builds the page views once, and the adapter adds
 * and removes those same view objects as pages come and go. Button clicks go to
 * GuideFinishClickListener and page changes to GuidePageChangeListener.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordarex.alihb.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libtps.TrackingManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends MartianActivity {

  private List<View> pageViews;
  private ViewPager guidePager;
  private Button enterButton;
  LinearLayout dotsLayout;
  LinearLayout guideLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    guidePager = (ViewPager) findViewById(R.id.guide_viewpager);
    dotsLayout = (LinearLayout) findViewById(R.id.guide_dots);
    guideLayout = (LinearLayout) findViewById(R.id.guide_layout);
    enterButton = (Button) findViewById(R.id.guide_btn);
    enterButton.setOnClickListener(new GuideFinishClickListener(this));
    // Must run before setAdapter, because the adapter is built from pageViews.
    initPages();
    guidePager.setAdapter(new GuidePagerAdapter(pageViews));
    guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
  }

  private void initPages() {
    pageViews = new ArrayList<View>();
    // Page order follows this array; adding an id adds both a page and a dot.
    int[] ids =
        new int[] {
          R.drawable.guide_p1,
          R.drawable.guide_p2,
          R.drawable.guide_p3,
          R.drawable.guide_p4,
          R.drawable.guide_p5
        };
    for (int i = 0; i < ids.length; i++) {
      View v = createGuidePage(ids[i]);
      pageViews.add(v);
    }
    addDots(ids.length);
  }

  private void addDots(int count) {
    for (int i = 0; i < count; i++) {
      dotsLayout.addView(createDotView());
    }
    // The first dot starts selected to match page 0; this needs a count of at least 1, or
    // getChildAt(0) returns null.
    dotsLayout.getChildAt(0).setSelected(true);
  }

  private View createDotView() {
    // The dot is inflated with no parent, so its root's layout_ attributes are not applied until
    // it is added to dotsLayout.
    return LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dot, null);
  }

  private View createGuidePage(int imageId) {
    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
    View view = inflater.inflate(R.layout.item_guide, null);
    ImageView iView = (ImageView) view.findViewById(R.id.iguide_img);
    iView.setImageResource(imageId);
    return view;
  }

  /**
   * Finishes the guide, so Back from MainActivity does not return here.
   */
  final void enterMain() {
    openActivity(MainActivity.class);
    finish();
  }

  /**
   * Serves the prebuilt views instead of creating new ones, and each view doubles as its own page
   * key.
   */
  class GuidePagerAdapter extends PagerAdapter {

    private List<View> pages;

    public GuidePagerAdapter(List<View> pages) {
      this.pages = pages;
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // The identity check works because instantiateItem returns the same view it adds.
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(pages.get(position));
      return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the view by position rather than through the passed object; both refer to the same
      // view.
      container.removeView(pages.get(position));
    }
  }

  public void onEnterClick(View v) {
    enterMain();
    // The tracking event is sent after finish has been requested, still within the same click.
    TrackingManager.trackEvent(this, "guide_btn", "Home");
  }
}
