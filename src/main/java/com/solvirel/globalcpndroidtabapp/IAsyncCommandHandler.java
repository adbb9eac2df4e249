package com.solvirel.globalcpndroidtabapp;

/**
 * Implemented by a screen that hands work to a background manager: the manager calls back from
 * its own thread when the work is done.
 */
public interface IAsyncCommandHandler
{
	/** The user has logged out: close the screen. */
	void activityCleanup();

	/** The command is done: dismiss its progress dialog. */
	void dismissDialog();
}
