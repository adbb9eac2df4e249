package com.solvirel.globalcpndroidtabapp.manager;

import java.util.ArrayList;
import java.util.HashMap;

import com.solvirel.globalcpndroidtabapp.dto.ChannelDTO;

/**
 * Index of the user's channels by country and, within each country, by category, with the logo
 * URL of each country and category. The channel list parser fills it anew on every load.
 */
public class ChannelFilterationAndSearchManager
{
	private static HashMap<String, HashMap<String, ArrayList<ChannelDTO>>> channelsByCountry = new HashMap<String, HashMap<String, ArrayList<ChannelDTO>>>();
	private static HashMap<String, String> countryLogoURLs = new HashMap<String, String>();
	private static HashMap<String, String> categoryLogoURLs = new HashMap<String, String>();

	public static synchronized void reInitializeChannelFilterationAndSearchManager()
	{
		channelsByCountry.clear();
		countryLogoURLs.clear();
		categoryLogoURLs.clear();
	}

	public static synchronized void addChannelForCountryBasedOnCategory(String country,
			ChannelDTO channel)
	{
		HashMap<String, ArrayList<ChannelDTO>> categories = channelsByCountry.get(country);
		if (categories == null)
		{
			categories = new HashMap<String, ArrayList<ChannelDTO>>();
			channelsByCountry.put(country, categories);
		}
		ArrayList<ChannelDTO> channels = categories.get(channel.getChannelCategory());
		if (channels == null)
		{
			channels = new ArrayList<ChannelDTO>();
			categories.put(channel.getChannelCategory(), channels);
		}
		channels.add(channel);
	}

	public static synchronized void addCountryLogoURLForCountry(String country, String logoURL)
	{
		countryLogoURLs.put(country, logoURL);
	}

	public static synchronized void addCategoryLogoURLForCategory(String category, String logoURL)
	{
		categoryLogoURLs.put(category, logoURL);
	}

	/** The channels of a country and category, in load order; null when there are none. */
	public static synchronized ArrayList<ChannelDTO> getChannelsForCountryAndCategory(
			String country, String category)
	{
		HashMap<String, ArrayList<ChannelDTO>> categories = channelsByCountry.get(country);
		return categories == null ? null : categories.get(category);
	}

	public static synchronized String getCountryLogoURL(String country)
	{
		return countryLogoURLs.get(country);
	}

	public static synchronized String getCategoryLogoURL(String category)
	{
		return categoryLogoURLs.get(category);
	}
}
