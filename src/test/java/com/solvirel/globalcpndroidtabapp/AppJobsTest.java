/*
 * Runs the app's real screens under Robolectric against a local ServiceStandIn HTTP server, using
 * the Screens helpers to click and to wait out background threads. The tests share static state:
 * the GlobalSettings user, the UserSessionManager singleton, the channel index and the server's
 * sessions and favourites. For that reason most tests log in for a fresh session first.
 */
package com.solvirel.globalcpndroidtabapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.solvirel.globalcpndroidtabapp.dao.UserSessionManager;
import com.solvirel.globalcpndroidtabapp.dto.ChannelDTO;
import com.solvirel.globalcpndroidtabapp.dto.UserSession;
import com.solvirel.globalcpndroidtabapp.manager.ChannelFilterationAndSearchManager;
import com.solvirel.globalcpndroidtabapp.service_access_layer.SolvirelClient;
import com.solvirel.globalcpndroidtabapp.util.GlobalSettings;
import com.solvirel.globalcpndroidtabapp.util.XMLParserSolvirelService;

import stubs.ServiceStandIn;

/** Each job from the app's start, against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest
{
	private static ServiceStandIn standIn;

	@BeforeClass
	public static void startStandIn() throws Exception
	{
		// Starts a server only when none is held yet; its service URL is published in the
		// solvirel.serviceBaseURL system property.
		if (standIn == null)
		{
			// Port 0 lets the system choose a free port; base then carries the port actually
			// bound.
			standIn = new ServiceStandIn(0);
			System.setProperty("solvirel.serviceBaseURL", standIn.base + "/service.php");
		}
	}

	private static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void startupShowsTheServiceLogo() throws Exception
	{
		ImageView logo = Screens.launch().findViewById(R.id.logo);
		// Waits for the logo that the launcher fetches in the background, then checks separately
		// that the parser reads logoURL's value attribute.
		Screens.waitFor(() -> logo.getDrawable() != null);
		assertEquals("a.png", XMLParserSolvirelService.parseStartupDataServerResponse(new ByteArrayInputStream(
				"<startup><logoURL value=\"a.png\"></logoURL></startup>".getBytes())).getLogoURL());
	}

	@Test
	public void wrongPasswordShowsTheServiceErrorAndStays() throws Exception
	{
		Activity login = Screens.login("ann@example.com", "wrong");
		// The reply's session ID starts with "Error", so the text is shown as is and no activity
		// is started.
		assertEquals("Error: Invalid email or password", text(login, R.id.message));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void loginListsTheDecryptedChannelsIndexedByCountryAndCategory() throws Exception
	{
		ChannelListingActivity listing = Screens.listing("ann@example.com", "secret");
		assertEquals("Hi Ann", text(listing, R.id.greeting));
		// Rows in sorted name order, with " *" marking the one favourite the server holds for this
		// user.
		assertEquals(Arrays.asList("Business Today", "Cartoon Time *", "World News"), Screens.rows(listing));
		assertEquals(2, ChannelFilterationAndSearchManager.getChannelsForCountryAndCategory("UK", "News").size());
		assertEquals("Cartoon Time", ChannelFilterationAndSearchManager
				.getChannelsForCountryAndCategory("US", "Kids").get(0).getChannelName());
		// Spaces in names reach the index encoded as %20.
		assertTrue(ChannelFilterationAndSearchManager.getCountryLogoURL("US").endsWith("/img/country%20US.png"));
		assertTrue(ChannelFilterationAndSearchManager.getCategoryLogoURL("News").endsWith("/img/category%20News.png"));
	}

	@Test
	public void pickingAChannelListsItsDvrsUntilTheSessionEnds() throws Exception
	{
		ChannelListingActivity listing = Screens.listing("bob@example.com", "hunter2");
		// Taken from the index before clicking; the getDvrList check below passes only because the
		// index and the listing's rows hold the same ChannelDTO objects.
		ChannelDTO worldNews = ChannelFilterationAndSearchManager.getChannelsForCountryAndCategory("UK", "News").get(0);
		ViewGroup channels = listing.findViewById(R.id.channels);
		// Child 2 is World News in the sorted order Business Today, Cartoon Time, World News.
		channels.getChildAt(2).findViewById(R.id.channel_name).performClick();
		Screens.waitFor(() -> text(listing, R.id.dvrs).length() > 0);
		assertEquals("World News\nMorning Briefing\nEvening Report", text(listing, R.id.dvrs));
		assertTrue(worldNews.getDvrList().get(0).getDvrHDLogoURL().endsWith("/img/Morning%20Briefing%20HD.png"));

		// Ends the session on the server only, bypassing the screen, so the next DVR fetch fails
		// and shows no_dvr_list.
		UserSessionManager.getInstance().doUserLogout(GlobalSettings.getUser());
		channels.getChildAt(0).findViewById(R.id.channel_name).performClick();
		Screens.waitFor(() -> !text(listing, R.id.dvrs).startsWith("World"));
		assertEquals(listing.getString(R.string.no_dvr_list), text(listing, R.id.dvrs));
	}

	@Test
	public void aFavouriteIsAddedAndRemoved() throws Exception
	{
		ChannelListingActivity listing = Screens.listing("bob@example.com", "hunter2");
		ViewGroup channels = listing.findViewById(R.id.channels);
		// The second click uses the rebuilt row, whose loaded flag is now "1", so it removes the
		// favourite again.
		Screens.clickAndReload(listing, channels.getChildAt(2).findViewById(R.id.favorite));
		assertEquals(Arrays.asList("Business Today", "Cartoon Time", "World News *"), Screens.rows(listing));
		Screens.clickAndReload(listing, channels.getChildAt(2).findViewById(R.id.favorite));
		assertEquals(Arrays.asList("Business Today", "Cartoon Time", "World News"), Screens.rows(listing));
	}

	@Test
	public void keepAlivesRunUntilLogoutEndsTheSession() throws Exception
	{
		ChannelListingActivity listing = Screens.listing("ann@example.com", "secret");
		UserSession user = GlobalSettings.getUser();
		// The keep-alive thread sends its first request at once, so the server soon counts one for
		// this session.
		Screens.waitFor(() -> standIn.keepAlives.containsKey(user.getSessionID()));
		// another thread's reply, not yet read, leaves the connection free for the keep-alive
		SolvirelClient.getUserChannels(user.getSessionID());
		assertEquals("1", UserSessionManager.getInstance().keepAliveUser(user));
		listing.findViewById(R.id.logout).performClick();
		Screens.waitFor(listing::isFinishing);
		// Passes only if the logout path stops the thread named UserKeepAliveThread.
		Screens.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().equals("UserKeepAliveThread")));
		// The server has dropped the session, so the keep-alive returns its error text.
		assertEquals("Error: Invalid or expired session", UserSessionManager.getInstance().keepAliveUser(user));
	}

	@Test
	public void anUnknownSessionShowsTheErrorsOfChannelListAndLogout() throws Exception
	{
		// A stale entry is planted first; the later null check proves the index is cleared even
		// when the channel list fails.
		ChannelFilterationAndSearchManager.addCountryLogoURLForCountry("UK", "stale");
		UserSession user = new UserSession();
		// An empty session ID is unknown to the server, so every request answers "Invalid or
		// expired session".
		user.setSessionID("");
		user.setFirstName("Hi Nobody");
		GlobalSettings.setUser(user);
		ChannelListingActivity listing = Robolectric.buildActivity(ChannelListingActivity.class).setup().get();
		Screens.waitFor(() -> text(listing, R.id.message).length() > 0);
		assertEquals("Invalid or expired session", text(listing, R.id.message));
		assertNull(ChannelFilterationAndSearchManager.getCountryLogoURL("UK"));

		listing.findViewById(R.id.logout).performClick();
		Screens.waitFor(() -> text(listing, R.id.message).startsWith("Error"));
		// The logout error reaches the screen through the Handler's "error_msg" value.
		assertEquals("Error in logging user out!!!", text(listing, R.id.message));
	}
}
