/*
 * A lazily created single instance sends each service request through SolvirelClient and returns
 * what the matching XMLParserSolvirelService method makes of the reply. Every request after login
 * is keyed by the user's session ID. All methods lock this one instance, so a slow call holds up
 * the keep-alive thread and every screen's calls until it returns.
 */
package com.solvirel.globalcpndroidtabapp.dao;

import java.util.ArrayList;

import com.solvirel.globalcpndroidtabapp.dto.ChannelDTO;
import com.solvirel.globalcpndroidtabapp.dto.DVRDTO;
import com.solvirel.globalcpndroidtabapp.dto.StartupData;
import com.solvirel.globalcpndroidtabapp.dto.UserSession;
import com.solvirel.globalcpndroidtabapp.service_access_layer.SolvirelClient;
import com.solvirel.globalcpndroidtabapp.util.XMLParserSolvirelService;

/**
 * Pairs each service call with the parser of its response. The methods are synchronized, so
 * replies are parsed one at a time: parsing writes the session's IV and key and the channel index.
 */
public class UserSessionManager
{
	private static UserSessionManager instance;

	/**
	 * Synchronized on the class, so two threads calling at once cannot create two instances.
	 */
	public static synchronized UserSessionManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserSessionManager();
		}
		return instance;
	}

	public synchronized StartupData getStartupData()
	{
		return XMLParserSolvirelService.parseStartupDataServerResponse(SolvirelClient
				.getStartupData());
	}

	public synchronized UserSession doUserLogin(String email, String password, String udid)
	{
		return XMLParserSolvirelService.parseUserSessionServerResponse(SolvirelClient.loginUser(
				email, password, udid));
	}

	/**
	 * Returns the parsed reply as text; against the test server a live session gives "1", and an
	 * ended one gives the error text.
	 */
	public synchronized String keepAliveUser(UserSession user)
	{
		return XMLParserSolvirelService.parseUserKeepAliveServerResponse(SolvirelClient
				.keepAliveUser(user.getSessionID()));
	}

	public synchronized ArrayList<ChannelDTO> getUserChannels(UserSession user)
	{
		return XMLParserSolvirelService.parseUserSubscribedChanelsServerResponse(SolvirelClient
				.getUserChannels(user.getSessionID()));
	}

	/**
	 * Sends the channel's own DVR list URL along with the session ID, rather than a channel id.
	 */
	public synchronized ArrayList<DVRDTO> getDVRListForChannel(ChannelDTO channel, UserSession user)
	{
		return XMLParserSolvirelService.parseChannelsDvrListServerResponse(SolvirelClient
				.getDVRListForChannel(user.getSessionID(), channel.getChannelDVRListURL()));
	}

	/**
	 * Adding and removing a favourite share one response parser and differ only in the client
	 * call.
	 */
	public synchronized String addChannelToFavorites(ChannelDTO channel, UserSession user)
	{
		return XMLParserSolvirelService.parseUserAddRemoveFavoritesServerResponse(SolvirelClient
				.addChannelToFavorites(user.getSessionID(), channel.getChannelId()));
	}

	public synchronized String removeChannelFromFavorites(ChannelDTO channel, UserSession user)
	{
		return XMLParserSolvirelService.parseUserAddRemoveFavoritesServerResponse(SolvirelClient
				.removeChannelFromFavorites(user.getSessionID(), channel.getChannelId()));
	}

	public synchronized String doUserLogout(UserSession user)
	{
		return XMLParserSolvirelService.parseUserLogoutServerResponse(SolvirelClient
				.logoutUser(user.getSessionID()));
	}
}
