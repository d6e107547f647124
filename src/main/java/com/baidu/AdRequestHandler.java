/*
 * Fetches fresh ads for one loader's type and slot on a separate thread and stores them in
 * AdCache. run signals onStart and calls updateCacheAds. That method reads the response through
 * AdFiles and records the count flags. It downloads each ad's picture and any missing shared
 * assets, saves each ad, and flags the loader for reset so its next fetchAd reloads.
 */
package com.baidu;

import android.content.Context;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdRequestHandler extends Thread {
	
	final AdLoader loader;
	private AdLoadListener listener;
	private Context context;
	private String adSlot;
	/**
	 * Number of ads saved in this run; it stays zero if every entry fails.
	 */
	private int updatedCount;
	
	public AdRequestHandler(AdLoader loader, Context context, String adSlot, AdLoadListener listener) {
		super();
		this.loader = loader;
		this.context = context;
		this.listener = listener;
		this.adSlot = adSlot;
	}
	
	private void updateCacheAds() {
		try {
			String result = AdRequester.request(this.context, this.loader.adType, this.adSlot, AdCache.getInstance().getSessionId());
			JSONObject jsonBody = new JSONObject(AdFiles.readText(this.context, result));
			// n is the ad count: -1 sets the empty flag, 0 sets the no-ads flag, and any n up to 0
			// reports NO_AD while processing still continues.
			int n = jsonBody.getInt("n");
			if (n == -1) {
				AdCache.getInstance().setEmpty(true);
			} else {
				AdCache.getInstance().setEmpty(false);
			}
			if (n == 0) {
				AdCache.getInstance().setNoAds(true);
			} else {
				AdCache.getInstance().setNoAds(false);
			}
			if (n > 0) {
				AdCache.getInstance().markLoaded(this.loader.adType);
			} else if (n <= 0) {
				listener.onError(null, FailReason.NO_AD);
			}
			JSONArray ads = jsonBody.getJSONArray("ad");
			// Each entry is handled in its own try, so one bad ad does not stop the rest.
			for (int i = 0; i < n; i++) {
				String fileName = "";
				try {
					JSONObject ad = ads.getJSONObject(i);
					long timestamp = System.currentTimeMillis();
					fileName = AdFiles.getFileName(ad.getString("w_picurl"));
					
					if ((!ad.getString("w_picurl").trim().equals("")) &&
							(!AdFiles.exists(false, context, fileName))) {
						AdFiles.download(false, this.context, new URL(ad.getString("w_picurl")), fileName);
					}
					
					// download assets
					for (AdAssetType assetType : AdAssetType.getAll()) {
						if (AdCache.findFile(AdCache.assetNames.get(assetType)) == null) {
							if (!AdFiles.exists(false, this.context, AdCache.assetNames.get(assetType))) {
								AdFiles.download(false, this.context, new URL(String.format("%s/%s", AdCache.getInstance().getBaseUrl(), AdCache.assetNames.get(assetType))), AdCache.assetNames.get(assetType));
							}
						}
					}
					
					Ad.load(this.context, ad, fileName);
					AdCache.getInstance().saveAd(this.loader.adType, timestamp, ad);
					this.updatedCount++;
				} catch (JSONException ex) {
					AdLog.error("updateCacheAds", ex);
					if (!fileName.equals("")) {
						AdFiles.delete(false, this.context, fileName);
					}
				} catch (Exception ex) {
					AdLog.error("updateCacheAds", ex);
				}
			}
			if (this.updatedCount > 0) {
				AdLog.debug("updateCacheAds", String.format("updated (%d/%d)", this.updatedCount, 
						AdCache.getInstance().getAdCount()));
				// Flags the loader so its next fetchAd calls clearCache and reloads its ad list.
				this.loader.setNeedReset(true);
				listener.onLoaded(this.loader.hasNoAds());
			}
			// Commit runs whether or not any ad was saved.
			AdCache.getInstance().commit();
		} catch (Exception ex) {
			AdLog.error("updateCacheAds", ex);
			listener.onError(ex, FailReason.OTHER_EXCEPTION);
		}
	}

	@Override
	public void run() {
		AdLog.debug("AdRequestHandler.run", this.loader.adType.toString());
		try {
			listener.onStart();
			updateCacheAds();
		} catch (Exception ex) {
			AdLog.error(ex);
		}
	}

}
