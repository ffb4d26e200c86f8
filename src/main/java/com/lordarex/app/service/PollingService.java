/*
 * A background service that polls for upcoming virtual red papers and plans its next wake-up
 * around them. Each start command launches RedpaperFetchTask, whose RedpaperFetchCallback fetches
 * the list and calls back into scheduleAlarm or handleRedpapers. The service re-arms itself
 * through AlarmHelper. The chosen interval is also saved in WXConfigSingleton, so the next empty
 * or failed fetch can reuse it.
 */
package com.lordarex.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.lordarex.alihb.analytics.AlarmHelper;
import com.lordarex.alihb.analytics.NotificationHelper;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.TimeParser;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

import java.util.List;

public class PollingService extends Service {

	public static final String SERVICE_CLASS_NAME = "com.lordarex.alihb.service.PollingService";

	private NotificationManager notificationManager;
	private Notification notification;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		System.out.println("Start PollingService...");
		initNotificationManager();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new RedpaperFetchTask().execute();
		return super.onStartCommand(intent, flags, startId);
	}

	private void initNotificationManager() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	public void scheduleAlarm(int seconds) {
		// The existing schedule for this service is cancelled before the new one is set, in
		// seconds from now.
		AlarmHelper.cancelService(this, PollingService.class,
				SERVICE_CLASS_NAME);
		AlarmHelper.scheduleService(this, seconds,
				PollingService.class, SERVICE_CLASS_NAME);
	}
	
	public void handleRedpapers(VirtualRedpaperList redpaperList) {
		List<VirtualRedpaper> redpapers = redpaperList.getVirtualRedpapers();

		long now = System.currentTimeMillis();

		// Only the first redpaper that has not started yet is scheduled
		for (VirtualRedpaper redpaper : redpapers) {
			// Red papers without a start time are skipped, as are those whose start time has
			// already passed.
			if (redpaper.getStartTime() == null) {
				continue;
			}
			
			long millis = TimeParser.parseTimeMillis(redpaper.getStartTime()) - now;

			if (millis <= 0) {
				continue;
			}

			// Within three minutes of the start, a notification is shown now and polling repeats
			// after 240 seconds.
			if (millis < 3 * 60 * 1000) {
				NotificationHelper.showRedpaperNotification(this, redpaper);

				WXConfigSingleton.getInstance().setPollingInterval(4 * 60);
				AlarmHelper.cancelService(this, PollingService.class,
						SERVICE_CLASS_NAME);
				AlarmHelper.scheduleService(this,
						4 * 60, PollingService.class,
						SERVICE_CLASS_NAME);
			} else {
				// Otherwise the next poll is set three minutes before the start. A start ten
				// minutes away gives 600000 - 180000 = 420000 ms, which is stored and scheduled as
				// 420 seconds.
				WXConfigSingleton.getInstance().setPollingInterval(
						(millis - 3 * 60 * 1000) / 1000);
				AlarmHelper.cancelService(this, PollingService.class,
						SERVICE_CLASS_NAME);
				AlarmHelper.scheduleService(this,
						(int) ((millis - 3 * 60 * 1000) / 1000),
						PollingService.class, SERVICE_CLASS_NAME);
			}
			break;
		}
	}

	class RedpaperFetchTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Keeps the outer service so that RedpaperFetchCallback can reach scheduleAlarm,
		 * handleRedpapers and stopSelf through it.
		 */
		final PollingService service = PollingService.this;

		@Override
		protected Void doInBackground(Void... params) {
			// The fetch is handed to the callback task, which reports back to the service
			// asynchronously; this method returns at once.
			new RedpaperFetchCallback(this).executeParallel();
			return null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");
	}
}
