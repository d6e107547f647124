/*
 * An image view that asks its type's AdLoader for the next ad and shows that ad's picture, asking
 * again whenever a refresh reports loaded.
 */
package com.baidu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tordaDex.activity.R;

/**
 * Shows the picture of the next ad of its adType; new ads from the server show as they come.
 */
public class AdView extends ImageView implements AdLoadListener {
	
	private final AdLoader loader;
	private final String adSlot;
	
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_baidu_AdView);
		// adType defaults to 0, which is BANNER. A value outside AdType.getAll() throws
		// ArrayIndexOutOfBoundsException.
		this.loader = AdLoader.forType(AdType.getAll()[a.getInt(R.styleable.com_baidu_AdView_adType, 0)]);
		a.recycle();
		// This must come before getSetting, which reads the manifest through the cache's context.
		AdCache.getInstance().setContext(context);
		this.adSlot = AdCache.getInstance().getSetting("AD_SLOT");
		showNextAd();
	}
	
	final void showNextAd() {
		Ad ad = this.loader.fetchAd(getContext(), this.adSlot, this);
		// A null ad leaves the current picture in place.
		if (ad != null) {
			setImageBitmap(BitmapFactory.decodeFile(ad.file.getPath()));
		}
	}
	
	@Override
	public void onStart() {
	}
	
	/**
	 * Comes on the request's thread: the next ad shows on the UI thread.
	 */
	@Override
	public void onLoaded(boolean noAds) {
		// post is used because views may only be changed on the UI thread.
		post(this::showNextAd);
	}
	
	@Override
	public void onError(Exception ex, FailReason reason) {
		AdLog.debug("AdView.onError", String.valueOf(reason));
	}
	
}
