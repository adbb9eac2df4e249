/*
 * Holds one DVR entry's name, description, logos and HLS stream URL, together with the same set of
 * pre-roll and mid-roll ad fields that ChannelDTO carries, all as strings. Each field is read and
 * written through a plain getter and setter with no checks or parsing. The class overrides neither
 * equals nor hashCode, so two instances with the same dvrId stay distinct in lists, sets and maps.
 * It is also not Comparable, so sorting needs an explicit comparator.
 */
package com.solvirel.globalcpndroidtabapp.dto;

/**
 * Represents DVR Details in an app
 *
 */
public class DVRDTO {
	/**
	 * The id is stored like any other field. Nothing here enforces uniqueness or uses it for
	 * equality.
	 */
	private String dvrId;
	private String dvrName;
	private String dvrHDLogoURL;
	private String dvrSDLogoURL;
	private String dvrDescription;
	/**
	 * Only an HLS stream URL is kept per entry; unlike ChannelDTO, there is no RTSP field.
	 */
	private String dvrHLSStreamURL;
	
	//PreRoll Attributes
	private String isPreroll;
	/**
	 * Pre-roll slots come as three independent pairs of a path and a Url, and any of them may be
	 * left null.
	 */
	private String prerollPath1;
	private String prerollPath1Url;
	private String prerollPath2;
	private String prerollPath2Url;
	private String prerollPath3;
	/**
	 * This field alone starts with a capital P, but its getter and setter use the prerollPath3Url
	 * names.
	 */
	private String PrerollPath3Url;
	
	/**
	 * The skippable flag, skip delay and daily frequency are strings. Callers must parse them and
	 * handle empty or non-numeric text.
	 */
	private String isAdPreRollSkipable;
	private String skipPreRollAfterSecs;
	private String preRollFrequencyPerDay;
	
	//MidRoll Attributes
	private String isMidroll;
	/**
	 * The mid-roll fields mirror the pre-roll ones: a flag, a skippable flag, and three pairs of a
	 * path and a Url.
	 */
	private String isAdMidRollSkipable;
	private String midrollPath1;
	private String midrollPath1Url;
	private String midrollPath2;
	private String midrollPath2Url;
	private String midrollPath3;
	private String midrollPath3Url;

	/**
	 * Timing values stay text: seconds named for showing and for skipping, and a frequency in
	 * minutes. None of them is range-checked.
	 */
	private String showMidRollAfterSecs;
	private String skipMidRollAfterSecs;
	private String midRollFrequencyMinute;
	
		public String getDvrId() {
		return dvrId;
	}
	public void setDvrId(String dvrId) {
		this.dvrId = dvrId;
	}
	public String getDvrName() {
		return dvrName;
	}
	public void setDvrName(String dvrName) {
		this.dvrName = dvrName;
	}
	public String getDvrHDLogoURL() {
		return dvrHDLogoURL;
	}
	public void setDvrHDLogoURL(String dvrHDLogoURL) {
		this.dvrHDLogoURL = dvrHDLogoURL;
	}
	public String getDvrSDLogoURL() {
		return dvrSDLogoURL;
	}
	public void setDvrSDLogoURL(String dvrSDLogoURL) {
		this.dvrSDLogoURL = dvrSDLogoURL;
	}
	public String getDvrDescription() {
		return dvrDescription;
	}
	public void setDvrDescription(String dvrDescription) {
		this.dvrDescription = dvrDescription;
	}
	public String getDvrHLSStreamURL() {
		return dvrHLSStreamURL;
	}
	public void setDvrHLSStreamURL(String dvrHLSStreamURL) {
		this.dvrHLSStreamURL = dvrHLSStreamURL;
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
		// The parameter and the field differ only in the case of the first letter, so the
		// assignment needs no this prefix.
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
	 * Prints every field in declaration order, with unset fields shown as null. It holds no
	 * reference back to a channel, so embedding it in ChannelDTO.toString cannot loop.
	 */
	@Override
	public String toString() {
		return "DVRDTO [dvrId=" + dvrId + ", dvrName=" + dvrName + ", dvrHDLogoURL=" + dvrHDLogoURL + ", dvrSDLogoURL="
				+ dvrSDLogoURL + ", dvrDescription=" + dvrDescription + ", dvrHLSStreamURL=" + dvrHLSStreamURL
				+ ", isPreroll=" + isPreroll + ", prerollPath1=" + prerollPath1 + ", prerollPath1Url=" + prerollPath1Url
				+ ", prerollPath2=" + prerollPath2 + ", prerollPath2Url=" + prerollPath2Url + ", prerollPath3="
				+ prerollPath3 + ", PrerollPath3Url=" + PrerollPath3Url + ", isAdPreRollSkipable=" + isAdPreRollSkipable
				+ ", skipPreRollAfterSecs=" + skipPreRollAfterSecs + ", preRollFrequencyPerDay=" + preRollFrequencyPerDay
				+ ", isMidroll=" + isMidroll + ", isAdMidRollSkipable=" + isAdMidRollSkipable + ", midrollPath1="
				+ midrollPath1 + ", midrollPath1Url=" + midrollPath1Url + ", midrollPath2=" + midrollPath2
				+ ", midrollPath2Url=" + midrollPath2Url + ", midrollPath3=" + midrollPath3 + ", midrollPath3Url="
				+ midrollPath3Url + ", showMidRollAfterSecs=" + showMidRollAfterSecs + ", skipMidRollAfterSecs="
				+ skipMidRollAfterSecs + ", midRollFrequencyMinute=" + midRollFrequencyMinute + "]";
	}
	
	
	
}
