/*
 * Holds four startup image URLs: logo, background, ad and top logo. Each setter writes the new
 * value to the Android info log under its own tag before storing it.
 */
package com.solvirel.globalcpndroidtabapp.dto;

import android.util.Log;

/**
 * Represents startup branding data (logo, background, ad and top logo URLs) in the app
 *
 */
public class StartupData implements Comparable<StartupData>{
	
	private String LogoURL;
	private String BackgroundURL;
	private String AdURL;
	private String TopLogoURL;

	public String getBackgroundURL() {
		return BackgroundURL;
	}
	public void setBackgroundURL(String BackgroundURL) {
		Log.i("setBackgroundURL", BackgroundURL);
		this.BackgroundURL = BackgroundURL;
	}
	
	public String getLogoURL() {
		return LogoURL;
	}
	public void setLogoURL(String LogoURL) {
		Log.i("setLogo", LogoURL);
		this.LogoURL = LogoURL;
	}
	
	public void setAdURL(String AdURL) {
		Log.i("setAdURL", AdURL);
		this.AdURL = AdURL;
	}
	
	public String getAdURL() {
		return AdURL;
	}
	
	public String getTopLogoURL() {
		return TopLogoURL;
	}

	public void setTopLogoURL(String TopLogoURL) {
		Log.i("setTopLogo", TopLogoURL);
		this.TopLogoURL = TopLogoURL;
	}
	/**
	 * Prints only the logo and background URLs under the label StartupDTO, leaving out the ad and
	 * top logo URLs.
	 */
	@Override
	public String toString() {
		return "StartupDTO [LogoURL=" + LogoURL + ", BackgroundURL=" + BackgroundURL + "]";
	}
	/**
	 * Always returns 0, so every instance ranks equal and a stable sort leaves them in their
	 * original order.
	 */
	@Override
	public int compareTo(StartupData another) {
		return 0;
	}
}
