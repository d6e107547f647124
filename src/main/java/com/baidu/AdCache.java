/*
 * Keeps, for each AdType, a JSON array of saved entries of the form {time, ad}, mirrored to
 * private preferences, plus a list of Ad objects that is built only when first asked for.
 * setContext must run first, because it binds the app context and reads every type's array. saveAd
 * appends to an array and drops that type's built list. loadAds rebuilds the list from the
 * pictures on disk, and commit writes all arrays back. All of this lives in one shared instance,
 * and most methods lock on it.
 */
package com.baidu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved ads of each type, kept in the app's preferences by commit. loadAds builds the ads
 * of a type once and holds them until clearCache or a new saveAd of that type.
 */
class AdCache {
	
	static final Map<AdAssetType, String> assetNames = new HashMap<AdAssetType, String>();
	private static final AdCache instance = new AdCache();
	private static final String SESSION = "session";
	
	static {
		assetNames.put(AdAssetType.LOGO, "ad_logo.png");
	}
	
	private Context context;
	private SharedPreferences store;
	/**
	 * These arrays are in memory only until commit. They are keyed by AdType names, the same keys
	 * that setContext reads back.
	 */
	private Map<AdType, JSONArray> saved = new HashMap<AdType, JSONArray>();
	private Map<AdType, Vector<Ad>> loaded = new HashMap<AdType, Vector<Ad>>();
	// types whose next saveAd replaces their older ads
	private Set<AdType> fresh = new HashSet<AdType>();
	private boolean empty;
	private boolean noAds;
	
	private AdCache() {
	}
	
	static AdCache getInstance() {
		return instance;
	}
	
	/**
	 * Given by AdView; the ads are read from the store of the app the context belongs to.
	 */
	synchronized void setContext(Context context) {
		// Views of one app share one application context, so a second AdView neither drops the
		// built ads nor rereads the store.
		if (this.context == context.getApplicationContext()) {
			return;
		}
		this.context = context.getApplicationContext();
		this.store = this.context.getSharedPreferences("ad_cache", Context.MODE_PRIVATE);
		this.loaded.clear();
		this.fresh.clear();
		for (AdType adType : AdType.getAll()) {
			try {
				// A missing key reads as "[]", so a type never saved starts empty. Unreadable JSON
				// is logged and also starts empty.
				this.saved.put(adType, new JSONArray(this.store.getString(adType.toString(), "[]")));
			} catch (JSONException ex) {
				AdLog.error("AdCache.setContext", ex);
				this.saved.put(adType, new JSONArray());
			}
		}
	}
	
	/**
	 * A setting of the manifest's meta-data.
	 */
	String getSetting(String name) {
		// Reads the manifest's meta-data bundle for this package; a NameNotFoundException is
		// logged and gives null.
		try {
			return this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException ex) {
			AdLog.error("AdCache.getSetting", ex);
			return null;
		}
	}
	
	String getBaseUrl() {
		return getSetting("AD_SERVER_URL");
	}
	
	synchronized String getSessionId() {
		// The id is made once per store and kept across runs. The lock stops two threads from each
		// making and storing a different id.
		String sessionId = this.store.getString(SESSION, null);
		if (sessionId == null) {
			sessionId = UUID.randomUUID().toString();
			this.store.edit().putString(SESSION, sessionId).commit();
		}
		return sessionId;
	}
	
	void setEmpty(boolean empty) {
		this.empty = empty;
	}
	
	void setNoAds(boolean noAds) {
		this.noAds = noAds;
	}
	
	synchronized void markLoaded(AdType adType) {
		this.fresh.add(adType);
	}
	
	synchronized void saveAd(AdType adType, long time, JSONObject ad) throws JSONException {
		// After markLoaded, the first saveAd starts the array anew and later ones append. For
		// example, with 2 old entries, markLoaded followed by two saveAds leaves 2 entries, both
		// new.
		if (this.fresh.remove(adType)) {
			this.saved.put(adType, new JSONArray());
		}
		this.saved.get(adType).put(new JSONObject().put("time", time).put("ad", ad));
		// Dropping the built list makes the next loadAds include the new entry.
		this.loaded.remove(adType);
	}
	
	synchronized Vector<Ad> loadAds(AdType adType) {
		Vector<Ad> ads = this.loaded.get(adType);
		if (ads == null) {
			ads = new Vector<Ad>();
			JSONArray entries = this.saved.get(adType);
			// An entry whose picture is not an internal file, or that lacks ad or w_picurl, is
			// logged and skipped. The list is cached even when that leaves it empty.
			for (int i = 0; i < entries.length(); i++) {
				try {
					JSONObject ad = entries.getJSONObject(i).getJSONObject("ad");
					ads.add(Ad.load(this.context, ad, AdFiles.getFileName(ad.getString("w_picurl"))));
				} catch (Exception ex) {
					AdLog.error("AdCache.loadAds", ex);
				}
			}
			this.loaded.put(adType, ads);
		}
		// Every caller gets this same Vector until it is dropped, so changes made to it show in
		// later calls.
		return ads;
	}
	
	synchronized void clearCache() {
		this.loaded.clear();
	}
	
	synchronized int getAdCount() {
		int count = 0;
		// Counts the saved entries of every type, including those that loadAds skips.
		for (JSONArray entries : this.saved.values()) {
			count += entries.length();
		}
		return count;
	}
	
	synchronized void commit() {
		SharedPreferences.Editor editor = this.store.edit();
		// Writes every type, changed or not; until this runs, saveAd changes exist only in memory.
		for (Map.Entry<AdType, JSONArray> entry : this.saved.entrySet()) {
			editor.putString(entry.getKey().toString(), entry.getValue().toString());
		}
		editor.commit();
	}
	
	/**
	 * The file in the external files folder, or null.
	 */
	static File findFile(String name) {
		// Looks in the external folder, whereas Ad.load looks in the internal one. It uses the
		// shared instance's context, so setContext must have run.
		File file = AdFiles.getFile(true, getInstance().context, name);
		return file.exists() ? file : null;
	}
	
}
