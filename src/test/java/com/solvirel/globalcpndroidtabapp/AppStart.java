package com.solvirel.globalcpndroidtabapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: creates the launcher activity as Android's
 * launcher does and prints what the screen shows. See README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		Activity screen = Screens.launch();
		ImageView logo = screen.findViewById(R.id.logo);
		Screens.waitFor(() -> logo.getDrawable() != null);
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view)
	{
		String name = view.getClass().getSimpleName();
		if (view instanceof TextView)
		{
			TextView text = (TextView) view;
			if (text.length() > 0 || text.getHint() != null)
			{
				System.out.println(name + ": " + (text.length() > 0 ? text.getText()
						: "(" + text.getHint() + ")"));
			}
		}
		else if (view instanceof ImageView)
		{
			System.out.println(name + ": " + (((ImageView) view).getDrawable() != null ? "an image"
					: "empty"));
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
