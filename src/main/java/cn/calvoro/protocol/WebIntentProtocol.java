/*
 * Holds the settings for opening a web page (title, URL, hint, share type and flags), with three
 * constructors that fill them in fixed ways.
 */
package cn.calvoro.protocol;

import cn.calvoro.constants.CalvoroConstants;

import java.io.Serializable;

public class WebIntentProtocol implements Serializable {
	public static final String WEB_INTENT = "web_intent";
	public static final int QRCODE_PARSE_URL_TYPE = 3;
	public static final int GAME_PARSE_URL_TYPE = 4;
	public static final int UBE_PARSE_URL_TYPE = 5;
	public static final int UCHAT_SERVICE_URL = 5;
	public String title;
	public String postUrl;
	public String hintText;
	public int shareType;
	public boolean directLoadUrl;
	public boolean isNewTask = false;
	public boolean addShare;

	/**
	 * Takes the title and the direct-load choice from the caller and turns sharing off.
	 */
	public WebIntentProtocol(String title, String postUrl, int shareType, boolean directLoadUrl) {
		this.title = title;
		this.directLoadUrl = directLoadUrl;
		this.addShare = false;
		this.postUrl = postUrl;
		this.shareType = shareType;
	}

	/**
	 * Leaves title null, loads the URL directly and turns sharing off.
	 */
	public WebIntentProtocol(String url, int shareType) {
		this.directLoadUrl = true;
		this.addShare = false;
		this.postUrl = url;
		this.shareType = shareType;
	}

	/**
	 * Uses the app name as title, loads directly, turns sharing on and fixes shareType at 1.
	 */
	public WebIntentProtocol(String url) {
		this.title = CalvoroConstants.APP_NAME;
		this.directLoadUrl = true;
		this.addShare = true;
		this.postUrl = url;
		this.shareType = 1;
	}
}
