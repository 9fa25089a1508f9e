/*
 * Turns an uncaught exception into a restart: it opens the given screen in a fresh task, clearing
 * the old task, and then ends the process.
 */
package com.pelnolor.amagama;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

	/**
	 * On an uncaught exception, starts the given screen as a new task and ends the process.
	 */
	public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

		private final Activity activity;
		private final Class<?> restart;

		public MyExceptionHandler(final Activity activity, final Class<?> restart) {
			this.activity = activity;
			this.restart = restart;
		}

		@Override
		public void uncaughtException(final Thread thread, final Throwable ex) {
			final Intent intent = new Intent(activity, restart);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			// This must follow startActivity, or the process ends before the restart is requested.
			Process.killProcess(Process.myPid());
		}
	}
