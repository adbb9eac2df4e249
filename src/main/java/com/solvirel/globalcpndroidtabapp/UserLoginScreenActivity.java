/*
 * Launcher screen that shows the service logo and logs the user in. On creation a worker thread
 * fetches the startup data, then downloads and decodes the logo image from its URL and sets it on
 * the UI thread. A login click sends the entered email, the password and the device's ANDROID_ID
 * through UserSessionManager on another worker thread. A session ID that is empty or starts with
 * "Error" keeps the user on this screen with a message. Any other ID is stored as the app's user,
 * the keep-alive thread starts, and ChannelListingActivity is launched while this screen stays
 * open.
 */
package com.solvirel.globalcpndroidtabapp;

import java.io.InputStream;
import java.net.URL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirel.globalcpndroidtabapp.dao.UserSessionManager;
import com.solvirel.globalcpndroidtabapp.dto.StartupData;
import com.solvirel.globalcpndroidtabapp.dto.UserSession;
import com.solvirel.globalcpndroidtabapp.manager.LaunchNewActivityManager;
import com.solvirel.globalcpndroidtabapp.util.GlobalSettings;

/**
 * The launcher screen: shows the service's logo and logs the user in.
 */
public class UserLoginScreenActivity extends Activity
{
	private ImageView logoView;
	private EditText emailField;
	private EditText passwordField;
	private TextView messageView;
	private ProgressDialog initializingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_screen);
		logoView = findViewById(R.id.logo);
		emailField = findViewById(R.id.email);
		passwordField = findViewById(R.id.password);
		messageView = findViewById(R.id.message);
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				login();
			}
		});
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				StartupData startupData = UserSessionManager.getInstance().getStartupData();
				// Every failure here, including null startup data or an unreachable URL, is only
				// logged; the screen simply shows no logo.
				try
				{
					InputStream in = new URL(startupData.getLogoURL()).openStream();
					final Bitmap logo = BitmapFactory.decodeStream(in);
					in.close();
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							logoView.setImageBitmap(logo);
						}
					});
				}
				catch (Exception e)
				{
					Log.e("UserLoginScreenActivity", "no logo: " + startupData, e);
				}
			}
		}).start();
	}

	private void login()
	{
		final String email = emailField.getText().toString();
		final String password = passwordField.getText().toString();
		// The device's ANDROID_ID is sent as the login's udid.
		final String udid = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Clears the previous answer, so the message shows only this attempt's result.
		messageView.setText("");
		initializingDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final UserSession user = UserSessionManager.getInstance().doUserLogin(email,
						password, udid);
				final String sessionId = user.getSessionID();
				// Checked in this order: an empty ID shows the generic login_failed text, while an
				// "Error..." ID is shown as is, e.g. "Error: Invalid email or password".
				if (sessionId.isEmpty() || sessionId.startsWith("Error"))
				{
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							initializingDialog.dismiss();
							messageView.setText(sessionId.isEmpty() ? getString(R.string.login_failed)
									: sessionId);
						}
					});
					return;
				}
				// Stored before the keep-alive starts and before the listing opens, because both
				// read the user from GlobalSettings.
				GlobalSettings.setUser(user);
				GlobalSettings.startUserKeepAliveThread();
				Intent intent = new Intent(UserLoginScreenActivity.this,
						ChannelListingActivity.class);
				// LaunchNewActivityManager dismisses the dialog and starts the listing, run on the
				// UI thread.
				runOnUiThread(new LaunchNewActivityManager(intent, UserLoginScreenActivity.this,
						initializingDialog));
			}
		}).start();
	}
}
