/*
 * Serves cached ads in rotation, with one shared loader per ad type created eagerly in the static
 * block. fetchAd reloads the list from AdCache when it is null or a reset was flagged,
 * reconfigures the refresh task, and starts one timer that runs that task hourly.
 */
package com.baidu;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

class AdLoader {
	
	AdType adType;
	/**
	 * Volatile because AdRequestHandler sets it from its own thread, and fetchAd clears it on its
	 * next call.
	 */
	private volatile boolean needReset;
	private Vector<Ad> ads;
	private Timer timer;
	private AdRefreshTask refreshTask = new AdRefreshTask(this);
	private int index = 0;
	private static Map<AdType, AdLoader> loaders = new HashMap<AdType, AdLoader>();
	
	static {
		for (AdType adType : AdType.getAll()) {
			loaders.put(adType, new AdLoader(adType));
		}
	}
	
	private AdLoader(AdType adType) {
		this.adType = adType;
	}
	
	public static AdLoader forType(AdType adType) {
		return loaders.get(adType);
	}
	
	void setNeedReset(boolean needReset) {
		this.needReset = needReset;
	}
	
	private boolean getNeedReset() {
		return this.needReset;
	}
	
	final boolean hasNoAds() {
		return this.ads == null || this.ads.size() <= 0;
	}
	
	public Ad fetchAd(Context context, String adSlot, AdLoadListener listener) {
		if (getNeedReset()) {
			setNeedReset(false);
			AdCache.getInstance().clearCache();
			this.ads = null;
			this.index = 0;
		}
		if (this.ads == null) {
			this.ads = AdCache.getInstance().loadAds(adType);
			this.index = 0;
		}
		// 每小时刷新广告
		refreshTask.configure(context, adSlot, listener);
		if (this.timer == null) {
			long timeSpan = 1000 * 60 * 60; // hour
			this.timer = new Timer();
			this.timer.schedule(refreshTask, 0, timeSpan);
		}
		if (this.ads != null && this.ads.size() > 0) {
			// Round-robin: with 3 ads, index values 0, 1, 2 and 3 pick elements 0, 1, 2 and 0.
			Ad ad = this.ads.elementAt(index++ % ads.size());
			AdLog.debug("AdLoader.fetchAd", String.format("[%d] %s", index - 1, ad.toString()));
			return ad;
		}
		return null;
	}
	
}
