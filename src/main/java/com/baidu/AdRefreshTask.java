/*
 * Holds the latest context, slot and listener for one loader and turns each timer run into a new
 * AdRequestHandler.
 */
package com.baidu;

import android.content.Context;

import java.util.TimerTask;

/**
 * Run by the loader's timer: each run starts an AdRequestHandler with the latest configuration.
 */
class AdRefreshTask extends TimerTask {
	
	private final AdLoader loader;
	private Context context;
	private String adSlot;
	private AdLoadListener listener;
	
	AdRefreshTask(AdLoader loader) {
		this.loader = loader;
	}
	
	/**
	 * This is locked like run, so a run never sees a half-updated set of values. Before the first
	 * configure, all three are null.
	 */
	synchronized void configure(Context context, String adSlot, AdLoadListener listener) {
		this.context = context;
		this.adSlot = adSlot;
		this.listener = listener;
	}
	
	@Override
	public synchronized void run() {
		new AdRequestHandler(this.loader, this.context, this.adSlot, this.listener).start();
	}
	
}
