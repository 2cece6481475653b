package com.tools.songs.utils;

/**
 * Work for ThreadWithProgressDialog: TaskMain runs on a background thread, then OnTaskDone on
 * the UI thread; OnTaskDismissed instead of OnTaskDone when the user cancels the dialog.
 */
public interface ThreadWithProgressDialogTask {
	boolean TaskMain();

	boolean OnTaskDone();

	boolean OnTaskDismissed();
}
