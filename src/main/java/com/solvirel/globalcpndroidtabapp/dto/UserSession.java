package com.solvirel.globalcpndroidtabapp.dto;

/**
 * Represents a logged-in user's session in the app: the session id and the greeting built from
 * the first name. A failed login carries "Error: ..." in the session id.
 *
 */
public class UserSession {

	private String sessionID;
	private String firstName;

	public String getSessionID() {
		return sessionID;
	}
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
}
