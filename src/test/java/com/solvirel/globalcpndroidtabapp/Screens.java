package com.solvirel.globalcpndroidtabapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the screens as Android and the program join them, waiting out their background work. */
final class Screens
{
	/** Starts the app's launcher activity from the manifest's launch intent. */
	static Activity launch() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 20000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Logs in on a new login screen; returns it once it has answered. */
	static Activity login(String email, String password) throws Exception
	{
		final Activity login = launch();
		((EditText) login.findViewById(R.id.email)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		final TextView message = login.findViewById(R.id.message);
		waitFor(() -> message.length() > 0 || shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	/** Logs in and opens the channel listing that the login screen starts, once it has loaded. */
	static ChannelListingActivity listing(String email, String password) throws Exception
	{
		Intent next = shadowOf(login(email, password)).getNextStartedActivity();
		ChannelListingActivity listing = Robolectric.buildActivity(ChannelListingActivity.class, next)
				.setup().get();
		ViewGroup channels = listing.findViewById(R.id.channels);
		waitFor(() -> channels.getChildCount() > 0);
		return listing;
	}

	/** Clicks a control that reloads the channel list; returns once the list is shown anew. */
	static void clickAndReload(ChannelListingActivity listing, View control) throws Exception
	{
		ViewGroup channels = listing.findViewById(R.id.channels);
		View firstRow = channels.getChildAt(0);
		control.performClick();
		waitFor(() -> firstRow.getParent() == null && channels.getChildCount() > 0);
	}

	/** Each channel row as its name, with " *" for a favourite. */
	static List<String> rows(Activity listing)
	{
		ViewGroup channels = listing.findViewById(R.id.channels);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < channels.getChildCount(); i++)
		{
			View row = channels.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.channel_name)).getText()
					+ (((CheckBox) row.findViewById(R.id.favorite)).isChecked() ? " *" : ""));
		}
		return rows;
	}
}
