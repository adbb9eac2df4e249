/*
 * Adds a channel to, or removes it from, the current user's favorites on a worker thread. The
 * isAdding flag, fixed at construction, picks which UserSessionManager call runs, and both calls
 * pass the channel and the user taken from GlobalSettings. The server response is only logged and
 * is not checked. After either branch, run tells the command handler to dismiss its dialog.
 */
package com.solvirel.globalcpndroidtabapp.manager;

import android.app.ProgressDialog;
import android.util.Log;

import com.solvirel.globalcpndroidtabapp.IAsyncCommandHandler;
import com.solvirel.globalcpndroidtabapp.dao.UserSessionManager;
import com.solvirel.globalcpndroidtabapp.dto.ChannelDTO;
import com.solvirel.globalcpndroidtabapp.util.GlobalSettings;

/**
 * Thread to Add/Remove a Channel to/from a User's Favorites List
 * 
 */
public class UserManageFavoritesManager implements Runnable
{
	private String sessionId;
	private ChannelDTO channel;
	/**
	 * True sends an add request for the channel and false sends a removal request.
	 */
	private boolean isAdding;
	/**
	 * Receives the dismissDialog call once the server request has returned.
	 */
	private IAsyncCommandHandler commandHandler;
	private ProgressDialog initializingDialog;

	public UserManageFavoritesManager(IAsyncCommandHandler cmdHandler,
			String sessionId, ProgressDialog dialog, boolean isAddingFav,
			ChannelDTO passedChannel)
	{
		this.commandHandler = cmdHandler;
		this.sessionId = sessionId;
		this.initializingDialog = dialog;
		this.isAdding = isAddingFav;
		this.channel = passedChannel;
	}

	@Override
	public void run()
	{
		System.out.println("UserManageFavoritesManager::run(): Called for isAdding " + isAdding );
		if (isAdding)
		{
			Log.i("UserManageFavoritesManager::run()", " Proceeding with Adding to Favorites");

			UserSessionManager usm = UserSessionManager.getInstance();
			String addToFavServerResponse = usm.addChannelToFavorites(channel,
					GlobalSettings.getUser());
			Log.i("UserManageFavoritesManager::run()", " addToFavServerResponse " + addToFavServerResponse);
			System.out.println("UserManageFavoritesManager::run(): Exiting after Adding to Favorites...");
		}
		else
		{
			Log.i("UserManageFavoritesManager::run()", " Proceeding with Removal from Favorites");

			UserSessionManager usm = UserSessionManager.getInstance();
			String removeFromFavServerResponse = usm.removeChannelFromFavorites(channel,
					GlobalSettings.getUser());
			Log.i("UserManageFavoritesManager::run()", " removeFromFavServerResponse " + removeFromFavServerResponse);
			System.out.println("UserManageFavoritesManager::run(): Exiting after Removal From Favorites...");

		}

		// This call runs on the worker thread, so any UI work it does must be moved to the main
		// thread by the handler. Nothing guards the server calls above, so if either one throws,
		// this call is not reached.
		commandHandler.dismissDialog();
		System.out.println("UserManageFavoritesManager::run(): Exiting...");
	}
}
