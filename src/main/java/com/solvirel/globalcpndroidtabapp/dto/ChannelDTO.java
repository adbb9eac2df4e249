/*
 * Holds one channel's display, stream and ad settings as plain strings, plus the list of DVR
 * entries that belong to it. Values go in and come out through matching setters and getters with
 * no checks or parsing, so flags and second counts stay text for callers to interpret. Equality
 * and hash codes rest on the pair of id and name, while sorting through compareTo looks only at
 * the name.
 */
package com.solvirel.globalcpndroidtabapp.dto;

import java.util.ArrayList;

/**
 * Represents Channel information in the app
 *
 */
public class ChannelDTO implements Comparable<ChannelDTO> {
	
	/**
	 * The name drives compareTo and, together with channelId, equals and hashCode. It must be
	 * non-null on both sides before sorting, since compareTo calls channelName.compareTo directly.
	 */
	private String channelName;
	private String channelId;
	private String channelCountry;
	private String channelCountryLogoURL;
	private String channelCategory;
	private String channelCategoryLogoURL;
	/**
	 * The favorite flag is kept as a string, not a boolean, so whatever text the source supplies
	 * is stored as is.
	 */
	private String channelIsFavorite;
	private String channelHDLogoURL;
	private String channelSDLogoURL;
	private String channelHLSStreamURL;
	private String channelRTSPStreamURL;
	private String channelDVRListURL;
	
	//PreRoll Attributes
	private String isPreroll;
	/**
	 * Pre-roll slots come as three pairs of a path and a Url. Each pair is set and read
	 * independently, and nothing here requires any of them to be filled.
	 */
	private String prerollPath1;
	private String prerollPath1Url;
	private String prerollPath2;
	private String prerollPath2Url;
	private String prerollPath3;
	/**
	 * Unlike its siblings this field starts with a capital P. Its getter and setter still use the
	 * prerollPath3Url names.
	 */
	private String PrerollPath3Url;
	
/**
 * The skippable flag, skip delay and daily frequency are strings. Any numeric use needs parsing by
 * the caller, which can fail on empty or non-numeric text.
 */
private String isAdPreRollSkipable;
	private String skipPreRollAfterSecs;
	private String preRollFrequencyPerDay;
	
	//MidRoll Attributes
	private String isMidroll;
	private String isAdMidRollSkipable;
	private String midrollPath1;
	private String midrollPath1Url;
	private String midrollPath2;
	private String midrollPath2Url;
	private String midrollPath3;
	private String midrollPath3Url;

	/**
	 * Mid-roll timing values are also strings: seconds named for showing and for skipping, and a
	 * per-minute frequency. They are stored without range checks.
	 */
	private String showMidRollAfterSecs;
	private String skipMidRollAfterSecs;
	private String midRollFrequencyMinute;
	
	/**
	 * Holds the DVR entries attached to this channel, and stays null until setDvrList is called.
	 */
	private ArrayList<DVRDTO> dvrList;
	

	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getChannelCountry() {
		return channelCountry;
	}
	public void setChannelCountry(String channelCountry) {
		this.channelCountry = channelCountry;
	}
	public String getChannelCountryLogoURL() {
		return channelCountryLogoURL;
	}
	public void setChannelCountryLogoURL(String channelCountryLogoURL) {
		this.channelCountryLogoURL = channelCountryLogoURL;
	}
	public String getChannelCategory() {
		return channelCategory;
	}
	public void setChannelCategory(String channelCategory) {
		this.channelCategory = channelCategory;
	}
	public String getChannelCategoryLogoURL() {
		return channelCategoryLogoURL;
	}
	public void setChannelCategoryLogoURL(String channelCategoryLogoURL) {
		this.channelCategoryLogoURL = channelCategoryLogoURL;
	}
	public String getChannelIsFavorite() {
		return channelIsFavorite;
	}
	public void setChannelIsFavorite(String channelIsFavorite) {
		this.channelIsFavorite = channelIsFavorite;
	}
	public String getChannelHDLogoURL() {
		return channelHDLogoURL;
	}
	public void setChannelHDLogoURL(String channelHDLogoURL) {
		this.channelHDLogoURL = channelHDLogoURL;
	}
	public String getChannelSDLogoURL() {
		return channelSDLogoURL;
	}
	public void setChannelSDLogoURL(String channelSDLogoURL) {
		this.channelSDLogoURL = channelSDLogoURL;
	}
	public String getChannelHLSStreamURL() {
		return channelHLSStreamURL;
	}
	public void setChannelHLSStreamURL(String channelHLSStreamURL) {
		this.channelHLSStreamURL = channelHLSStreamURL;
	}
	
public String getChannelRTSPStreamURL() {
		return channelRTSPStreamURL;
	}
	public void setChannelRTSPStreamURL(String channelRTSPStreamURL) {
		this.channelRTSPStreamURL = channelRTSPStreamURL;
	}
	
	public String getChannelDVRListURL() {
		return channelDVRListURL;
	}
	public void setChannelDVRListURL(String channelDVRListURL) {
		this.channelDVRListURL = channelDVRListURL;
	}
	public String getIsPreroll() {
		return isPreroll;
	}
	public void setIsPreroll(String isPreroll) {
		this.isPreroll = isPreroll;
	}
	public String getPrerollPath1() {
		return prerollPath1;
	}
	public void setPrerollPath1(String prerollPath1) {
		this.prerollPath1 = prerollPath1;
	}
	public String getPrerollPath1Url() {
		return prerollPath1Url;
	}
	public void setPrerollPath1Url(String prerollPath1Url) {
		this.prerollPath1Url = prerollPath1Url;
	}
	public String getPrerollPath2() {
		return prerollPath2;
	}
	public void setPrerollPath2(String prerollPath2) {
		this.prerollPath2 = prerollPath2;
	}
	public String getPrerollPath2Url() {
		return prerollPath2Url;
	}
	public void setPrerollPath2Url(String prerollPath2Url) {
		this.prerollPath2Url = prerollPath2Url;
	}
	public String getPrerollPath3() {
		return prerollPath3;
	}
	public void setPrerollPath3(String prerollPath3) {
		this.prerollPath3 = prerollPath3;
	}
	public String getPrerollPath3Url() {
		return PrerollPath3Url;
	}
	public void setPrerollPath3Url(String prerollPath3Url) {
		// The capital P in the field name differs from the parameter, so this assignment reaches
		// the field without a this prefix.
		PrerollPath3Url = prerollPath3Url;
	}
	public String getIsAdPreRollSkipable() {
		return isAdPreRollSkipable;
	}
	public void setIsAdPreRollSkipable(String isAdPreRollSkipable) {
		this.isAdPreRollSkipable = isAdPreRollSkipable;
	}
	public String getSkipPreRollAfterSecs() {
		return skipPreRollAfterSecs;
	}
	public void setSkipPreRollAfterSecs(String skipPreRollAfterSecs) {
		this.skipPreRollAfterSecs = skipPreRollAfterSecs;
	}
	public String getPreRollFrequencyPerDay() {
		return preRollFrequencyPerDay;
	}
	public void setPreRollFrequencyPerDay(String preRollFrequencyPerDay) {
		this.preRollFrequencyPerDay = preRollFrequencyPerDay;
	}
	public String getIsMidroll() {
		return isMidroll;
	}
	public void setIsMidroll(String isMidroll) {
		this.isMidroll = isMidroll;
	}
	
	public String getIsAdMidRollSkipable() {
		return isAdMidRollSkipable;
	}
	public void setIsAdMidRollSkipable(String isAdMidRollSkipable) {
		this.isAdMidRollSkipable = isAdMidRollSkipable;
	}
	public String getMidrollPath1() {
		return midrollPath1;
	}
	public void setMidrollPath1(String midrollPath1) {
		this.midrollPath1 = midrollPath1;
	}
	public String getMidrollPath1Url() {
		return midrollPath1Url;
	}
	public void setMidrollPath1Url(String midrollPath1Url) {
		this.midrollPath1Url = midrollPath1Url;
	}
	public String getMidrollPath2() {
		return midrollPath2;
	}
	public void setMidrollPath2(String midrollPath2) {
		this.midrollPath2 = midrollPath2;
	}
	public String getMidrollPath2Url() {
		return midrollPath2Url;
	}
	public void setMidrollPath2Url(String midrollPath2Url) {
		this.midrollPath2Url = midrollPath2Url;
	}
	public String getMidrollPath3() {
		return midrollPath3;
	}
	public void setMidrollPath3(String midrollPath3) {
		this.midrollPath3 = midrollPath3;
	}
	public String getMidrollPath3Url() {
		return midrollPath3Url;
	}
	public void setMidrollPath3Url(String midrollPath3Url) {
		this.midrollPath3Url = midrollPath3Url;
	}
	public String getShowMidRollAfterSecs() {
		return showMidRollAfterSecs;
	}
	public void setShowMidRollAfterSecs(String showMidRollAfterSecs) {
		this.showMidRollAfterSecs = showMidRollAfterSecs;
	}
	public String getSkipMidRollAfterSecs() {
		return skipMidRollAfterSecs;
	}
	public void setSkipMidRollAfterSecs(String skipMidRollAfterSecs) {
		this.skipMidRollAfterSecs = skipMidRollAfterSecs;
	}
	public String getMidRollFrequencyMinute() {
		return midRollFrequencyMinute;
	}
	public void setMidRollFrequencyMinute(String midRollFrequencyMinute) {
		this.midRollFrequencyMinute = midRollFrequencyMinute;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it alter this channel's list.
	 */
	public ArrayList<DVRDTO> getDvrList() {
		return dvrList;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through getDvrList and toString.
	 */
	public void setDvrList(ArrayList<DVRDTO> dvrList) {
		this.dvrList = dvrList;
	}
	/**
	 * Mixes channelId and channelName with the usual 31 multiplier, treating null as 0, to match
	 * equals. For example, id "a" and a null name give 31*1+97 = 128, then 31*128+0 = 3968.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((channelId == null) ? 0 : channelId.hashCode());
		result = prime * result + ((channelName == null) ? 0 : channelName.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a ChannelDTO, even with
		// the same id and name.
		if (getClass() != obj.getClass())
			return false;
		ChannelDTO other = (ChannelDTO) obj;
		// Two null ids count as matching, while a null on only one side makes the objects unequal.
		// The same rule is applied to the name below.
		if (channelId == null) {
			if (other.channelId != null)
				return false;
		} else if (!channelId.equals(other.channelId))
			return false;
		if (channelName == null) {
			if (other.channelName != null)
				return false;
		} else if (!channelName.equals(other.channelName))
			return false;
		return true;
	}
	
	/**
	 * Orders channels by name alone, in String's case-sensitive lexicographic order, so "Zeta"
	 * sorts before "alpha". Two channels with the same name and different ids compare as 0 even
	 * though equals returns false for them. A null name on either side throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(ChannelDTO another) {
		return this.channelName.compareTo(another.getChannelName());
	}
	/**
	 * Lists every field, and the dvrList part expands through each DVRDTO's own toString, so the
	 * text grows with the number of entries.
	 */
	@Override
	public String toString() {
		return "ChannelDTO [channelName=" + channelName + ", channelId=" + channelId + ", channelCountry="
				+ channelCountry + ", channelCountryLogoURL=" + channelCountryLogoURL + ", channelCategory="
				+ channelCategory + ", channelCategoryLogoURL=" + channelCategoryLogoURL + ", channelIsFavorite="
				+ channelIsFavorite + ", channelHDLogoURL=" + channelHDLogoURL + ", channelSDLogoURL="
				+ channelSDLogoURL + ", channelHLSStreamURL=" + channelHLSStreamURL + ", channelRTSPStreamURL=" + channelRTSPStreamURL +", channelDVRListURL=" + channelDVRListURL+", isPreroll=" + isPreroll
				+ ", prerollPath1=" + prerollPath1 + ", prerollPath1Url=" + prerollPath1Url + ", prerollPath2="
				+ prerollPath2 + ", prerollPath2Url=" + prerollPath2Url + ", prerollPath3=" + prerollPath3
				+ ", PrerollPath3Url=" + PrerollPath3Url + ", isAdPreRollSkipable=" + isAdPreRollSkipable
				+ ", skipPreRollAfterSecs=" + skipPreRollAfterSecs + ", preRollFrequencyPerDay=" + preRollFrequencyPerDay
				+ ", isMidroll=" + isMidroll + ", isAdMidRollSkipable=" + isAdMidRollSkipable + ", midrollPath1="
				+ midrollPath1 + ", midrollPath1Url=" + midrollPath1Url + ", midrollPath2=" + midrollPath2
				+ ", midrollPath2Url=" + midrollPath2Url + ", midrollPath3=" + midrollPath3 + ", midrollPath3Url="
				+ midrollPath3Url + ", showMidRollAfterSecs=" + showMidRollAfterSecs + ", skipMidRollAfterSecs="
				+ skipMidRollAfterSecs + ", midRollFrequencyMinute=" + midRollFrequencyMinute + ", dvrList=" + dvrList
				+ "]";
	}
	
	
	
}
