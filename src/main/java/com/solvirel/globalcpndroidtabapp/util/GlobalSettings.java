package com.solvirel.globalcpndroidtabapp.util;

import android.util.Log;

import com.solvirel.globalcpndroidtabapp.dao.UserSessionManager;
import com.solvirel.globalcpndroidtabapp.dto.UserSession;

/**
 * App-wide state: the logged-in user, the IV and key of that user's session, the last error
 * message and the user keep-alive thread.
 */
public class GlobalSettings {
	/** Milliseconds between two keep-alives. */
	private static final long USER_KEEP_ALIVE_INTERVAL = 60000;

	private static UserSession user;
	private static String iv = "";
	private static String seckey = "";
	private static String errMessage;
	private static volatile boolean loggingOut;
	/** This app has no splash screen, so the channel listing never loads from one. */
	private static boolean channelListingLoadedFromSplashScreen = false;
	private static Thread userKeepAliveThread;

	public static UserSession getUser() {
		return user;
	}
	public static void setUser(UserSession user) {
		GlobalSettings.user = user;
	}
	public static String getIV() {
		return iv;
	}
	public static void setIV(String iv) {
		GlobalSettings.iv = iv;
	}
	public static String getSeckey() {
		return seckey;
	}
	public static void setSeckey(String seckey) {
		GlobalSettings.seckey = seckey;
	}
	public static String getErrMessage() {
		return errMessage;
	}
	public static void setErrMessage(String errMessage) {
		GlobalSettings.errMessage = errMessage;
	}
	public static void setLoggingOut(boolean loggingOut) {
		GlobalSettings.loggingOut = loggingOut;
	}
	public static boolean isChannelListingLoadedFromSplashScreen() {
		return channelListingLoadedFromSplashScreen;
	}

	/**
	 * Sends a keep-alive for the logged-in user at once, then every interval, until
	 * stopUserKeepAliveThread or a logout.
	 */
	public static synchronized void startUserKeepAliveThread() {
		stopUserKeepAliveThread();
		loggingOut = false;
		userKeepAliveThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (!loggingOut && !Thread.currentThread().isInterrupted()) {
						String resp = UserSessionManager.getInstance().keepAliveUser(user);
						Log.i("UserKeepAliveThread", " keepAliveServerResponse " + resp);
						Thread.sleep(USER_KEEP_ALIVE_INTERVAL);
					}
				} catch (InterruptedException e) {
					// stopped
				}
			}
		}, "UserKeepAliveThread");
		userKeepAliveThread.start();
	}
	public static synchronized void stopUserKeepAliveThread() {
		if (userKeepAliveThread != null) {
			userKeepAliveThread.interrupt();
			userKeepAliveThread = null;
		}
	}
}
