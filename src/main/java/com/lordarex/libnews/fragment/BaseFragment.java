package com.lordarex.libnews.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libnews.base.BaseModel;
import com.lordarex.libnews.base.MartianBasePresenter;
import com.lordarex.libnews.baserx.RxManager;

/**
 * Base of the news fragments: a presenter T and a model E, which the subclass builds from these
 * type arguments in its onCreateView, and the layout it inflates there.
 */
public abstract class BaseFragment<T extends MartianBasePresenter, E extends BaseModel>
    extends Fragment {

  protected MartianBasePresenter presenter;
  protected BaseModel model;
  protected RxManager rxManager;

  /** The subclass inflates getLayoutId() itself. */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  protected abstract int getLayoutId();

  public MartianActivity getMartianActivity() {
    return getActivity() instanceof MartianActivity ? (MartianActivity) getActivity() : null;
  }
}
