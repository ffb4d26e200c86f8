package com.lordarex.libmars.fragment;

import android.support.v4.app.Fragment;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * A fragment hosted by a {@link MartianActivity}, whose toast and screen starts it uses.
 */
public class MartianFragment extends Fragment {

  public MartianActivity getMartianActivity() {
    return (MartianActivity) getActivity();
  }

  public void showMessage(String message) {
    getMartianActivity().showMessage(message);
  }

  public void openActivity(Class<?> activityClass) {
    getMartianActivity().openActivity(activityClass);
  }
}
