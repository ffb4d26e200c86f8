/*
 * Receives the virtual red paper list for PollingService and decides what happens next. A missing
 * list makes the service poll again after the saved interval, capped at 1800 seconds. A present
 * list is passed to handleRedpapers, and the service then stops itself.
 */
package com.lordarex.app.service;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpaperListTask;

class RedpaperFetchCallback extends VirtualRedpaperListTask {
	
	final PollingService.RedpaperFetchTask task;
	
	RedpaperFetchCallback(PollingService.RedpaperFetchTask redpaperFetchTask) {
		task = redpaperFetchTask;
	}

	@Override
	public void onDataReceived(Object data) {
		VirtualRedpaperList redpaperList = (VirtualRedpaperList) data;
		onRedpapersReceived(redpaperList);
	}

	@Override
	protected void showLoading(boolean loading) {
	}

	public void onRedpapersReceived(VirtualRedpaperList redpaperList) {
		if (redpaperList.getVirtualRedpapers() == null) {
			int nextTime = (int) WXConfigSingleton.getInstance().getPollingInterval();
			// For example, a saved interval of 420 seconds is used as is, while 3600 is cut to
			// 1800. The long interval is cast to int before the cap is applied.
			task.service.scheduleAlarm(nextTime < 1800 ? nextTime: 1800);
		} else {
			task.service.handleRedpapers(redpaperList);
			// stopSelf runs only after handleRedpapers has set any next alarm.
			task.service.stopSelf();
		}
	}

	/** A failed fetch polls again as a missing list does. */
	@Override
	public void onResultError(CommResultError error) {
		int nextTime = (int) WXConfigSingleton.getInstance().getPollingInterval();
		task.service.scheduleAlarm(nextTime < 1800 ? nextTime: 1800);
	}
}
