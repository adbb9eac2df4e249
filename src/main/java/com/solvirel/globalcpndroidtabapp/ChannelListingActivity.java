/*
 * Shows the logged-in user's channels and lets the user open a channel's DVR list, toggle a
 * favourite and log out. Each action shows a progress dialog, does its service work on a new
 * thread, and touches views only through runOnUiThread or a main-looper Handler. Favourite changes
 * and logout are handed to manager Runnables, which call back through IAsyncCommandHandler. A
 * favourite change reloads the whole list through dismissDialog. All actions share the single
 * initializingDialog field, and each callback dismisses whatever dialog that field holds when it
 * runs.
 */
package com.solvirel.globalcpndroidtabapp;

import java.util.ArrayList;
import java.util.Collections;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirel.globalcpndroidtabapp.dao.UserSessionManager;
import com.solvirel.globalcpndroidtabapp.dto.ChannelDTO;
import com.solvirel.globalcpndroidtabapp.dto.DVRDTO;
import com.solvirel.globalcpndroidtabapp.manager.UserLogoutManager;
import com.solvirel.globalcpndroidtabapp.manager.UserManageFavoritesManager;
import com.solvirel.globalcpndroidtabapp.util.GlobalSettings;

/**
 * The logged-in user's channels: favourites, a channel's DVRs, and logout.
 */
public class ChannelListingActivity extends Activity implements IAsyncCommandHandler
{
	private TextView messageView;
	private LinearLayout channelsView;
	private TextView dvrsView;
	/**
	 * Replaced each time an action shows its dialog; callbacks read it at run time, not at the
	 * moment their action started.
	 */
	private ProgressDialog initializingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_listing);
		((TextView) findViewById(R.id.greeting)).setText(GlobalSettings.getUser().getFirstName());
		messageView = findViewById(R.id.message);
		channelsView = findViewById(R.id.channels);
		dvrsView = findViewById(R.id.dvrs);
		findViewById(R.id.logout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				logout();
			}
		});
		// The first load starts at once, so the list appears without any user action.
		loadChannels();
	}

	private void loadChannels()
	{
		// Assigned before the thread starts, so the UI callback below dismisses this dialog.
		initializingDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs on the worker thread; UserSessionManager's methods are synchronized, so
				// this can wait behind a keep-alive or any other call in progress.
				final ArrayList<ChannelDTO> channels = UserSessionManager.getInstance()
						.getUserChannels(GlobalSettings.getUser());
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						initializingDialog.dismiss();
						// Cleared before the null check, so a failed reload leaves the error
						// message and no stale rows.
						channelsView.removeAllViews();
						// Null is taken as failure; the text shown is whatever GlobalSettings
						// holds as the last error message.
						if (channels == null)
						{
							messageView.setText(GlobalSettings.getErrMessage());
							return;
						}
						// Sorts in place by ChannelDTO's own compareTo; in the tests the rows come
						// out in name order.
						Collections.sort(channels);
						for (ChannelDTO channel : channels)
						{
							addChannelRow(channel);
						}
					}
				});
			}
		}).start();
	}

	private void addChannelRow(final ChannelDTO channel)
	{
		// Inflated against channelsView for its layout params but not attached; the row is added
		// only at the end.
		View row = getLayoutInflater().inflate(R.layout.channel_row, channelsView, false);
		TextView name = row.findViewById(R.id.channel_name);
		name.setText(channel.getChannelName());
		name.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showDvrs(channel);
			}
		});
		// Only the exact string "1" counts as a favourite; null or any other value gives false.
		// The flag is fixed when the row is built, which stays correct because every change
		// reloads the list and builds new rows.
		final boolean isFavorite = "1".equals(channel.getChannelIsFavorite());
		CheckBox favorite = row.findViewById(R.id.favorite);
		favorite.setChecked(isFavorite);
		favorite.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				initializingDialog = ProgressDialog.show(ChannelListingActivity.this, "",
						getString(R.string.please_wait));
				// Passes the opposite of the loaded flag. When the work is done the manager calls
				// dismissDialog, which reloads the list.
				new Thread(new UserManageFavoritesManager(ChannelListingActivity.this,
						GlobalSettings.getUser().getSessionID(), initializingDialog, !isFavorite,
						channel)).start();
			}
		});
		channelsView.addView(row);
	}

	private void showDvrs(final ChannelDTO channel)
	{
		initializingDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Uses the channel's DVR list URL, not its id.
				final ArrayList<DVRDTO> dvrs = UserSessionManager.getInstance()
						.getDVRListForChannel(channel, GlobalSettings.getUser());
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						initializingDialog.dismiss();
						// On failure the channel's previous DVR list, if any, is kept on the DTO;
						// only the text changes.
						if (dvrs == null)
						{
							dvrsView.setText(R.string.no_dvr_list);
							return;
						}
						// The list is stored on this ChannelDTO object, so any other holder of the
						// same object sees it too.
						channel.setDvrList(dvrs);
						// Channel name first, then one DVR name per line, e.g. "World
						// News\nMorning Briefing\nEvening Report".
						StringBuilder names = new StringBuilder(channel.getChannelName());
						for (DVRDTO dvr : dvrs)
						{
							names.append('\n').append(dvr.getDvrName());
						}
						dvrsView.setText(names);
					}
				});
			}
		}).start();
	}

	private void logout()
	{
		initializingDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
		// Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends;
		// it shows the "error_msg" string from the message's data bundle.
		Handler handler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				initializingDialog.dismiss();
				messageView.setText(msg.getData().getString("error_msg"));
			}
		};
		new Thread(new UserLogoutManager(this, handler, GlobalSettings.getUser().getSessionID(),
				initializingDialog)).start();
	}

	@Override
	public void activityCleanup()
	{
		// Called from the manager's thread, hence the hop to the UI thread before touching the
		// dialog and finishing.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				initializingDialog.dismiss();
				finish();
			}
		});
	}

	/** The favourite is changed: the list is loaded again to show what the service holds. */
	@Override
	public void dismissDialog()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Must come before loadChannels, which puts a new dialog in initializingDialog; in
				// the other order the new dialog would be dismissed and this one left open.
				initializingDialog.dismiss();
				loadChannels();
			}
		});
	}
}
