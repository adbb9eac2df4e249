package com.solvirel.globalcpndroidtabapp.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

/**
 * Run on the UI thread: dismisses the progress dialog and starts the intent's activity.
 */
public class LaunchNewActivityManager implements Runnable
{
	private Intent intent;
	private Activity parentActivity;
	private ProgressDialog initializingDialog;

	public LaunchNewActivityManager(Intent intent, Activity pActivity, ProgressDialog dialog)
	{
		this.intent = intent;
		this.parentActivity = pActivity;
		this.initializingDialog = dialog;
	}

	@Override
	public void run()
	{
		initializingDialog.dismiss();
		parentActivity.startActivity(intent);
	}
}
