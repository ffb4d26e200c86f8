/*
 * Shows a list of virtual red papers of one type, with public methods subclasses can override for
 * list setup, type and detail screen. loadData starts a VirtualRedpaperListTaskCallback with
 * getVirtualRedpaperType, and onViewCreated calls it once per new view.
 */
package com.lordarex.rpaccount.account.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.MartianListFragment;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.adapter.VirtualRedpaperAdapter;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class VirtualRedpaperListFragment extends MartianListFragment {
	
	VirtualRedpaperAdapter adapter;
	
	/**
	 * Called from onCreateView with the list and inflater; empty here, so a subclass overrides it
	 * to change the list.
	 */
	public void setupListView(ListView listView, LayoutInflater inflater) {		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		setupListView(getListView(), inflater);
        getListView().setBackgroundColor(Color.parseColor("#ffebebeb"));
        getListView().setPadding(0, 0, 0, 16);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadData();
	}

	/**
	 * The bundle always comes from VirtualRedpaperDetailActivity.createBundle, even when
	 * getDetailActivityClass is overridden to open another screen.
	 */
	protected void openRedpaperDetail(VirtualRedpaper redpaper) {
		Bundle bundle = VirtualRedpaperDetailActivity.createBundle(redpaper);
		this
				.getMartianActivity()
				.openActivity(getDetailActivityClass(),
						bundle);
	}
	
	@Override
	public void loadData() {
		super.loadData();
	    VirtualRedpaperListTask task = new VirtualRedpaperListTaskCallback(this);
	    // Each call sends one request with no page number; the type defaults to 0 from
	    // getVirtualRedpaperType.
	    task.getParams().setVrtype(getVirtualRedpaperType());
	    task.executeParallel();
	}

	public String getApiUrl() {
		return "http://api.novelapp.example/redpaper/v2/get_virtual_redpapers.do";
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Returning to the fragment only redraws existing rows; no new request is made here.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	public Class<? extends MartianActivity> getDetailActivityClass() {
		return VirtualRedpaperDetailActivity.class;
	}
	
	public int getVirtualRedpaperType() {
		return 0;
	}

}
