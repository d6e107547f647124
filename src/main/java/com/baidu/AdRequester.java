/*
 * Builds the request URL from the manifest's AD_SERVER_URL and downloads the answer into one
 * internal file per type. For BANNER, slot "main" and base B, the URL is
 * B/ad?type=BANNER&slot=main&session=ID and the file is ads_BANNER.json, overwritten each time.
 */
package com.baidu;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

class AdRequester {
	
	/**
	 * Saves the server's answer for the type in the internal files folder and returns the
	 * file's name.
	 */
	static String request(Context context, AdType adType, String adSlot, String sessionId) throws IOException {
		String fileName = String.format("ads_%s.json", adType);
		AdFiles.download(false, context, new URL(String.format("%s/ad?type=%s&slot=%s&session=%s",
				AdCache.getInstance().getBaseUrl(), adType, URLEncoder.encode(adSlot, "UTF-8"), sessionId)), fileName);
		return fileName;
	}
	
}
