/*
 * Sends each service operation as a form-encoded POST to one base URL and returns the response
 * body as an InputStream, or null when any step fails. Two lazily created HttpClient instances are
 * kept in static fields. The HTTPS one carries every POST, and the default client is used only for
 * the GET in getDVRListForChannel. Each public method builds its name/value pairs starting with an
 * operation field, calls getHttpResponseForURL, and takes the entity's content. Every public
 * method is synchronized on the class, so requests never overlap.
 */
package com.solvirel.globalcpndroidtabapp.service_access_layer;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Static helpers for the service endpoint. Each operation POSTs form fields and returns the
 * response body, read in full, or null on any failure.
 */
public class SolvirelClient
{
	/** The system property solvirel.serviceBaseURL points the app at another service. */
	private static final String serviceBaseURL = System.getProperty("solvirel.serviceBaseURL",
			"https://api.example/api/v2secure/android/service.php");

	/**
	 * Values are in milliseconds: 15 s to open a socket.
	 */
	private static final int HTTP_CONNECT_TIMEOUT = 15000;
	/**
	 * Passed to ConnManagerParams.setTimeout, which limits how long a request waits to get a
	 * connection from the connection manager, not how long sending takes.
	 */
	private static final int HTTP_SEND_TIMEOUT = 15000;
	/**
	 * Socket read timeout: up to 30 s of silence is allowed while waiting for response bytes.
	 */
	private static final int HTTP_RECEIVE_TIMEOUT = 30000;

	// ---------------------------_HTTPCLIENT_-------------------------------------

	private static HttpClient singularHttpClientInst = null;
	/**
	 * Both client fields are written only in their getters, which run under the class lock when
	 * reached from the public methods.
	 */
	private static HttpClient singularHttpsClientInst = null;

	/**
	 * Builds a DefaultHttpClient with its default connection manager and the three timeouts on
	 * first use, then returns that same instance on every later call.
	 */
	private static HttpClient getHttpClient()
	{
		HttpClient httpClient = null;
		if (singularHttpClientInst == null)
		{
			httpClient = new DefaultHttpClient();
			final HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, HTTP_CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, HTTP_RECEIVE_TIMEOUT);
			ConnManagerParams.setTimeout(httpParams, HTTP_SEND_TIMEOUT);
			singularHttpClientInst = httpClient;
		}
		else
		{
			httpClient = singularHttpClientInst;
		}
		return httpClient;
	}

	/**
	 * The HTTPS client is also created once and reused. SingleClientConnManager owns just one
	 * connection, so requests through this client run one at a time. The public methods below
	 * are synchronized on the class lock, which also guards the lazy creation of both clients,
	 * and each body is read before the lock is released.
	 */
	private static HttpClient getHttpsClient()
	{
		// Client with explicit http/https schemes over a single-connection manager
		HttpClient httpClient;
		if (singularHttpsClientInst == null)
		{
			// Registers https on port 443 with the platform's default SSL socket factory and plain
			// http on port 80, so URLs of either scheme can use this client.
			SchemeRegistry supportedSchemes = new SchemeRegistry();
			supportedSchemes.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));
			supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, HTTP_CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, HTTP_RECEIVE_TIMEOUT);
			ConnManagerParams.setTimeout(params, HTTP_SEND_TIMEOUT);
			SingleClientConnManager ccm = new SingleClientConnManager(params, supportedSchemes);
			httpClient = new DefaultHttpClient(ccm, params);
			singularHttpsClientInst = httpClient;
		}
		else
		{
			httpClient = singularHttpsClientInst;
		}
		return httpClient;
	}

	/**
	 * POST helper that form-encodes the pairs into the body and returns the response only when the
	 * status is 200 OK. On any other status it logs the status line and returns null. On a
	 * protocol, encoding or I/O error it prints the stack trace and returns null.
	 */
	private static HttpResponse getHttpResponseForURL(String url,
			List<NameValuePair> nameValuePair)
	{
		HttpResponse resp = null;
		try
		{
			HttpClient client = getHttpsClient();
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
			resp = client.execute(post);
			// BufferedHttpEntity reads the whole body into memory, which consumes the network
			// stream and frees the single connection for the next request, while the caller can
			// still read the content afterwards.
			resp.setEntity(new BufferedHttpEntity(resp.getEntity()));

			StatusLine status = resp.getStatusLine();
			if (status.getStatusCode() != HttpStatus.SC_OK)
			{
				Log.e("getHttpResponseForURL()", "HTTP error, invalid server status code: "
						+ resp.getStatusLine());
				resp = null;
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * GET overload with no body, sent through the plain client, with the same rule of returning
	 * null on a non-200 status or an error.
	 */
	private static HttpResponse getHttpResponseForURL(String url)
	{
		HttpResponse resp = null;
		HttpGet uri = new HttpGet(url);

		HttpClient client = getHttpClient();
		try
		{
			resp = client.execute(uri);
			resp.setEntity(new BufferedHttpEntity(resp.getEntity()));
			StatusLine status = resp.getStatusLine();
			if (status.getStatusCode() != HttpStatus.SC_OK)
			{
				Log.e("getHttpResponseForURL()", "HTTP error, invalid server status code: "
						+ resp.getStatusLine());
				resp = null;
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return resp;
	}

	public synchronized static InputStream loginUser(String email, String password, String udid)
	{
		HttpResponse resp = null;
		List<NameValuePair> pair = new ArrayList<NameValuePair>(3);
		pair.add(new BasicNameValuePair("operation", "userLogin"));
		pair.add(new BasicNameValuePair("loginToken", email + ":" + password));
		pair.add(new BasicNameValuePair("udid", udid));

		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(serviceBaseURL, pair);
			// If the helper returned null, this dereference throws NullPointerException, which the
			// catch below absorbs, so the method returns null instead of throwing.
			httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}

	public synchronized static InputStream logoutUser(String sessionId)
	{
		HttpResponse resp = null;
		List<NameValuePair> pair = new ArrayList<NameValuePair>(2);
		pair.add(new BasicNameValuePair("operation", "logoutUser"));
		// Only the operation and the session id are sent. The same null-on-failure path as
		// loginUser applies.
		pair.add(new BasicNameValuePair("sid", sessionId));

		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(serviceBaseURL, pair);
			httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}

	public synchronized static InputStream addChannelToFavorites(String sessionId,
			String channelID)
	{
		HttpResponse resp = null;

		List<NameValuePair> pair = new ArrayList<NameValuePair>(3);
		pair.add(new BasicNameValuePair("operation", "addChannelToUserFavorites"));
		pair.add(new BasicNameValuePair("channelId", channelID));
		// The channel and session ids are sent as given, and nothing here checks whether they are
		// empty.
		pair.add(new BasicNameValuePair("sid", sessionId));

		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(serviceBaseURL, pair);
			httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}

	public synchronized static InputStream removeChannelFromFavorites(String sessionId,
			String channelID)
	{
		HttpResponse resp = null;

		List<NameValuePair> pair = new ArrayList<NameValuePair>(3);
		// Same as addChannelToFavorites except for the operation name, so the two return the
		// server body in the same form.
		pair.add(new BasicNameValuePair("operation", "removeChannelFromUserFavorites"));
		pair.add(new BasicNameValuePair("channelId", channelID));
		pair.add(new BasicNameValuePair("sid", sessionId));

		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(serviceBaseURL, pair);
			httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}

	public synchronized static InputStream getUserChannels(String sessionId)
	{
		HttpResponse resp = null;

		List<NameValuePair> pair = new ArrayList<NameValuePair>(2);
		// The stream is whatever body the server returns for getSubscribedPlanChannels, and
		// callers must parse it themselves.
		pair.add(new BasicNameValuePair("operation", "getSubscribedPlanChannels"));
		pair.add(new BasicNameValuePair("sid", sessionId));

		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(serviceBaseURL, pair);
			httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}

	/**
	 * channelURL is fetched unchanged with a GET through the plain client, bypassing
	 * serviceBaseURL and the form fields used by the other operations.
	 */
	public synchronized static InputStream getDVRListForChannel(String sessionId, String channelURL)
	{
		HttpResponse resp = null;
		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(channelURL);
			 httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}

	public synchronized static InputStream getStartupData()
	{
		HttpResponse resp = null;
		List<NameValuePair> pair = new ArrayList<NameValuePair>(1);
		// The only operation here that takes no session id as an argument.
		pair.add(new BasicNameValuePair("operation", "startup"));
		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(serviceBaseURL, pair);
			httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}

	public synchronized static InputStream keepAliveUser(String sessionId)
	{
		HttpResponse resp = null;

		List<NameValuePair> pair = new ArrayList<NameValuePair>(2);
		// Because this method is synchronized like the others, a keep-alive call waits for any
		// request already in progress, and other requests wait for it.
		pair.add(new BasicNameValuePair("operation", "keepAlive"));
		pair.add(new BasicNameValuePair("sid", sessionId));

		InputStream httpConInStream = null;
		try
		{
			resp = getHttpResponseForURL(serviceBaseURL, pair);
			httpConInStream = resp.getEntity().getContent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return httpConInStream;
	}
}
