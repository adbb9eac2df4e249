/*
 * Turns the server's XML responses into app objects and status strings. Plist-style dict and array
 * bodies go through a DOM parser, and the startup settings go through a pull parser. Login parsing
 * stores the iv and seckey in GlobalSettings, and the channel and DVR parsers read those same
 * values to build an MCrypt that decrypts the array body, so a login response must be parsed
 * before either of them. Channel parsing also refills ChannelFilterationAndSearchManager, and both
 * list parsers report server errors through GlobalSettings.setErrMessage. Every parser catches
 * exceptions, prints them and returns its default or partly filled result instead of throwing.
 */
package com.solvirel.globalcpndroidtabapp.util;

import com.solvirel.globalcpndroidtabapp.dto.ChannelDTO;
import com.solvirel.globalcpndroidtabapp.dto.DVRDTO;
import com.solvirel.globalcpndroidtabapp.dto.StartupData;
import com.solvirel.globalcpndroidtabapp.dto.UserSession;
import com.solvirel.globalcpndroidtabapp.manager.ChannelFilterationAndSearchManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLParserSolvirelService {
	/**
	 * One factory is shared by every DOM-based parser, and each call asks it for a new
	 * DocumentBuilder, so the features set in the static block apply to all of them.
	 */
	private static final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	static {
		// keep external entities out of parsed server responses
		try {
			// If the first setFeature throws, the second is never tried, and either way parsing
			// goes on with whatever the factory already had.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
	}
	/**
	 * These keys are compared with the text of nodes in a response dict; an exact, case-sensitive
	 * match decides which field the following value node fills.
	 */
	private final static String keySessionLoginID = "loginSessionID";
	private final static String keyLoginUserFirstName = "userFirstName";
	private final static String keyLoginUserIV = "iv";
	private final static String keyLoginUserKey = "seckey";
	/**
	 * Every dict parser checks for Error, and its value becomes an error result instead of a
	 * normal one.
	 */
	private final static String keyResponseError = "Error";
	/**
	 * CHANNELS_ARRAY and DVRS_ARRAY hold the same tag name, so both list parsers look for the
	 * first array element of their document.
	 */
	private final static String CHANNELS_ARRAY = "array";
	private final static String DICT = "dict";
	private final static String DVRS_ARRAY = "array";
	private final static String keyLogoutUser = "loggedOutUser";
	private final static String keyIsUserAlive = "UserIsAlive";
	private final static String keyFavoritesStatus = "favoritesStatus";
	/**
	 * This function will parse the response comes from user login service
	 */
	public static UserSession parseUserSessionServerResponse(InputStream xml) {
		// Each field starts empty, so a key missing from the dict leaves an empty string in the
		// session and in GlobalSettings.
		String sessionId = "";
		String firstName = "";
		String iv = "";
		String seckey = "";
		// This object is returned in every case; if parsing fails or no dict is found, this method
		// never sets its session ID or first name.
		UserSession userObj = new UserSession();
		try{
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(xml);
			// Only the first dict in document order is read, even if later dicts exist.
			NodeList nodesList = doc.getElementsByTagName(DICT);
			if(nodesList != null && nodesList.getLength() > 0){
				Node elm = nodesList.item(0);
				NodeList dictContainer = elm.getChildNodes();
				int totalNodes = dictContainer.getLength();
				// The walk assumes the dict's children alternate element, text, element, with a
				// key at an even index and its value two positions later: for <key>iv</key>,
				// whitespace, <string>abc</string>, index 0 yields key iv and index 2 yields abc.
				// Because the step is 2, value nodes are also compared with the key names. An
				// index+2 past the end makes item return null, whose getTextContent throws and
				// sends control to the catch blocks.
				for(int index=0; index<totalNodes; index+=2){
					String key = dictContainer.item(index).getTextContent(); 
					if(key != null){
						if(key.equals(keySessionLoginID)){
							sessionId = dictContainer.item(index+2).getTextContent();
						} else if(key.equals(keyLoginUserFirstName)){
							// The greeting prefix is added here, so a name value of Ann is stored
							// as Hi Ann.
							firstName = "Hi " + dictContainer.item(index+2).getTextContent();
						} else if(key.equals(keyLoginUserIV)){
							iv = dictContainer.item(index+2).getTextContent();
						} else if(key.equals(keyLoginUserKey)){
							seckey = dictContainer.item(index+2).getTextContent();
						} else if(key.equals(keyResponseError)){
							// An Error entry is carried in the session ID itself with an Error:
							// prefix, e.g. Error: bad password, and it overwrites any session ID
							// read earlier in the dict.
							sessionId = "Error: " + dictContainer.item(index+2).getTextContent();
						}
					}
				}
				// Results are applied only after the whole dict is walked, so an exception
				// mid-loop leaves both the session object and the stored iv and seckey untouched.
				userObj.setSessionID(sessionId);
				userObj.setFirstName(firstName);
				// The iv and seckey are kept globally because the channel and DVR parsers build
				// their MCrypt from them.
				GlobalSettings.setIV(iv);
				GlobalSettings.setSeckey(seckey);
				return userObj;
			}
		} catch(ParserConfigurationException e){
			e.printStackTrace();
		} catch(SAXException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		// Reached when the document has no dict or an exception was caught.
		return userObj;
	}
	/**
	 * This function will parse the response from user logout service
	 */
	public static String parseUserLogoutServerResponse(InputStream xml) {
		// Plain Error: with no detail is the result when there is no dict, when parsing throws, or
		// when the dict holds neither expected key.
		String response = "Error:";
		try{
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(xml);
			NodeList nodesList = doc.getElementsByTagName(DICT);
			if(nodesList != null && nodesList.getLength() > 0){
				Node elm = nodesList.item(0);
				NodeList dictContainer = elm.getChildNodes();
				int totalNodes = dictContainer.getLength();
				// Same key/value walk as the login parser; if both keys appear, the later one in
				// the dict wins, because response keeps being overwritten.
				for(int index=0; index<totalNodes; index+=2){
					String key = dictContainer.item(index).getTextContent(); 
					if(key != null){
						if(key.equals(keyLogoutUser)){
							response = dictContainer.item(index+2).getTextContent();
						} else if(key.equals(keyResponseError)){
							response = "Error: " + dictContainer.item(index+2).getTextContent();
						}
					}
				}
				// Returned once the first dict is walked; later dicts are never read.
				return response;
			}
		} catch(ParserConfigurationException e){
			e.printStackTrace();
		} catch(SAXException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	/**
	 * This function will parse the response from User keep alive service
	 */
	public static String parseUserKeepAliveServerResponse(InputStream xml) {
		// Same default and same walk as the logout parser, keyed on UserIsAlive; the value text is
		// returned as it stands.
		String response = "Error:";
		try{
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(xml);
			NodeList nodesList = doc.getElementsByTagName(DICT);
			if(nodesList != null && nodesList.getLength() > 0){
				Node elm = nodesList.item(0);
				NodeList dictContainer = elm.getChildNodes();
				int totalNodes = dictContainer.getLength();
				for(int index=0; index<totalNodes; index+=2){
					String key = dictContainer.item(index).getTextContent(); 
					if(key != null){
						if(key.equals(keyIsUserAlive)){
							response = dictContainer.item(index+2).getTextContent();
						} else if(key.equals(keyResponseError)){
							response = "Error: " + dictContainer.item(index+2).getTextContent();
						}
					}
				}
				return response;
			}
		} catch(ParserConfigurationException e){
			e.printStackTrace();
		} catch(SAXException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	/**
	 * This function will parse the response from Add/Remove favorites service
	 */
	public static String parseUserAddRemoveFavoritesServerResponse(InputStream xml) {
		// Same default and same walk as the logout parser, keyed on favoritesStatus, so a failed
		// parse and an unanswered request both give Error:.
		String response = "Error:";
		try{
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(xml);
			NodeList nodesList = doc.getElementsByTagName(DICT);
			if(nodesList != null && nodesList.getLength() > 0){
				Node elm = nodesList.item(0);
				NodeList dictContainer = elm.getChildNodes();
				int totalNodes = dictContainer.getLength();
				for(int index=0; index<totalNodes; index+=2){
					String key = dictContainer.item(index).getTextContent(); 
					if(key != null){
						if(key.equals(keyFavoritesStatus)){
							response = dictContainer.item(index+2).getTextContent();
						} else if(key.equals(keyResponseError)){
							response = "Error: " + dictContainer.item(index+2).getTextContent();
						}
					}
				}
				return response;
			}
		} catch(ParserConfigurationException e){
			e.printStackTrace();
		} catch(SAXException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * This function will parse the response comes from user subscribed chanels  service
	 */
	public static ArrayList<ChannelDTO> parseUserSubscribedChanelsServerResponse(InputStream xml){
		String body = "";
		// The list stays null until an array is found and decrypted, so null means an error
		// response, no array or dict, or a failure before decryption finished.
		ArrayList<ChannelDTO> channelsAList = null;
		try{
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(xml);
			NodeList arraysList = doc.getElementsByTagName(CHANNELS_ARRAY);
			// The filter manager is reset before the response is inspected, so the reset happens
			// even when the response turns out to be an error.
			ChannelFilterationAndSearchManager.reInitializeChannelFilterationAndSearchManager();
			if(arraysList != null && arraysList.getLength() > 0){
				Node array = arraysList.item(0);
				// The whole text of the first array, not its child elements, is the encrypted
				// payload; it is decrypted with the iv and seckey stored at login and must be a
				// JSON array of channel objects.
				body = array.getTextContent(); 
				MCrypt mcrypt = new MCrypt(GlobalSettings.getIV(), GlobalSettings.getSeckey());
				body = new String(mcrypt.decrypt(body));
				channelsAList = new ArrayList<ChannelDTO>();
				
				// A body that is not a JSON array throws here, after the list was created, so the
				// caller gets an empty list rather than null.
				JSONArray chs = new JSONArray(body);
				for (int i = 0; i < chs.length(); i++) {
				    JSONObject rs = chs.getJSONObject(i);
				    ChannelDTO channelObj = new ChannelDTO();
				    // getString throws JSONException for a missing required key; the catch at
				    // the end then prints it and returns the list built so far, and the
				    // channels already added stay registered in the filter manager.
				    channelObj.setChannelId(rs.getString("id"));
				    channelObj.setChannelName(rs.getString("name"));
				    // isFavorite is kept as the string the server sent, not converted to a
				    // boolean.
				    channelObj.setChannelIsFavorite(rs.getString("isFavorite"));
				    channelObj.setChannelCategory(rs.getString("category"));
				    channelObj.setChannelCountry(rs.getString("country"));				    
				    channelObj.setChannelCategoryLogoURL(rs.getString("categoryIcon"));
				    channelObj.setChannelCountryLogoURL(rs.getString("countryIcon"));			    
				    channelObj.setChannelHDLogoURL(rs.getString("logoUrlHD"));				    
				    channelObj.setChannelSDLogoURL(rs.getString("logoUrlSD"));
				    
				    // From here on each key is optional: rs.has guards the lookup, and an absent
				    // key stores an empty string instead of throwing.
				    String urlStr = "";
				    if(rs.has("HlsStreamURL")){
				    	urlStr = rs.getString("HlsStreamURL");
				    }
				    channelObj.setChannelHLSStreamURL(urlStr);
				    
				    
				    urlStr = "";
				    if(rs.has("XMLURL")){
				    	urlStr = rs.getString("XMLURL");
				    }
				    channelObj.setChannelDVRListURL(urlStr);
				    
				    String isPreroll = "";
				    if(rs.has("isPreroll")){
				    	isPreroll = rs.getString("isPreroll");
				    }
				    channelObj.setIsPreroll(isPreroll);
				    
				    String prerollPath1 = "";
				    if(rs.has("PrerollPath1")){
				    	prerollPath1 = rs.getString("PrerollPath1");
				    }
				    channelObj.setPrerollPath1(prerollPath1);
				   
				    String prerollPath2 = "";
				    if(rs.has("PrerollPath2")){
				    	prerollPath2 = rs.getString("PrerollPath2");
				    }
				    channelObj.setPrerollPath2(prerollPath2);
				    
				    String prerollPath3 = "";
				    if(rs.has("PrerollPath3")){
				    	prerollPath3 = rs.getString("PrerollPath3");
				    }
				    channelObj.setPrerollPath3(prerollPath3);
				    
				    String prerollPath1Url = "";
				    if(rs.has("PrerollPath1Url")){
				    	prerollPath1Url = rs.getString("PrerollPath1Url");
				    }
				    channelObj.setPrerollPath1Url(prerollPath1Url);
				    
				    String prerollPath2Url = "";
				    if(rs.has("PrerollPath2Url")){
				    	prerollPath2Url = rs.getString("PrerollPath2Url");
				    }
				    channelObj.setPrerollPath2Url(prerollPath2Url);
				    
				    String prerollPath3Url = "";
				    if(rs.has("PrerollPath3Url")){
				    	prerollPath3Url = rs.getString("PrerollPath3Url");
				    }
				    channelObj.setPrerollPath3Url(prerollPath3Url);
				    
				    String isAdPreRollSkipable = "";
				    if(rs.has("isAdPreRollSkipable")){
				    	isAdPreRollSkipable = rs.getString("isAdPreRollSkipable");
				    }
				    channelObj.setIsAdPreRollSkipable(isAdPreRollSkipable);
				    
				    String skipPreRollAfterSecs = "";
				    if(rs.has("SkipPreRollAfterSecs")){
				    	skipPreRollAfterSecs = rs.getString("SkipPreRollAfterSecs");
				    }
				    channelObj.setSkipPreRollAfterSecs(skipPreRollAfterSecs);
				    
				    String preRollFrequencyPerDay = "";
				    if(rs.has("PreRollFrequencyPerDay")){
				    	preRollFrequencyPerDay = rs.getString("PreRollFrequencyPerDay");
				    }
				    channelObj.setPreRollFrequencyPerDay(preRollFrequencyPerDay);
				    
				    String isMidroll = "";
				    if(rs.has("isMidroll")){
				    	isMidroll = rs.getString("isMidroll");
				    }
				    channelObj.setIsMidroll(isMidroll);
				    
				    String midrollPath1 = "";
				    if(rs.has("MidrollPath1")){
				    	midrollPath1 = rs.getString("MidrollPath1");
				    }
				    channelObj.setMidrollPath1(midrollPath1);
				   
				    String midrollPath2 = "";
				    if(rs.has("MidrollPath2")){
				    	midrollPath2 = rs.getString("MidrollPath2");
				    }
				    channelObj.setMidrollPath2(midrollPath2);
				    
				    String midrollPath3 = "";
				    if(rs.has("MidrollPath3")){
				    	midrollPath3 = rs.getString("MidrollPath3");
				    }
				    channelObj.setMidrollPath3(midrollPath3);
				    
				    String midrollPath1Url = "";
				    if(rs.has("MidrollPath1Url")){
				    	midrollPath1Url = rs.getString("MidrollPath1Url");
				    }
				    channelObj.setMidrollPath1Url(midrollPath1Url);
				    
				    String midrollPath2Url = "";
				    if(rs.has("MidrollPath2Url")){
				    	midrollPath2Url = rs.getString("MidrollPath2Url");
				    }
				    channelObj.setMidrollPath2Url(midrollPath2Url);
				    
				    String midrollPath3Url = "";
				    if(rs.has("MidrollPath3Url")){
				    	midrollPath3Url = rs.getString("MidrollPath3Url");
				    }
				    channelObj.setMidrollPath3Url(midrollPath3Url);
				    
				    String isAdMidRollSkipable = "";
				    if(rs.has("isAdMidRollSkipable")){
				    	isAdMidRollSkipable = rs.getString("isAdMidRollSkipable");
				    }
				    channelObj.setIsAdMidRollSkipable(isAdMidRollSkipable);
				    
				    String showMidRollAfterSecs = "";
				    if(rs.has("ShowMidRollAfterSecs")){
				    	showMidRollAfterSecs = rs.getString("ShowMidRollAfterSecs");
				    }
				    channelObj.setShowMidRollAfterSecs(showMidRollAfterSecs);
				    
				    String skipMidRollAfterSecs = "";
				    if(rs.has("SkipMidRollAfterSecs")){
				    	skipMidRollAfterSecs = rs.getString("SkipMidRollAfterSecs");
				    }
				    channelObj.setSkipMidRollAfterSecs(skipMidRollAfterSecs);
				    
				    String midRollFrequencyMinute = "";
				    if(rs.has("MidRollFrequencyMinute")){
				    	midRollFrequencyMinute = rs.getString("MidRollFrequencyMinute");
				    }
				    channelObj.setMidRollFrequencyMinute(midRollFrequencyMinute);
				   
				    // The channel is indexed by country and category in the filter manager, and
				    // the country and category logo URLs are recorded there, before it is appended
				    // to the returned list.
				    ChannelFilterationAndSearchManager.addChannelForCountryBasedOnCategory(channelObj.getChannelCountry(), channelObj);
					ChannelFilterationAndSearchManager.addCountryLogoURLForCountry(channelObj.getChannelCountry(), channelObj.getChannelCountryLogoURL());
					ChannelFilterationAndSearchManager.addCategoryLogoURLForCategory(channelObj.getChannelCategory(), channelObj.getChannelCategoryLogoURL());
					
					channelsAList.add(channelObj);
				}
				return channelsAList;
			} else {
				// Without an array, the response is read as an error dict: its Error text becomes
				// the global error message and null is returned.
				NodeList nodesList = doc.getElementsByTagName(DICT);
				if(nodesList != null && nodesList.getLength() > 0){
					Node elm = nodesList.item(0);
					NodeList dictContainer = elm.getChildNodes();
					int totalNodes = dictContainer.getLength();
					for(int index=0; index<totalNodes; index+=2){
						String key = dictContainer.item(index).getTextContent(); 
						if(key != null){
							if(key.equals(keyResponseError)){
								String errText = dictContainer.item(index+2).getTextContent();
								if(errText != null){
									GlobalSettings.setErrMessage(errText);
								}
							}
						}
					}
					return channelsAList;
				}
				// Neither an array nor a dict means the body is not a recognised response, so a
				// generic connection error is stored and null falls through to the final return.
				GlobalSettings.setErrMessage("Error: In conecting to Server!!!");
			}
		} catch(ParserConfigurationException e){
			e.printStackTrace();
		} catch(SAXException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		return channelsAList;
	}
	/**
	 * This function will parse the response comes from channels DVR list  service
	 */
	public static ArrayList<DVRDTO> parseChannelsDvrListServerResponse(InputStream xml){
		String body = "";
		// Null is returned for an error dict, for a document with neither array nor dict, or for a
		// failure before the list is created.
		ArrayList<DVRDTO> channelsDVRAList = null;
		try{
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(xml);
			// The response can be parsed twice: the outer document's first array holds encrypted
			// text, which decrypts to a second plist document that replaces doc.
			NodeList arraysList = doc.getElementsByTagName(DVRS_ARRAY);
			if(arraysList != null && arraysList.getLength() > 0){
				Node dvrbody = arraysList.item(0);
				MCrypt mcrypt = new MCrypt(GlobalSettings.getIV(), GlobalSettings.getSeckey());
				body = new String(mcrypt.decrypt(dvrbody.getTextContent()));
				// When the outer response has no array, doc stays the outer response, so its error
				// dict reaches the branch below.
				InputStream plist = new ByteArrayInputStream(body.getBytes());
				// The decrypted text was encoded with the platform default charset by getBytes
				// before this second parse.
				db = dbf.newDocumentBuilder();
				doc = db.parse(plist);
			}
			// Searched again because doc may now be the decrypted document, whose first array
			// holds one child per DVR.
			arraysList = doc.getElementsByTagName(DVRS_ARRAY);
			if(arraysList != null && arraysList.getLength() > 0){
				Node dvrList = arraysList.item(0);
				NodeList channelsDVRList = dvrList.getChildNodes();
				channelsDVRAList = new ArrayList<DVRDTO>();
				int totalDvrs = channelsDVRList.getLength();
				// Stepping by 2 assumes each DVR element sits at an even child index with one text
				// node between neighbours; a text node at an even index has no children, so it
				// yields a DVRDTO with no fields set.
				for(int dvrIndex=0; dvrIndex<totalDvrs; dvrIndex+=2){
					NodeList dvrProperties = channelsDVRList.item(dvrIndex).getChildNodes();
					int totaldvrProperties = dvrProperties.getLength();
					DVRDTO dvrObj = new DVRDTO();
					// Properties are read in steps of 4: name at the index, value two positions
					// later, next name four later, matching key, text, value, text. Names match
					// case-insensitively, so logourlhd and logoUrlHD fill the same field, and
					// unknown names are skipped.
					for(int dvrPropertyIndex=0; dvrPropertyIndex<totaldvrProperties; dvrPropertyIndex+=4){
						String dvrPropertyName = dvrProperties.item(dvrPropertyIndex).getTextContent();
						if(dvrPropertyName.equalsIgnoreCase("id")){
							dvrObj.setDvrId(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("name")){
							dvrObj.setDvrName(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("description")){
							dvrObj.setDvrDescription(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("logoUrlHD")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							// Each whitespace character in URL-like values becomes %20, so logo
							// HD.png is stored as logo%20HD.png; flags and numbers are stored as
							// read.
							url = url.replaceAll("\\s", "%20");
							dvrObj.setDvrHDLogoURL(url);
						} else if(dvrPropertyName.equalsIgnoreCase("logoUrlSD")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setDvrSDLogoURL(url);
						} else if(dvrPropertyName.equalsIgnoreCase("HlsStreamURL")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setDvrHLSStreamURL(url);
						} else if(dvrPropertyName.equalsIgnoreCase("isPreroll")){
							dvrObj.setIsPreroll(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("PrerollPath1")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setPrerollPath1(url);
						} else if(dvrPropertyName.equalsIgnoreCase("PrerollPath1Url")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setPrerollPath1Url(url);
						} else if(dvrPropertyName.equalsIgnoreCase("PrerollPath2")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setPrerollPath2(url);
						} else if(dvrPropertyName.equalsIgnoreCase("PrerollPath2Url")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setPrerollPath2Url(url);
						} else if(dvrPropertyName.equalsIgnoreCase("PrerollPath3")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setPrerollPath3(url);
						} else if(dvrPropertyName.equalsIgnoreCase("PrerollPath3Url")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setPrerollPath3Url(url);
						} else if(dvrPropertyName.equalsIgnoreCase("isAdPreRollSkipable")){
							dvrObj.setIsAdPreRollSkipable(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("SkipPreRollAfterSecs")){
							dvrObj.setSkipPreRollAfterSecs(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("PreRollFrequencyPerDay")){
							dvrObj.setPreRollFrequencyPerDay(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("isMidroll")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url.replaceAll("\\s", "%20");
							dvrObj.setIsMidroll(url);
						} else if(dvrPropertyName.equalsIgnoreCase("isAdMidRollSkipable")){
							dvrObj.setIsAdMidRollSkipable(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("MidrollPath1")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setMidrollPath1(url);
						} else if(dvrPropertyName.equalsIgnoreCase("MidrollPath1Url")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setMidrollPath1Url(url);
						} else if(dvrPropertyName.equalsIgnoreCase("MidrollPath2")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setMidrollPath2(url);
						} else if(dvrPropertyName.equalsIgnoreCase("MidrollPath2Url")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setMidrollPath2Url(url);
						} else if(dvrPropertyName.equalsIgnoreCase("MidrollPath3")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setMidrollPath3(url);
						} else if(dvrPropertyName.equalsIgnoreCase("MidrollPath3Url")){
							String url = dvrProperties.item(dvrPropertyIndex+2).getTextContent();
							url = url.replaceAll("\\s", "%20");
							dvrObj.setMidrollPath3Url(url);
						} else if(dvrPropertyName.equalsIgnoreCase("ShowMidRollAfterSecs")){
							dvrObj.setShowMidRollAfterSecs(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("SkipMidRollAfterSecs")){
							dvrObj.setSkipMidRollAfterSecs(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} else if(dvrPropertyName.equalsIgnoreCase("MidRollFrequencyMinute")){
							dvrObj.setMidRollFrequencyMinute(dvrProperties.item(dvrPropertyIndex+2).getTextContent());
						} 
					}
					// A DVR is added even if none of its properties were recognised, and an
					// exception later in the loop returns the DVRs added before it.
					channelsDVRAList.add(dvrObj);
				}
				return channelsDVRAList;
			} else {
				// This dict is looked up in the decrypted document, or in the outer response when
				// that held no array.
				NodeList nodesList = doc.getElementsByTagName(DICT);
				if(nodesList != null && nodesList.getLength() > 0){
					Node elm = nodesList.item(0);
					NodeList dictContainer = elm.getChildNodes();
					int totalNodes = dictContainer.getLength();
					for(int index=0; index<totalNodes; index+=2){
						String key = dictContainer.item(index).getTextContent(); 
						if(key != null){
							if(key.equals(keyResponseError)){
								String errText = dictContainer.item(index+2).getTextContent();
								if(errText != null){
									GlobalSettings.setErrMessage(errText);
								}
							}
						}
					}
					return channelsDVRAList;
				}
				// A generic connection error is stored when the document holds neither an array
				// nor a dict.
				GlobalSettings.setErrMessage("Error: In conecting to Server!!!");
			}
		} catch(ParserConfigurationException e){
			e.printStackTrace();
		} catch(SAXException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		return channelsDVRAList;
	}
	/**
	 * This function will parse the response comes from startup service
	 */
	public static StartupData parseStartupDataServerResponse(InputStream xml) {
		// This object is returned whether or not parsing succeeds, holding whichever values were
		// read before any exception.
		StartupData startupObj = new StartupData();
		try {
			// This parser streams events with XmlPullParser instead of building a DOM, and
			// setInput gets no encoding, so the parser determines it.
			XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
			XmlPullParser myParser = xmlFactoryObject.newPullParser();
			myParser.setInput(xml, null);

			int event = myParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// getName is null for text events, but it is only compared on START_TAG, where a
				// name and the tag's attributes are present.
				String name = myParser.getName();
				switch (event) {
					case XmlPullParser.END_TAG : 
						break;
					case XmlPullParser.START_TAG :
						// Each recognised tag, matched case-insensitively at any depth, supplies
						// its value attribute; a missing attribute gives null, and a repeated tag
						// overwrites the earlier value.
						if (name.equalsIgnoreCase("logoURL")) {
							startupObj.setLogoURL(myParser.getAttributeValue(null,"value"));
						} else if (name.equalsIgnoreCase("toplogoURL")) {
							startupObj.setTopLogoURL(myParser.getAttributeValue(null,"value"));
						} else if (name.equalsIgnoreCase("backgroundURL")) {
							startupObj.setBackgroundURL(myParser.getAttributeValue(null,"value"));
						} else  if (name.equalsIgnoreCase("AdURL")) {
							startupObj.setAdURL(myParser.getAttributeValue(null,"value"));
						}
						break;
				}
				// Text, end tags and other events are passed over by advancing until END_DOCUMENT.
				event = myParser.next();
			}
			return startupObj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return startupObj;
	}
}
