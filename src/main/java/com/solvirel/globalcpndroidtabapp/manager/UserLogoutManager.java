/*
 * Logs the current user out on a worker thread, then either sends the app back to a login screen
 * or hands cleanup to the calling activity. The constructor sets the global logging-out flag as
 * soon as the object is built, before run is scheduled. When the session id is empty, run only
 * posts an error Bundle through the Handler. Otherwise it stops the keep-alive thread, asks
 * UserSessionManager to log the user out, and either queues LaunchNewActivityManager on the UI
 * thread or calls activityCleanup on the activity, depending on GlobalSettings.
 */
package com.solvirel.globalcpndroidtabapp.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvirel.globalcpndroidtabapp.IAsyncCommandHandler;
import com.solvirel.globalcpndroidtabapp.UserLoginScreenActivity;
import com.solvirel.globalcpndroidtabapp.dao.UserSessionManager;
import com.solvirel.globalcpndroidtabapp.util.GlobalSettings;

/**
 * Thread that's used to perform the User logout in the background so that the
 * UI is not locked.
 * 
 */
public class UserLogoutManager implements Runnable
{
	private Handler handler;
	private String sessionId;
	private Activity parentActivity;
	private ProgressDialog initializingDialog;

	public UserLogoutManager(Activity pActivity, Handler hand, String sessionId,
			ProgressDialog dialog)
	{
		this.parentActivity = pActivity;
		this.handler = hand;
		this.sessionId = sessionId;
		this.initializingDialog = dialog;
		GlobalSettings.setLoggingOut(true);
	}

	@Override
	public void run()
	{
		System.out.println("UserLogoutManager::run(): logging out...");

		// sessionId must be non-null, since calling isEmpty on null throws; an empty id skips
		// every server call.
		if (sessionId.isEmpty() || sessionId.equals(""))
		{
			Bundle data = new Bundle();
			data.putString("error_msg", "Error in logging user out!!!");
			Message errMsg = new Message();
			errMsg.setData(data);
			// The Message carries the text under the key error_msg, so the receiving Handler must
			// read that key.
			handler.sendMessage(errMsg);
			System.out
					.println("LaunchLoginActivity::run(): Exiting after Login Screen Activity Launched...");
		}
		else
		{
			Log.i("UserLogoutManager::run()", " Proceeding with logout/");
			GlobalSettings.stopUserKeepAliveThread();

			UserSessionManager usm = UserSessionManager.getInstance();
			String logoutServerResponse = usm.doUserLogout(GlobalSettings.getUser());
			Log.i("UserLogoutManager::run()", " logoutServerResponse " + logoutServerResponse);

			if(GlobalSettings.isChannelListingLoadedFromSplashScreen() ) {
				Intent intentLoc = new Intent(parentActivity, UserLoginScreenActivity.class);
				// runOnUiThread queues the launcher on the activity's main thread, because this
				// method runs on a worker thread.
				parentActivity.runOnUiThread(new LaunchNewActivityManager(intentLoc, parentActivity, initializingDialog));
			}
			else {
				// This local hides the Handler field, and parentActivity must implement
				// IAsyncCommandHandler or the cast throws ClassCastException.
				IAsyncCommandHandler handler = (IAsyncCommandHandler) parentActivity;
				handler.activityCleanup();
			}
			System.out.println("LaunchLoginActivity::run(): Exiting after Auto Login...");
		}
	}
}
