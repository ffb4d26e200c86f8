/*
 * Lists scheduled red packets, each row showing an icon, a title, the start day and time, and a
 * grab button whose text and background depend on the start time and the packet's status. The
 * activity and list come from the constructor: the activity's layout inflater builds the rows, and
 * the list is read by position. getVrid and getStartTime let callers read a row's id and start
 * time without casting items. Rows are recycled through a view holder kept in each tag.
 */
package com.lordarex.rpaccount.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.apptask.util.TimeParser;
import com.lordarex.common.res.R;
import com.lordarex.libmars.common.ImageLoader;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.utils.TimeUtils;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VirtualRedpaperAdapter extends BaseAdapter {
	private List<VirtualRedpaper> redpapers;
	/**
	 * One formatter per adapter, giving a 24-hour hour and minute such as 14:05. The day part
	 * comes from TimeUtils.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	private MartianActivity activity;

	public VirtualRedpaperAdapter(MartianActivity activity,
			List<VirtualRedpaper> redpapers) {
		this.activity = activity;
		this.redpapers = redpapers;
	}

	public Long getVrid(int position) {
		// Both accessors need a non-null list and a valid position.
		return redpapers.get(position).getVrid();
	}

	public Date getStartTime(int position) {
		return redpapers.get(position).getStartTime();
	}

	@Override
	public int getCount() {
		// The list must be non-null, because there is no guard here.
		return redpapers.size();
	}

	@Override
	public Object getItem(int position) {
		return redpapers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VirtualRedpaperViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.redpaper_list_item, null);
			viewHolder = new VirtualRedpaperViewHolder();
			viewHolder.logo = (ImageView) convertView
					.findViewById(R.id.iv_logo);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_app_title);
			viewHolder.desc = (TextView) convertView
					.findViewById(R.id.tv_app_desc);
			viewHolder.promote = (TextView) convertView.findViewById(R.id.tv_app_promote);
			
			viewHolder.grabButton = (TextView) convertView
					.findViewById(R.id.tv_grab_button);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VirtualRedpaperViewHolder) convertView.getTag();
		}

		VirtualRedpaper redpaper = (VirtualRedpaper) getItem(position);
		// An empty icon URL sets the launcher icon directly. Otherwise the loader gets that icon
		// in every entry of its array.
		if (!TextUtils.isEmpty(redpaper.getIconUrl())) {
			ImageLoader.displayImage(redpaper.getIconUrl(), viewHolder.logo, new int[] {
					R.drawable.ic_launcher, R.drawable.ic_launcher,
					R.drawable.ic_launcher });
		} else {
			viewHolder.logo.setImageResource(R.drawable.ic_launcher);
		}
		viewHolder.title.setText(redpaper.getTitle());

		String time = TimeUtils.formatDay(redpaper.getStartTime()) + " "
				+ timeFormat.format(redpaper.getStartTime());
		viewHolder.desc.setText(time + " 准时开抢");

		long curTime = System.currentTimeMillis();
		// The start time is converted to milliseconds so it can be compared with curTime.
		long timeInter = TimeParser.parseTimeMillis(redpaper.getStartTime());
		long vrid = redpaper.getVrid();

		// These defaults are applied to every row before the checks below, so a recycled row drops
		// the previous packet's button text and background. Any case that no branch matches keeps
		// them.
		viewHolder.promote.setVisibility(View.GONE);
		viewHolder.grabButton.setBackgroundResource(R.drawable.border_button_red);
		viewHolder.grabButton.setText("未开抢");
		// starts within the next ten minutes
		if(timeInter < 600000 + curTime && timeInter > curTime){
			viewHolder.promote.setVisibility(View.GONE);
			viewHolder.promote.setText("即将开抢");
			viewHolder.grabButton.setBackgroundResource(R.drawable.border_button_red);
		} else if (curTime > timeInter && redpaper.getVrstatus() == 0){
			viewHolder.promote.setVisibility(View.GONE);
			viewHolder.promote.setText("开抢中");
			viewHolder.grabButton.setText("开抢中");
			viewHolder.grabButton.setBackgroundResource(R.drawable.border_button_red);
		} else if(curTime > timeInter && redpaper.getVrstatus() == 1){
			viewHolder.grabButton.setText("已抢光");
			viewHolder.grabButton.setBackgroundResource(R.drawable.border_background_grey);
		}

		return convertView;
	}

	class VirtualRedpaperViewHolder {

		ImageView logo;
		TextView title;
		TextView desc;
		TextView promote;
		TextView grabButton;
	}

}
