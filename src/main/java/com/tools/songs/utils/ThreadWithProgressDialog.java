/*
 * Runs a task's TaskMain on a new thread behind a progress dialog, then runs OnTaskDone on the UI
 * thread.
 */
package com.tools.songs.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class ThreadWithProgressDialog {

	/** Shows a cancelable progress dialog with message while task runs. */
	public void Run(final Activity activity, final ThreadWithProgressDialogTask task, String message) {
		final ProgressDialog dialog = ProgressDialog.show(activity, null, message, true, true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						task.OnTaskDismissed();
					}
				});
		new Thread(new Runnable() {
			@Override
			public void run() {
				task.TaskMain();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A dialog the user cancelled no longer shows, so OnTaskDone is skipped
						// after OnTaskDismissed, although TaskMain still runs to its end.
						if (dialog.isShowing()) {
							dialog.dismiss();
							task.OnTaskDone();
						}
					}
				});
			}
		}).start();
	}
}
